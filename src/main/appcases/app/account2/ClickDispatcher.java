package app.account2;

import android.view.View;

import app.base.InAppUpdateController;
import app.chats.EditPageFragmentBase;
import app.chats.KitFragment;
import app.ui.binding.ContentBinding;
import app.ui.binding.FieldRowBinding;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.connections.PairFragment;
import com.peltato.console.presentation.login.LoginCodeFragment;
import com.peltato.console.presentation.main.MainActivity;
import com.peltato.console.presentation.more.AboutFragment;
import com.peltato.console.presentation.more.HelpFragment;
import com.peltato.console.presentation.more.HelpPageFragment;
import com.peltato.console.presentation.more.NotificationSoundFragment;
import com.peltato.console.presentation.more.NotificationsFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.ResultKt;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The app's part of src/main/java/app/account2/ClickDispatcher.java, whose kinds 5 to 7 (the
 * clear-text and password-toggle end icons of a TextInputLayout, textfield.*) are copies of
 * material's internals; the original stays in the tree out of the build. Those kinds now fall
 * into the default branch, which no caller reaches with them. Kinds 3 and 4 are written against
 * the members the tree has: the code screen's view model and binding, and MainActivity's update
 * controller (the update client the original names is its AppUpdateManager).
 */
// kind selects which click action runs on target
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Each kind expects one fixed target type, and a mismatched pair throws ClassCastException on
     * click. Kinds 0 and 8 to 12 only navigate up from their fragment.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController((CreateAccountFragment) this.target).navigateUp();
                return;
            case 1:
                ((PairFragment) this.target).onPrimaryClick();
                return;
            // Clears both input rows of the bound content.
            case 2:
                ((FieldRowBinding) ((ContentBinding) this.target).extraTwo).input.setText((CharSequence) null);
                ((FieldRowBinding) ((ContentBinding) this.target).extraOne).input.setText((CharSequence) null);
                return;
            case 3:
                // Submits the entered code for checking (the code screen's verify action).
                LoginCodeFragment codeFragment = (LoginCodeFragment) this.target;
                codeFragment.createViewModel().checkCode(LoginCodeFragment.getBinding(codeFragment).codeInput.getCode());
                return;
            case 4:
                // A missing update client does nothing. Any exception from the lookup or the
                // launch is wrapped and dropped, so the click never throws.
                // The update client is Play's AppUpdateManager; launching it completes the
                // downloaded update (the restart that installs it).
                InAppUpdateController controller = ((MainActivity) this.target).getUpdateChecker();
                try {
                    AppUpdateManager deviceClient = controller.getAppUpdateManager();
                    if (deviceClient != null) {
                        deviceClient.completeUpdate();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
            case 8:
                NavHostFragment.findNavController((AboutFragment) this.target).navigateUp();
                return;
            case 9:
                NavHostFragment.findNavController((HelpFragment) this.target).navigateUp();
                return;
            case 10:
                NavHostFragment.findNavController((HelpPageFragment) this.target).navigateUp();
                return;
            case 11:
                NavHostFragment.findNavController((NotificationSoundFragment) this.target).navigateUp();
                return;
            case 12:
                NavHostFragment.findNavController((NotificationsFragment) this.target).navigateUp();
                return;
            case 13:
                // kitReady is set before navigating, so a second tap cannot navigate up twice.
                EditPageFragmentBase editPageFragmentBase = (EditPageFragmentBase) this.target;
                if (!editPageFragmentBase.kitReady) {
                    editPageFragmentBase.kitReady = true;
                    NavHostFragment.findNavController(editPageFragmentBase).navigateUp();
                    return;
                }
                return;
            // Every kind other than 0 to 13 is treated as a KitFragment. The navigated flag guards
            // against repeated taps, as in kind 13.
            default:
                KitFragment kitFragment = (KitFragment) this.target;
                if (!kitFragment.navigated) {
                    kitFragment.navigated = true;
                    NavHostFragment.findNavController(kitFragment).navigateUp();
                    return;
                }
                return;
        }
    }
}
