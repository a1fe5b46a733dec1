/*
 * Collects the mobile-number screen's flows, with the kind given at construction choosing how each
 * emitted value is treated. The values handled are number and code field errors, one-shot effects,
 * a set change, a resend countdown, the current verification step and the user record. Each branch
 * casts the value to the type it expects and writes straight into the fragment's binding, so the
 * fragment's view must exist when values arrive. Some branches also navigate, start the resend
 * timer or open a removal confirmation. No branch suspends, and each returns Unit.
 */
package app.account;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account2.AppHelpers;
import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.login.CodeMismatchError;
import app.login.FieldError;
import app.navigation.NavigationHelpers;
import app.ui.binding.MobileBinding;
import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.MobileFragment;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Set;

public final class MobileStateHandler implements kotlinx.coroutines.flow.FlowCollector {
   /**
    * 0 handles number errors, 1 effects, 2 code errors, 3 a set, 4 countdown seconds and 5 a step;
    * any other value handles a User.
    */
   public final int $kind;
   public final MobileFragment fragment;

   public MobileStateHandler(MobileFragment fragment, int kind) {
      this.$kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
      int kind = this.$kind;
      // 8 is View.GONE and 0 is View.VISIBLE in the setVisibility calls below.
      int gone = 8;
      // Reused by several branches: it holds the "action" argument when handling an expired
      // effect, acts as the null fallback for a missing argument bundle on the summary step, and
      // holds the formatted date in the user branch.
      String value = null;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      MobileFragment fragment = this.fragment;
      switch(kind) {
         case 0: {
            FieldError fieldError = (FieldError)o;
            AppHelpers.setStatusText(MobileFragment.requireBinding(fragment).numberStatus, fieldError, fragment.requireContext(), R.string.mobile_code_mismatch);
            // Only a code mismatch also empties the entered code and calls the haptic helper on
            // the code field. Other field errors just update the status text.
            if(fieldError instanceof CodeMismatchError) {
               androidx.viewbinding.ViewBinding binding = fragment.binding;
               kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
               ((MobileBinding)binding).codeField.clearCode();
               androidx.viewbinding.ViewBinding binding2 = fragment.binding;
               kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
               ChatUtilsKt.hapticFeedbackView(((MobileBinding)binding2).codeField);
            }
            break;
         }
         case 1: {
            // A null result means no string key is left to act on, so the switch is skipped.
            String effect = ChatUtilsKt.handleEffect(fragment, (UiEvent)o);
            if(effect != null) {
               // String switch compiled to hash codes of "expired", "remove" and "confirm".
               int hashCode = effect.hashCode();
               if(hashCode != -1309235419) {
                  if(hashCode != -934610812) {
                     // Each hash match is confirmed with equals, so another string with a
                     // colliding hash falls through and does nothing.
                     if(hashCode == 951117504 && effect.equals("confirm")) {
                        androidx.viewbinding.ViewBinding binding = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        LinearLayout root = ((MobileBinding)binding).root;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        ChatUtilsKt.hapticFeedbackLayout(root);
                     }
                  } else if(effect.equals("remove")) {
                     // "remove" leaves this screen by navigating up.
                     androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
                  }
               } else if(effect.equals("expired")) {
                  Context context = fragment.requireContext();
                  String expired = fragment.getString(R.string.stepup_expired);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expired, "getString(...)");
                  ChatUtilsKt.showToast(context, expired);
                  androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                  BaseBundle arguments = fragment.getArguments();
                  if(arguments != null) {
                     value = arguments.getString("action");
                  }

                  // The step-up screen is reopened with the same action this screen was given, or
                  // "edit" when the arguments or their "action" entry are missing. For example, an
                  // action of "remove" is passed on as "remove".
                  String action = value == null ? "edit" : value;
                  NavigationHelpers.openStepUp(navController, R.string.security_mobile, R.id.mobileFragment,
                          androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("action", action)), null, R.id.mobileFragment, 48);
               }
            }
            break;
         }
         case 2: {
            FieldError codeError = (FieldError)o;
            // Same status handling as the number field, but a code error leaves the entered code
            // in place.
            AppHelpers.setStatusText(MobileFragment.requireBinding(fragment).codeStatus, codeError, fragment.requireContext(), R.string.mobile_code_mismatch);
            break;
         }
         case 3: {
            Set values = (Set)o;
            // The set's contents are not read; each emission just triggers refreshUi.
            fragment.refreshUi();
            break;
         }
         case 4: {
            int seconds = ((Number)o).intValue();
            TextView resendText = MobileFragment.requireBinding(fragment).resendText;
            // The text is rewritten even at zero; only its visibility changes. For example, 30
            // shows the countdown and hides the resend button, while 0 hides the countdown and
            // shows the button.
            resendText.setText(fragment.getString(R.string.resend_in, new Object[]{seconds}));
            androidx.viewbinding.ViewBinding binding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            ((MobileBinding)binding).resendText.setVisibility(seconds > 0 ? 0 : 8);
            androidx.viewbinding.ViewBinding binding2 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
            ((MobileBinding)binding2).resendButton.setVisibility(seconds <= 0 ? 0 : gone);
            break;
         }
         case 5: {
            VerificationStep step = (VerificationStep)o;
            // A null step leaves every view as it was.
            if(step == null) {
               break;
            }

            View summaryPanel = MobileFragment.requireBinding(fragment).summaryPanel;
            VerificationStep summary = VerificationStep.SUMMARY;
            // For SUMMARY, NUMBER or CODE, only the matching panel is shown, and the step counter
            // is hidden only on SUMMARY.
            summaryPanel.setVisibility(step == summary ? 0 : 8);
            androidx.viewbinding.ViewBinding binding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            ((MobileBinding)binding).numberGroup.setVisibility(step == VerificationStep.NUMBER ? 0 : 8);
            androidx.viewbinding.ViewBinding binding2 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
            View codeGroup = ((MobileBinding)binding2).codeGroup;
            VerificationStep code = VerificationStep.CODE;
            codeGroup.setVisibility(step == code ? 0 : 8);
            androidx.viewbinding.ViewBinding binding3 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
            ((MobileBinding)binding3).stepCounter.setVisibility(step != summary ? 0 : gone);
            androidx.viewbinding.ViewBinding binding4 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
            TextView stepCounter = ((MobileBinding)binding4).stepCounter;
            // CODE counts as step 2 of 2, and any other step as step 1 of 2.
            int current = step == code ? 2 : 1;
            stepCounter.setText(fragment.getString(R.string.step_of, current, 2));
            androidx.viewbinding.ViewBinding binding5 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding5);
            ((MobileBinding)binding5).subtitle.setText(fragment.getString(R.string.mobile_code_sub, fragment.createViewModel().phone));
            androidx.viewbinding.ViewBinding binding6 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding6);
            ((MobileBinding)binding6).scrollView.scrollTo(0, 0);
            if(step == code) {
               androidx.viewbinding.ViewBinding binding7 = fragment.binding;
               kotlin.jvm.internal.Intrinsics.checkNotNull(binding7);
               ((MobileBinding)binding7).codeField.focusInput();
               // The resend timer starts again on each CODE emission, after the code input
               // receives focus.
               fragment.resendTimer.start();
            }

            fragment.refreshUi();
            if(step == summary) {
               BaseBundle arguments = fragment.getArguments();
               // Opened for removal: ask for confirmation once when a phone is on file.
               if(kotlin.jvm.internal.Intrinsics.areEqual(arguments != null ? arguments.getString("action") : value, "remove")
                       && fragment.createViewModel().phoneEntry != null && !fragment.removeDialogShown) {
                  // The flag is set before the sheet opens, so a repeated SUMMARY emission does
                  // not show a second confirmation.
                  fragment.removeDialogShown = true;
                  Context context = fragment.requireContext();
                  String title = fragment.getString(R.string.mobile_remove_title);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                  String message = fragment.getString(R.string.mobile_remove_message);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  String confirm = fragment.getString(R.string.remove);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(confirm, "getString(...)");
                  ConfirmSheets.showConfirmSheet(context, title, message, confirm, true, null, null, null, null, null,
                          new c.a0_2(0, fragment.createViewModel(), OtpViewModel.class, "remove", "remove()V", 0, 0, 3), 992);
               }
            }
            break;
         }
         default: {
            User user = (User)o;
            TextView phoneText = MobileFragment.requireBinding(fragment).phoneText;
            String phone;
            if(user != null) {
               phone = user.getPhone();
            } else {
               phone = null;
            }

            String empty = "";
            // With no user, or no phone on the user, the number text is cleared.
            phoneText.setText(phone == null ? "" : phone);
            DateTimeFormatter formatter = DateFormats.dateFormatter;
            Instant instant = DateFormats.parseInstant(user != null ? user.getPhoneAddedAt() : null);
            ZonedDateTime time;
            LocalDate date;
            // The time the phone was added is turned into a date in the device's default zone, so
            // the same instant can show a different calendar day on devices in different zones.
            if(instant != null && (time = instant.atZone(ZoneId.systemDefault())) != null) {
               date = time.toLocalDate();
            } else {
               date = null;
            }

            androidx.viewbinding.ViewBinding binding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            ((MobileBinding)binding).dateGroup.setVisibility(date != null ? 0 : gone);
            androidx.viewbinding.ViewBinding binding2 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
            TextView dateText = ((MobileBinding)binding2).dateText;
            if(date != null) {
               value = DateFormats.formatDate(date);
            }

            // When there is no date the field is set to "", so text from an earlier user does not
            // stay on screen.
            dateText.setText(value != null ? value : empty);
         }
      }

      // The continuation is never used, so collection moves straight on to the next value.
      return unit;
   }
}
