/*
 * Reacts to values from MainActivity's state flows, with caseId, fixed at construction, choosing
 * one branch per flow. Branches show or hide the two guard screens, error and update dialogs, the
 * account-switch sheet and the app lock dialog, or move the NavController between login, main,
 * scan and ticket screens. They share state held on the activity (lockDialog, releaseDialog,
 * navController, wasRecreated, the guards and the lock controller) plus the static
 * DeleteStep.errorDialogShown flag. Each branch does its work synchronously and returns Unit
 * without using the continuation, and the default branch only starts an update check.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.main.MainActivity;

import account.DeleteStep;
import app.api.SessionExpiredException;
import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.avatar.UiText;
import avatar.UpdateButtonListener;
import app.biometriclock.BiometricPromptController;
import biometriclock.LockClickListener;
import binding.DialogAppLockBinding;
import binding.GuardScreenBinding;
import app.chat3.DismissHandler;
import device.DeviceSummary;
import listeners.BackKeyListener;
import app.listeners.ClickRouter;
import app.listeners.ContentFragment;
import listeners.LinkClickListener;
import app.ui.base.DismissFlagListener;
import app.ui.base.UiException;

import java.io.IOException;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import androidx.viewbinding.ViewBindings;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.os.BundleKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.DialogInterface;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

/**
 * Single collector for MainActivity flows. caseId picks the branch, and the value passed to emit must
 * have the type that branch casts to.
 */
public final class MainStateHandler implements FlowCollector {

   /**
    * Selects the branch in emit. Values 0 to 9 have their own handling, and every other value,
    * negatives included, runs the update check.
    */
   public final int caseId;
   public final MainActivity activity;

   public MainStateHandler(MainActivity mainActivity, int i) {
      this.caseId = i;
      this.activity = mainActivity;
   }

   @Override
   public final Object emit(Object obj, Continuation continuation) {
      // Every branch returns the same Unit.INSTANCE value. Any caseId above 9 falls to default.
      switch (this.caseId) {
         case 0:
            // A null first element would throw on unboxing, so the flow feeding case 0 must always
            // supply it.
            Pair pair = (Pair) obj;
            Unit unit = Unit.INSTANCE;
            MainActivity mainActivity = this.activity;
            // first decides whether the device guard is shown. second may be null and is compared with
            // Boolean.TRUE to decide the sign-out button.
            boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
            Boolean canSignOut = (Boolean) pair.getSecond();
            Set set = MainActivity.authScreenIds;
            if (booleanValue) {
               // The guard is fetched on each emission but its binding persists, so titles, button
               // texts and listeners are set again every time.
               ContentFragment deviceGuard = (ContentFragment) mainActivity.loginSessionGuard.getValue();
               boolean showSignOut = Intrinsics.areEqual(canSignOut, Boolean.TRUE);
               // Activity actions 4 and 5 back the continue and sign-out buttons, wrapped in
               // ClickRouter modes 1 and 2.
               ActivityAction continueAction = new ActivityAction(mainActivity, 4);
               ActivityAction signOutAction = new ActivityAction(mainActivity, 5);
               GuardScreenBinding guardBinding = deviceGuard.showBinding();
               MaterialButton primaryButton = guardBinding.btnPrimary;
               MaterialButton secondaryButton = guardBinding.btnSecondary;
               guardBinding.tvTitle.setText(R.string.device_warning_title);
               guardBinding.tvBody.setText(R.string.device_warning_body);
               guardBinding.tvSubtitle.setText(R.string.device_warning_risk);
               // The risk rows are only added the first time the screen is built
               if (guardBinding.stepsContainer.getChildCount() == 0) {
                  deviceGuard.addStep(guardBinding, null, R.string.device_risk_signin_title, R.string.device_risk_signin_body);
                  deviceGuard.addStep(guardBinding, null, R.string.device_risk_chats_title, R.string.device_risk_chats_body);
                  deviceGuard.addStep(guardBinding, null, R.string.app_lock, R.string.device_risk_lock_body);
               }
               primaryButton.setText(R.string.continue_anyway);
               primaryButton.setOnClickListener(new ClickRouter(1, continueAction));
               secondaryButton.setText(R.string.sign_out);
               // 8 is View.GONE and 0 is View.VISIBLE. For example Pair(true, null) shows the
               // guard with only the continue button.
               secondaryButton.setVisibility(!showSignOut ? 8 : 0);
               secondaryButton.setOnClickListener(new ClickRouter(2, signOutAction));
            } else {
               ((ContentFragment) mainActivity.loginSessionGuard.getValue()).hide();
            }
            return unit;
         case 1:
            // Case 1: a null exception does nothing and falls through to the return.
            Exception exc = (Exception) obj;
            Unit unit2 = Unit.INSTANCE;
            MainActivity mainActivity2 = this.activity;
            if (exc != null) {
               // The error event is cleared before any filtering, so errors filtered out below are
               // dropped rather than kept for later.
               mainActivity2.getViewModel().errorEvent.setValue(null);
               boolean z = exc instanceof IOException;
               // An IOException is shown only while networkAvailable is true, and a
               // peer-verification failure only while secureConnectionFailed is false. For
               // example, an IOException with networkAvailable false is dropped silently.
               if ((!z || ((Boolean) mainActivity2.getViewModel().networkAvailable.getValue()).booleanValue())
                     && (!(exc instanceof SSLPeerUnverifiedException) || !((Boolean) mainActivity2.getViewModel().secureConnectionFailed.getValue()).booleanValue())) {
                  boolean sessionExpired = exc instanceof SessionExpiredException;
                  // Expiry of a session other than the current one is ignored
                  if (sessionExpired && !mainActivity2.getViewModel().sessionRepository.accountStore.sessionCache.sessions.isCurrent(((SessionExpiredException) exc).sessionId)) {
                     return unit2;
                  }
                  // A null loggedIn value counts as logged out here.
                  boolean areEqual = Intrinsics.areEqual(mainActivity2.getViewModel().loggedIn.getValue(), Boolean.TRUE);
                  String string;
                  String string2;
                  // The checks run in order and the first matching type picks the title and
                  // message.
                  if (sessionExpired) {
                     // Expiry while logged out shows nothing and skips onSessionExpired.
                     if (!areEqual) {
                        return unit2;
                     }
                     mainActivity2.getViewModel().onSessionExpired(((SessionExpiredException) exc).sessionId);
                     string = mainActivity2.getString(R.string.sorry);
                     Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                     string2 = mainActivity2.getString(R.string.log_in_session_expired);
                     Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                  } else if (exc instanceof UiException) {
                     string = mainActivity2.getString(R.string.oops);
                     Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                     // The UiException's own message is shown verbatim as the dialog text.
                     string2 = ((UiException) exc).message;
                  } else if (z) {
                     string = mainActivity2.getString(R.string.oops);
                     Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                     string2 = mainActivity2.getString(R.string.network_error);
                     Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                  } else {
                     string = mainActivity2.getString(R.string.oops);
                     Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                     string2 = mainActivity2.getString(R.string.unexpected_error);
                     Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                  }
                  // The static flag allows one error dialog at a time across all handlers. While
                  // it is set, later errors are dropped, not queued. It is raised before showing,
                  // and DismissFlagListener is attached to the dismiss. A finishing activity gets
                  // no dialog.
                  if (!DeleteStep.errorDialogShown && !mainActivity2.isFinishing()) {
                     DeleteStep.errorDialogShown = true;
                     MaterialAlertDialogBuilder errorDialogBuilder = new MaterialAlertDialogBuilder(mainActivity2);
                     errorDialogBuilder.setTitle(string);
                     errorDialogBuilder.setMessage(string2);
                     errorDialogBuilder.setPositiveButton(R.string.dismiss, null);
                     errorDialogBuilder.setOnDismissListener(new DismissFlagListener());
                     errorDialogBuilder.create().show();
                  }
               }
            }
            return unit2;
         case 2:
            // Case 2: a null AccountState only closes any open sheet, while WarningState and
            // ConfirmState open a new confirm sheet.
            AccountState accountState = (AccountState) obj;
            Unit unit3 = Unit.INSTANCE;
            MainActivity mainActivity3 = this.activity;
            // The old sheet's dismiss listener is removed first, so its DismissHandler does not
            // run for a sheet that is only being replaced.
            Dialog dialog = mainActivity3.lockDialog;
            if (dialog != null) {
               dialog.setOnDismissListener(null);
            }
            AppCompatDialog previousDialog = mainActivity3.lockDialog;
            if (previousDialog != null) {
               previousDialog.dismiss();
            }
            // lockDialog is cleared even when no new sheet follows, so a null state leaves nothing
            // tracked.
            mainActivity3.lockDialog = null;
            if (accountState != null) {
               User user = (User) mainActivity3.getViewModel().currentUser.getValue();
               // Current account label: the e-mail unless null or blank, then the username, then
               // an empty string. For example, a blank e-mail and a null username give "".
               String str = "";
               String currentName;
               if (user != null) {
                  currentName = user.getEmail();
                  if (currentName == null || StringsKt.isBlank(currentName)) {
                     currentName = user.getUsername();
                  }
               } else {
                  currentName = null;
               }
               if (currentName != null) {
                  str = currentName;
               }
               Pair pair2;
               if (accountState instanceof WarningState) {
                  // The incoming login's user gives the new name by the same e-mail-then-username
                  // rule, but with no empty-string fallback, so a null name can reach the format
                  // string.
                  User newUser = accountState.loginResult.getUser();
                  String newName = newUser.getEmail();
                  if (newName == null || StringsKt.isBlank(newName)) {
                     newName = newUser.getUsername();
                  }
                  pair2 = new Pair(mainActivity3.getString(R.string.link_switch_title, newName), mainActivity3.getString(R.string.link_switch_message, str, newName));
               } else {
                  if (!(accountState instanceof ConfirmState)) {
                     // Any AccountState subtype other than these two throws.
                     throw new NoWhenBranchMatchedException();
                  }
                  pair2 = new Pair(mainActivity3.getString(R.string.link_switch_generic_title), mainActivity3.getString(R.string.link_switch_2fa_message, str));
               }
               String str2 = (String) pair2.getFirst();
               String str3 = (String) pair2.getSecond();
               String string8 = mainActivity3.getString(R.string.link_switch_confirm);
               Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
               // The confirm button calls MainViewModel.confirmLinkSwitch through a bound method
               // reference.
               BottomSheetDialog confirmSheet = ConfirmSheets.showConfirmSheet$default(mainActivity3, str2, str3, string8, false, null, null, null, null, null, new c.a0_2(0, mainActivity3.getViewModel(), MainViewModel.class, "confirmLinkSwitch", "confirmLinkSwitch()V", 0, 0, 8), 992);
               // The sheet is kept as lockDialog so the next emission can detach this
               // DismissHandler and dismiss it.
               confirmSheet.setOnDismissListener(new DismissHandler(2, mainActivity3));
               mainActivity3.lockDialog = confirmSheet;
            }
            return unit3;
         case 3:
            Pair pair3 = (Pair) obj;
            MainActivity mainActivity4 = this.activity;
            // Case 3: the Boolean must be non-null. The User may be null, which leaves the display
            // name empty.
            boolean booleanValue2 = ((Boolean) pair3.getFirst()).booleanValue();
            User user2 = (User) pair3.getSecond();
            Set set2 = MainActivity.authScreenIds;
            // first true shows or refreshes the lock dialog. False tears it down.
            if (booleanValue2) {
               BiometricPromptController controller = (BiometricPromptController) mainActivity4.lockScreenController.getValue();
               // Prefer a non-blank e-mail, fall back to the user name
               String displayName = "";
               if (user2 != null) {
                  String email = user2.getEmail();
                  if (email != null && !StringsKt.isBlank(email)) {
                     displayName = email;
                  } else {
                     String username = user2.getUsername();
                     if (username != null) {
                        displayName = username;
                     }
                  }
               }
               // The controller's activity serves both for inflating the layout and for string
               // lookups.
               Activity lockActivity = controller.activity;
               Context lockContext = controller.activity;
               Dialog shownDialog = controller.dialog;
               // A new dialog is built only when none is showing. Otherwise only the message text
               // is refreshed further down, for example after the user's e-mail changes while
               // locked.
               if (shownDialog == null || !shownDialog.isShowing()) {
                  View view = lockActivity.getLayoutInflater().inflate(R.layout.dialog_app_lock, null, false);
                  // missingId always holds the id currently being looked up, so the thrown error
                  // names the first missing view.
                  int missingId = R.id.btnLogIn;
                  TextView btnLogIn = (TextView) ViewBindings.findChildViewById(view, R.id.btnLogIn);
                  if (btnLogIn != null) {
                     missingId = R.id.btnPasscode;
                     MaterialButton btnPasscode = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnPasscode);
                     if (btnPasscode != null) {
                        missingId = R.id.btnUnlock;
                        MaterialButton btnUnlock = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnUnlock);
                        if (btnUnlock != null) {
                           missingId = R.id.tvFailed;
                           TextView tvFailed = (TextView) ViewBindings.findChildViewById(view, R.id.tvFailed);
                           if (tvFailed != null) {
                              missingId = R.id.tvMessage;
                              TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                              if (tvMessage != null) {
                                 // The inflated root must be a ScrollView, or this cast throws.
                                 ScrollView root = (ScrollView) view;
                                 DialogAppLockBinding lockBinding = new DialogAppLockBinding(root, btnLogIn, btnPasscode, btnUnlock, tvFailed, tvMessage);
                                 Dialog newDialog = new Dialog(lockActivity, R.style.Theme_PeltaTo_LockScreen);
                                 newDialog.setContentView(root);
                                 // Not cancelable, so back and outside touches cannot close it.
                                 // Key events go to BackKeyListener mode 1 on the controller.
                                 newDialog.setCancelable(false);
                                 newDialog.setOnKeyListener(new BackKeyListener(1, controller));
                                 Window window = newDialog.getWindow();
                                 // getWindow can return null, in which case the secure flag is not
                                 // applied.
                                 if (window != null) {
                                    // FLAG_SECURE: keeps the lock screen out of screenshots
                                    window.addFlags(8192);
                                 }
                                 btnUnlock.setOnClickListener(new LockClickListener(controller, 0));
                                 btnPasscode.setOnClickListener(new LockClickListener(controller, 1));
                                 btnLogIn.setOnClickListener(new LockClickListener(controller, 2));
                                 // Binding and dialog are stored on the controller before showing
                                 // and prompting, so the LockClickListeners, which receive the
                                 // controller, work with this dialog.
                                 controller.binding = lockBinding;
                                 controller.dialog = newDialog;
                                 tvMessage.setText(lockContext.getString(R.string.lock_message, displayName));
                                 // A fresh dialog starts with the failure state switched off.
                                 controller.showFailed(false);
                                 newDialog.show();
                                 // The biometric prompt is requested only after the dialog is
                                 // visible, passing false.
                                 controller.promptBiometric(false);
                                 // The early return skips the refresh path, which is meant only
                                 // for a dialog that was already showing.
                                 return Unit.INSTANCE;
                              }
                           }
                        }
                     }
                  }
                  // Reached only when a lookup returned null. getResourceName turns the id into
                  // its resource name for the message.
                  String resourceName = view.getResources().getResourceName(missingId);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
               // A null binding leaves the message text unchanged.
               DialogAppLockBinding currentBinding = controller.binding;
               if (currentBinding != null) {
                  ((TextView) currentBinding.tvMessage).setText(lockContext.getString(R.string.lock_message, displayName));
               }
            } else {
               // Teardown dismisses and forgets the dialog and binding and resets biometricShown,
               // so the next true emission builds a fresh dialog.
               BiometricPromptController value2 = (BiometricPromptController) mainActivity4.lockScreenController.getValue();
               Dialog dialog2 = value2.dialog;
               if (dialog2 != null) {
                  dialog2.dismiss();
               }
               value2.dialog = null;
               value2.binding = null;
               value2.biometricShown = false;
            }
            return Unit.INSTANCE;
         case 4:
            // Case 4: null changes nothing, while false and true route by the current destination.
            Boolean bool2 = (Boolean) obj;
            MainActivity mainActivity5 = this.activity;
            NavController navController = mainActivity5.navController;
            // Reading navController before it is assigned throws
            // UninitializedPropertyAccessException instead of a plain null failure.
            if (navController == null) {
               Intrinsics.throwUninitializedPropertyAccessException("navController");
               throw null;
            }
            NavDestination navBackStackEntry = navController.getCurrentDestination();
            // Without a current destination num is null, which is never in authScreenIds, so false
            // then navigates to login.
            Integer num = navBackStackEntry != null ? new Integer(navBackStackEntry.getId()) : null;
            if (Intrinsics.areEqual(bool2, Boolean.FALSE)) {
               // Nothing happens while the current screen is already in authScreenIds.
               if (!CollectionsKt.contains(MainActivity.authScreenIds, num)) {
                  NavController navController2 = mainActivity5.navController;
                  if (navController2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("navController");
                     throw null;
                  }
                  navController2.navigate(R.id.action_global_login, null, null);
               }
            } else if (Intrinsics.areEqual(bool2, Boolean.TRUE)) {
               // Only the two login screens move to main on true. Any other screen stays where it
               // is.
               if ((num != null && num.intValue() == R.id.loginFragment) || (num != null && num.intValue() == R.id.loginCodeFragment)) {
                  NavController navController3 = mainActivity5.navController;
                  if (navController3 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("navController");
                     throw null;
                  }
                  navController3.navigate(R.id.action_global_main, null, null);
               }
               // Once wasRecreated is set, later true emissions on this activity object do not ask
               // again. Below API 33 the flag stays unset and no permission is requested.
               if (!mainActivity5.wasRecreated && Build.VERSION.SDK_INT >= 33) {
                  mainActivity5.wasRecreated = true;
                  // checkSelfPermission returns 0 when the permission is granted, so the launcher
                  // runs only when it is not.
                  if (ContextCompat.checkSelfPermission(mainActivity5, "android.permission.POST_NOTIFICATIONS") != 0) {
                     mainActivity5.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                  }
               }
            } else if (bool2 != null) {
               throw new NoWhenBranchMatchedException();
            }
            return Unit.INSTANCE;
         case 5:
            // Case 5 ignores the Unit payload. Logged-out users get neither the toast nor
            // navigation.
            Unit unit4 = (Unit) obj;
            Unit unit5 = Unit.INSTANCE;
            MainActivity mainActivity6 = this.activity;
            if (Intrinsics.areEqual(mainActivity6.getViewModel().loggedIn.getValue(), Boolean.TRUE)) {
               String string9 = mainActivity6.getString(R.string.scan_from_link);
               Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
               ChatUtilsKt.showToast(mainActivity6, string9);
               NavController navController4 = mainActivity6.navController;
               if (navController4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("navController");
                  throw null;
               }
               NavDestination navBackStackEntry2 = navController4.getCurrentDestination();
               // The scan screen is not pushed again when it is already current, but the toast
               // still shows.
               if (navBackStackEntry2 == null || navBackStackEntry2.getId() != R.id.scanFragment) {
                  NavController navController5 = mainActivity6.navController;
                  if (navController5 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("navController");
                     throw null;
                  }
                  navController5.navigate(R.id.scanFragment, null, null);
               }
            }
            return unit5;
         case 6:
            // Case 6: the first two elements must be non-null Booleans, and a null release check
            // gives a null URL.
            Triple triple = (Triple) obj;
            Unit unit6 = Unit.INSTANCE;
            MainActivity mainActivity7 = this.activity;
            // first shows the secure-connection guard, and second true disables Try again. third may be null.
            boolean booleanValue3 = ((Boolean) triple.getFirst()).booleanValue();
            boolean booleanValue4 = ((Boolean) triple.getSecond()).booleanValue();
            AppReleaseCheck appReleaseCheck = (AppReleaseCheck) triple.getThird();
            Set set4 = MainActivity.authScreenIds;
            if (booleanValue3) {
               ContentFragment secureGuard = (ContentFragment) mainActivity7.networkGuard.getValue();
               // releaseUrl goes to LinkClickListener as is, null included.
               String releaseUrl = appReleaseCheck != null ? appReleaseCheck.getUrl() : null;
               c.a0_2 retryAction = new c.a0_2(0, mainActivity7.getViewModel(), MainViewModel.class, "retrySecureConnection", "retrySecureConnection()V", 0, 0, 9);
               GuardScreenBinding secureBinding = secureGuard.showBinding();
               MaterialButton secondaryButton2 = secureBinding.btnSecondary;
               MaterialButton primaryButton2 = secureBinding.btnPrimary;
               secureBinding.tvTitle.setText(R.string.secure_failed_title);
               secureBinding.tvBody.setText(R.string.secure_failed_body);
               secureBinding.tvSubtitle.setText(R.string.secure_failed_what);
               // The numbered steps are only added the first time the screen is built
               if (secureBinding.stepsContainer.getChildCount() == 0) {
                  secureGuard.addStep(secureBinding, 1, R.string.secure_step1_title, R.string.secure_step1_body);
                  secureGuard.addStep(secureBinding, 2, R.string.secure_step2_title, null);
                  secureGuard.addStep(secureBinding, 3, R.string.secure_step3_title, R.string.secure_step3_body);
               }
               primaryButton2.setText(R.string.try_again);
               // For example Triple(true, true, check) shows the guard with Try again disabled,
               // and a later Triple(true, false, check) enables it again on the same binding.
               primaryButton2.setEnabled(!booleanValue4);
               primaryButton2.setOnClickListener(new ClickRouter(0, retryAction));
               secondaryButton2.setText(R.string.secure_step3_title);
               // The secondary button is made visible explicitly on each emission.
               secondaryButton2.setVisibility(0);
               secondaryButton2.setOnClickListener(new LinkClickListener(secureGuard, 0, releaseUrl));
            } else {
               ((ContentFragment) mainActivity7.networkGuard.getValue()).hide();
            }
            return unit6;
         case 7:
            UiText uiText = (UiText) obj;
            MainActivity mainActivity8 = this.activity;
            // resolve turns the UiText into a string using the activity as context.
            ChatUtilsKt.showToast(mainActivity8, uiText.resolve(mainActivity8));
            return Unit.INSTANCE;
         case 8:
            // Case 8: a ticket id string, ignored unless loggedIn is exactly TRUE.
            String str4 = (String) obj;
            Unit unit7 = Unit.INSTANCE;
            MainActivity mainActivity9 = this.activity;
            if (Intrinsics.areEqual(mainActivity9.getViewModel().loggedIn.getValue(), Boolean.TRUE)) {
               NavController navController6 = mainActivity9.navController;
               if (navController6 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("navController");
                  throw null;
               }
               NavDestination navBackStackEntry3 = navController6.getCurrentDestination();
               // Unless mainFragment is current, popBackStack is called on it first, so the ticket detail is
               // opened from there.
               if (navBackStackEntry3 == null || navBackStackEntry3.getId() != R.id.mainFragment) {
                  NavController navController7 = mainActivity9.navController;
                  if (navController7 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("navController");
                     throw null;
                  }
                  // With inclusive false, mainFragment stays and only what is above it is removed.
                  // If mainFragment is not on the back stack, nothing is popped.
                  navController7.popBackStack(R.id.mainFragment, false);
               }
               NavController navController8 = mainActivity9.navController;
               if (navController8 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("navController");
                  throw null;
               }
               // A null id throws here, before navigating but after any back-stack pop.
               Intrinsics.checkNotNullParameter(str4, "ticketId");
               // The id travels under the ticketId key of the destination's argument bundle.
               navController8.navigate(R.id.ticketDetailFragment, BundleKt.bundleOf(new Pair("ticketId", str4)), null);
            }
            return unit7;
         case 9:
            // Case 9: a Triple of device summary, nullable release check and a non-null Boolean.
            Triple triple2 = (Triple) obj;
            Unit unit8 = Unit.INSTANCE;
            DeviceSummary deviceSummary = (DeviceSummary) triple2.getFirst();
            AppReleaseCheck appReleaseCheck2 = (AppReleaseCheck) triple2.getSecond();
            // A dialog needs third false, a release check and a summary other than NONE. Otherwise
            // only NONE closes an existing dialog, and the other cases keep it.
            if (!((Boolean) triple2.getThird()).booleanValue() && appReleaseCheck2 != null && deviceSummary != DeviceSummary.NONE) {
               // An update dialog that is already showing is left alone, so repeated emissions do
               // not stack dialogs.
               Dialog dialog3 = this.activity.releaseDialog;
               if (dialog3 == null || !dialog3.isShowing()) {
                  MainViewModel viewModel = this.activity.getViewModel();
                  Intrinsics.checkNotNullParameter(deviceSummary, "prompt");
                  Integer latestBuild = appReleaseCheck2.getLatestBuild();
                  // updateOfferMemory.state holds a build number compared with latestBuild. A null
                  // on either side disables the skip check.
                  Integer num2 = viewModel.updateOfferMemory.state;
                  // Ordinals 0 and 2 always show the dialog. Ordinal 1 shows it unless its build
                  // matches the remembered one, and any other ordinal throws. For example, ordinal
                  // 1 with latestBuild 42 and a stored 42 returns without a dialog.
                  int ordinal = deviceSummary.ordinal();
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2) {
                           throw new NoWhenBranchMatchedException();
                        }
                     } else if (num2 != null && latestBuild != null && latestBuild.intValue() == num2.intValue()) {
                        // This build was already skipped by the user
                        return unit8;
                     }
                     MainActivity mainActivity10 = this.activity;
                     // Only FORCED makes the dialog mandatory, with no cancel, no later button and
                     // the required-update wording.
                     boolean z2 = deviceSummary == DeviceSummary.FORCED;
                     c.a0_2 actionReference = new c.a0_2(0, mainActivity10, MainActivity.class, "startUpdate", "startUpdate()V", 0, 0, 10);
                     c.a0_2 actionReference2 = new c.a0_2(0, this.activity.getViewModel(), MainViewModel.class, "skipUpdate", "skipUpdate()V", 0, 0, 11);
                     d3.k_2 action = new d3.k_2(this.activity, 21, appReleaseCheck2);
                     Intrinsics.checkNotNullParameter(mainActivity10, "context");
                     String latestVersion = appReleaseCheck2.getLatestVersion();
                     // A missing latest version formats as an empty string.
                     if (latestVersion == null) {
                        latestVersion = "";
                     }
                     String string10 = z2 ? mainActivity10.getString(R.string.update_required_message, mainActivity10.getString(R.string.brand_name), "1.0.0", latestVersion) : mainActivity10.getString(R.string.update_available_message, latestVersion, "1.0.0");
                     Intrinsics.checkNotNull(string10);
                     String notes = appReleaseCheck2.getNotes();
                     // Notes are trimmed first, so whitespace-only notes add nothing. For example
                     // " Fixes " appends a blank line, the what's-new header and "Fixes".
                     String trimmedNotes = notes != null ? StringsKt.trim(notes).toString() : null;
                     String whatsNew = "";
                     if (trimmedNotes != null) {
                        whatsNew = trimmedNotes;
                     }
                     if (whatsNew.length() != 0) {
                        string10 = string10 + "\n\n" + mainActivity10.getString(R.string.update_whats_new) + "\n" + whatsNew;
                     }
                     MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity10);
                     dialogBuilder.setTitle(z2 ? R.string.update_required_title : R.string.update_available_title);
                     dialogBuilder.setMessage(string10);
                     dialogBuilder.setPositiveButton(R.string.update_now, null);
                     dialogBuilder.setCancelable(!z2);
                     if (!z2) {
                        // The later button gets a listener built from action and skipUpdate, and a
                        // cancel gets one built from action alone.
                        DialogConfirmListener dialogConfirmListener = new DialogConfirmListener(action, actionReference2);
                        dialogBuilder.setNegativeButton(R.string.update_later, dialogConfirmListener);
                        dialogBuilder.setOnCancelListener(new DialogCancelListener(action));
                     }
                     AlertDialog updateDialog = dialogBuilder.create();
                     // A touch outside never cancels, even when back can.
                     updateDialog.setCanceledOnTouchOutside(false);
                     updateDialog.show();
                     // The button is looked up only after show, because getButton gives no button
                     // before then. Replacing its click listener keeps AlertDialog from
                     // auto-dismissing on Update now.
                     updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UpdateButtonListener(actionReference, z2, action, updateDialog, 1));
                     // Stored so later emissions see it showing and a NONE summary can dismiss it.
                     mainActivity10.releaseDialog = updateDialog;
                  }
               }
            } else if (deviceSummary == DeviceSummary.NONE) {
               AppCompatDialog currentReleaseDialog = this.activity.releaseDialog;
               if (currentReleaseDialog != null) {
                  currentReleaseDialog.dismiss();
               }
               // The reference is forgotten, so the next qualifying emission builds a new dialog.
               this.activity.releaseDialog = null;
            }
            return unit8;
         default:
            // The payload is cast to Unit and otherwise unused. A non-null value of another type
            // throws ClassCastException before the check starts.
            Unit unit9 = (Unit) obj;
            MainActivity.launchUpdateCheck(this.activity);
            return Unit.INSTANCE;
      }
   }
}
