package app.workspace;

import android.content.Context;

import app.avatar.CardRows;
import app.ui.binding.FieldRowBinding;

/**
 * Base of the create-workspace page (CreateWorkspaceFragment): the single-field workspace page
 * ({@link WorkspaceFieldFragment}) under the names that page uses: it builds its form in
 * setupForm (the name input goes in nameField), saves in onSubmit, labels the button with
 * getButtonLabelRes and refreshes its length counter in updateCounter whenever the save button is
 * re-evaluated.
 */
public abstract class CreateWorkspaceBaseFragment extends WorkspaceFieldFragment {

    /** The name input, built by setupForm. */
    public FieldRowBinding nameField;

    /** The host the page is attached to; null while detached (the counter is then left alone). */
    public Object mHost;

    public abstract void setupForm();

    public abstract void onSubmit(String text);

    public abstract String getWorkspaceKey();

    public abstract int getButtonLabelRes();

    @Override
    public final String getFieldKey() {
        return getWorkspaceKey();
    }

    @Override
    public final int getHintRes() {
        return getButtonLabelRes();
    }

    @Override
    public final void setupInputListeners() {
        setupForm();
    }

    @Override
    public final void saveValue(String value) {
        onSubmit(value);
    }

    @Override
    public final void adoptField() {
        setField(nameField);
    }

    /** The name input's binding. */
    public final FieldRowBinding getBinding() {
        return nameField;
    }

    /** The page's rows. */
    public final CardRows cardRows() {
        return getKit();
    }

    @Override
    public final void updateSubmitEnabled() {
        updateCounter();
    }

    /** Re-evaluates the save button; the page adds its counter after calling this. */
    public void updateCounter() {
        super.updateSubmitEnabled();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHost = getHost();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }
}
