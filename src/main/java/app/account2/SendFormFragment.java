package app.account2;

import com.peltato.console.model.response.WaAccount;

/**
 * Base of a connected account's send form (AccountTestSendFragment): an edit page whose Save
 * button sends. Once the account is loaded the form is built into the page's kit
 * ({@link #showForm}); the button is enabled while the input is valid and no send of the page's
 * key runs, and a tap clears the inline error and sends ({@link #sendTest}). The parts are the
 * edit page's ({@link AccountFragment}) under the names the form uses.
 */
public abstract class SendFormFragment extends AccountFragment {

    /** The key the send runs under in the view model's pending set. */
    public abstract String getActionKey();

    /** Builds the form for {@code account}. */
    public abstract void showForm(WaAccount account);

    /** Shows {@code message} under the form; null hides it. */
    public abstract void setError(String message);

    /** Whether the input can be sent. */
    public abstract boolean isInputValid();

    /** Sends the form's input. */
    public abstract void sendTest();

    @Override
    public final void bindAccount(WaAccount account) {
        showForm(account);
    }

    @Override
    public final String getAccountId2() {
        return getActionKey();
    }

    @Override
    public final void onSave() {
        sendTest();
    }

    @Override
    public final void showMessage(String message) {
        setError(message);
    }

    @Override
    public final boolean hasChanges() {
        return isInputValid();
    }
}
