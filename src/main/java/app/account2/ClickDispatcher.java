/*
 * One click-listener type reused by many screens: the constructor's kind picks the action, and
 * target is cast to the type that action expects. Pairing a kind with a target of another type
 * therefore fails with ClassCastException at click time. The actions navigate up from several
 * fragments, forward clicks to fragment handlers, clear fields, launch an in-app update, and drive
 * the clear and password-toggle end icons of text fields. The two last back actions guard
 * themselves with a flag so repeated taps navigate only once.
 */
package app.account2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import helpers.DeviceClient;
import kotlin.ResultKt;
import textfield.ClearTextEndIconDelegate;
import textfield.EndIconHandler;
import textfield.PasswordToggleEndIconDelegate;
import androidx.navigation.fragment.NavHostFragment;

// kind selects which click action runs on target
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 13 are matched explicitly; every other value falls through to the KitFragment
     * action.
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
            // Clears both extra input rows of the content binding, the second one first.
            case 2:
                ((FieldRowBinding) ((ContentBinding) this.target).extraTwo).input.setText((CharSequence) null);
                ((FieldRowBinding) ((ContentBinding) this.target).extraOne).input.setText((CharSequence) null);
                return;
            case 3:
                ((LoginCodeFragment) this.target).onSubmitClick();
                return;
            case 4:
                // Any Throwable from reading the holder or launching is caught and wrapped in a
                // failure value that is then dropped, so the click never throws. A null client
                // does nothing.
                InAppUpdateController controller = ((MainActivity) this.target).updateChecker;
                try {
                    DeviceClient deviceClient = (DeviceClient) controller.updateManagerHolder.getValue();
                    if (deviceClient != null) {
                        deviceClient.launch();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
            case 5:
                ClearTextEndIconDelegate clearDelegate = (ClearTextEndIconDelegate) this.target;
                EditText editText = clearDelegate.editText;
                // Without an attached EditText nothing happens, not even an icon refresh.
                // Otherwise the text is cleared in place and the icon state is refreshed to match
                // the empty field.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    clearDelegate.refreshIconState();
                    return;
                }
                return;
            case 6:
                ((EndIconHandler) this.target).handleIconClick();
                return;
            case 7:
                PasswordToggleEndIconDelegate toggleDelegate = (PasswordToggleEndIconDelegate) this.target;
                TextView textView = toggleDelegate.editText;
                if (textView != null) {
                    // The caret position is read before the switch and put back afterward; a
                    // negative value, meaning no caret, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.editText;
                    // Masked text becomes plain, and anything else, including no transformation,
                    // becomes masked, so each tap flips between the two.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshIconState();
                    return;
                }
                return;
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
                EditPageFragmentBase editPageFragmentBase = (EditPageFragmentBase) this.target;
                // kitReady is set before navigating, so a second tap before the page leaves does
                // not pop the back stack again.
                if (!editPageFragmentBase.kitReady) {
                    editPageFragmentBase.kitReady = true;
                    NavHostFragment.findNavController(editPageFragmentBase).navigateUp();
                    return;
                }
                return;
            default:
                KitFragment kitFragment = (KitFragment) this.target;
                // Same once-only guard as kind 13, using the navigated flag.
                if (!kitFragment.navigated) {
                    kitFragment.navigated = true;
                    NavHostFragment.findNavController(kitFragment).navigateUp();
                    return;
                }
                return;
        }
    }
}
