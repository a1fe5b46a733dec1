package androidx.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.navigation.fragment.NavHostFragment;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.presentation.PeltaToApplication;
import com.peltato.console.presentation.account.AuthenticatorFragment;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DevicesFragment;
import com.peltato.console.presentation.chat.QuickRepliesFragment;
import com.peltato.console.presentation.inbox.NewChatFragment;
import com.peltato.console.presentation.more.BroadcastFragment;
import com.peltato.console.presentation.support.TicketFormFragment;
import com.peltato.console.presentation.workspace.AccountAccessFragment;
import com.peltato.console.presentation.workspace.MemberDetailFragment;
import com.peltato.console.presentation.workspace.MembersFragment;
import com.peltato.console.presentation.workspace.MuteSettingsFragment;

import app.workspace.ConsoleActionCoroutine;
import app.workspace.WorkspaceBaseFragment;

import app.chat2.TicketCategory;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chat3.PickerOption;

import coil.decode.ImageSource.Metadata;

import app.chats.KitFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

/**
 * The app's part of androidx/lifecycle/x0_2.java (R8-merged Function0 closures). That class's
 * cases 0, 1, 2, 10, 11, 12 and 22 are copies of library internals (lifecycle's saved-state
 * view model, activity's fully-drawn report, navigation's NavBackStackEntry and NavHostFragment
 * controller set-up, a NavDeepLink factory, a lifecycle host observer and coil's
 * BitmapFactoryDecoder) that no library exposes; the libraries run their own copies, so the
 * original stays in the tree but out of the build, and its app cases are built from this class,
 * which the callers use instead.
 *
 * Runs one of several closures chosen by classId, each casting originalCallable to the type it
 * expects. A wrong type throws ClassCastException, and any id without a case runs the default
 * branch.
 */
public final class x0_2 implements Function0 {
    public final int classId;
    public final Object originalCallable;

    public x0_2(int classId, Object originalCallable) {
        this.classId = classId;
        this.originalCallable = originalCallable;
    }

    @Override
    public final Object invoke() {
        try {
            int id = classId;
            Object result = null;
            switch (id) {
                case 3:
                    {
                        // The reply form's attachment store asks whether a failed upload is
                        // dropped: yes while the device is online (the holder's network state).
                        Boolean started = (Boolean) ((kotlinx.coroutines.flow.StateFlow) ((app.support.TicketFormViewModel2) originalCallable).savedState.getStateHolder()).getValue();
                        return started;
                    }
                case 4:
                    {
                        TicketFormFragment fragment = (TicketFormFragment) originalCallable;
                        String empty = "";
                        // A missing category or user becomes an empty string in the details rather
                        // than "null".
                        TicketCategory category = (TicketCategory) ((kotlinx.coroutines.flow.StateFlow) fragment.getViewModel().getCategory()).getValue();
                        String categoryLabel;
                        if (category != null) {
                            categoryLabel = fragment.getString(category.labelRes);
                        } else {
                            categoryLabel = null;
                        }
                        String categoryText = categoryLabel == null ? "" : categoryLabel;
                        String categoryTitle = fragment.getString(R.string.ticket_category_label);
                        kotlin.Pair categoryPair = new kotlin.Pair(categoryTitle, categoryText);
                        String versionTitle = fragment.getString(R.string.help_app_version);
                        kotlin.Pair versionPair = new kotlin.Pair(versionTitle, "1.0.0 (1)");
                        String deviceTitle = fragment.getString(R.string.help_device);
                        String deviceText = app.text.StringUtils.join(util.DeviceInfoKt.deviceModel(), " \u00b7 ", app.text.StringUtils.concat("Android ", Build.VERSION.RELEASE));
                        kotlin.Pair devicePair = new kotlin.Pair(deviceTitle, deviceText);
                        String languageTitle = fragment.getString(R.string.settings_language);
                        String languageText = util.DeviceInfoKt.languageName(fragment.requireContext());
                        kotlin.Pair languagePair = new kotlin.Pair(languageTitle, languageText);
                        String userIdTitle = fragment.getString(R.string.profile_user_id);
                        User user = (User) ((kotlinx.coroutines.flow.StateFlow) fragment.getLoginViewModel().getUserStateFlow()).getValue();
                        String userId;
                        if (user != null) {
                            userId = user.getId();
                        } else {
                            userId = null;
                        }
                        String userIdText = userId != null ? userId : empty;
                        // Each detail is one line built from a title and its value: category, app
                        // version, device, language and user id.
                        String details = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{categoryPair, versionPair, devicePair, languagePair, new kotlin.Pair(userIdTitle, userIdText)}), "\n",
                                "", "", -1, "...", (kotlin.jvm.functions.Function1) new app.callbacks.MultiFunction(19));
                        String subject = fragment.getViewModel().getSubject();
                        // Only an empty subject is replaced; a subject of only spaces is kept.
                        if (subject.length() == 0) {
                            subject = fragment.getString(R.string.help_report_subject, fragment.getString(R.string.brand_name));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");
                        }
                        Context context = fragment.requireContext();
                        String supportEmail = fragment.getString(R.string.support_email);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportEmail, "getString(...)");
                        // The body is the description, then an em dash separator, then the detail
                        // lines. The support address is trimmed before sending.
                        helpers.ChannelKt.sendEmail(context, kotlin.text.StringsKt.trim((CharSequence) supportEmail).toString(), subject, app.text.StringUtils.join(fragment.getViewModel().getBody(),"\n\n\u2014\n", details));
                        return kotlin.Unit.INSTANCE;
                    }
                case 5:
                    {
                        // As case 3, for the ticket form: failed uploads are dropped while online.
                        Boolean paused = (Boolean) ((kotlinx.coroutines.flow.StateFlow) ((app.support.TicketComposeViewModel) originalCallable).getTaskHolder().getEnabled()).getValue();
                        return paused;
                    }
                case 6:
                    WorkspaceBaseFragment.navigateTo((AccountAccessFragment) originalCallable, R.id.createAccountFragment);
                    return kotlin.Unit.INSTANCE;
                case 7:
                    ((MemberDetailFragment) originalCallable).navigateUp();
                    return kotlin.Unit.INSTANCE;
                case 8:
                    WorkspaceBaseFragment.navigateTo((MembersFragment) originalCallable, R.id.workspaceInviteFragment);
                    return kotlin.Unit.INSTANCE;
                case 9:
                    WorkspaceBaseFragment.navigateTo((MuteSettingsFragment) originalCallable, R.id.workspaceMuteEditFragment);
                    return kotlin.Unit.INSTANCE;
                case 0:
                case 1:
                case 2:
                case 10:
                case 11:
                case 12:
                case 22:
                    // Library-only closures of the original class; the libraries run their own.
                    throw new IllegalArgumentException("x0_2 case " + id + " is not an app case");
                case 21:
                    // The new-chat screen's account picker: NewChatFragment.kt holds it (buildPage),
                    // so this second copy of it is left out.
                    throw new IllegalArgumentException("x0_2 case " + id + " is not an app case");
                case 13:
                    // The app's image loader (the application is coil's ImageLoaderFactory; it
                    // builds the loader on the app's OkHttpClient once injection has set it).
                    return ((PeltaToApplication) originalCallable).newImageLoader();
                case 14:
                    {
                        androidx.fragment.app.Fragment fragment = (AuthenticatorFragment) originalCallable;
                        androidx.navigation.NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
                        if (entry != null) {
                            // The page result on the current entry is cleared before moving on, so
                            // a result left over from an earlier visit is not read again.
                            SavedStateHandle handle = entry.getSavedStateHandle();
                            if (handle != null) {
                                handle.set("you_page_result", null);
                            }
                        }
                        androidx.navigation.Navigation.findNavController(fragment.requireView()).navigate(R.id.authenticatorOffFragment, null, null);
                        return kotlin.Unit.INSTANCE;
                    }
                case 15:
                    {
                        DeleteAccountFragment fragment = (DeleteAccountFragment) originalCallable;
                        app.account.DeleteAccountViewModel viewModel = fragment.getViewModel();
                        // The confirmed delete runs under the view model's "delete" pending key
                        // (ConsoleActionCoroutine kind 10 hands the same call over to it).
                        viewModel.deleteAccount();
                        return kotlin.Unit.INSTANCE;
                    }
                case 16:
                    // The device page's log-out confirm (this device, DeviceDetailActions): the
                    // app signs out, as the You tab's sign-out does.
                    com.peltato.console.presentation.account.DeviceActionsKt.logOut(((DeviceDetailFragment) originalCallable).createViewModel());
                    return kotlin.Unit.INSTANCE;
                case 17:
                    // Step-up first; the challenge screen comes back to the device list with the
                    // ticket that signs the other devices out.
                    navigation.ChallengeKt.navigateToChallenge(NavHostFragment.findNavController((DevicesFragment) originalCallable), R.string.devices_title, R.id.devicesFragment, new Bundle());
                    return kotlin.Unit.INSTANCE;
                case 18:
                    {
                        app.dispatch.AccountAccessDialog dialog = (app.dispatch.AccountAccessDialog) originalCallable;
                        // Only dismiss while the dialog window is still attached
                        if (dialog.isShowing()) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                if (decorView != null && decorView.isAttachedToWindow()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 19:
                    NavHostFragment.findNavController((QuickRepliesFragment) originalCallable).navigate(R.id.quickReplyEditFragment, null, null);
                    return kotlin.Unit.INSTANCE;
                case 20:
                    ((app.account2.BaseActionFragment) originalCallable).createViewModel().reload();
                    return kotlin.Unit.INSTANCE;
                case 23:
                    {
                        app.ui.base.BaseListAdapter adapter = (app.ui.base.BaseListAdapter) originalCallable;
                        app.ui.base.DiffCallback diffCallback = new app.ui.base.DiffCallback(adapter);
                        androidx.recyclerview.widget.AdapterListUpdateCallback updateCallback = new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter);
                        // The diff executor is created once, under the lock, as a fixed pool of
                        // two threads. It is then shared by every adapter.
                        // AsyncDifferConfig.Builder.build() creates that shared executor.
                        androidx.recyclerview.widget.AsyncDifferConfig diffConfig = new androidx.recyclerview.widget.AsyncDifferConfig.Builder(diffCallback).build();
                        return new androidx.recyclerview.widget.AsyncListDiffer(updateCallback, diffConfig);
                    }
                case 24:
                    {
                        // The controller's activity is the context the installer is looked up for.
                        Context context = ((app.base.InAppUpdateController) originalCallable).getActivity();
                        Object installingPackageName;
                        // Looking up the installer uses getInstallSourceInfo from SDK 30 and
                        // getInstallerPackageName below it. A failure is kept as a Failure and
                        // treated as no installer.
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            if (Build.VERSION.SDK_INT >= 30) {
                                installingPackageName = packageManager.getInstallSourceInfo(context.getPackageName())
                                        .getInstallingPackageName();
                            } else {
                                installingPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                            }
                        } catch (Throwable error) {
                            installingPackageName = kotlin.ResultKt.createFailure(error);
                        }
                        // The update manager is only created for installs from the Play Store
                        if (kotlin.jvm.internal.Intrinsics.areEqual((String) (installingPackageName instanceof kotlin.Result.Failure ? null : installingPackageName),
                                "com.android.vending")) {
                            Object manager;
                            try {
                                manager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context.getApplicationContext());
                            } catch (Throwable error) {
                                manager = kotlin.ResultKt.createFailure(error);
                            }
                            if (!(manager instanceof kotlin.Result.Failure)) {
                                result = manager;
                            }
                            result = (com.google.android.play.core.appupdate.AppUpdateManager) result;
                        }
                        return result;
                    }
                case 25:
                    // Returns the captured object unchanged.
                    return originalCallable;
                default:
                    // KitFragment.navigateTo's navigation (from the root view's controller); the
                    // broadcast screen is not a KitFragment.
                    androidx.navigation.Navigation.findNavController(((BroadcastFragment) originalCallable).requireView()).navigate(R.id.broadcastComposeFragment, null, null);
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every Throwable leaves invoke() as it was thrown, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping it. The unchecked cast to T
     * lets checked exceptions such as the recorded stream Exception leave invoke() unchanged. The
     * RuntimeException return type only lets callers write "throw rethrow(t)"; the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
