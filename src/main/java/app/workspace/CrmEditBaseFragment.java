package app.workspace;

import app.avatar.CardRows;

/**
 * Base of the CRM panel edit page (CrmEditFragment): the workspace edit page
 * ({@link WorkspaceDetailFragment}); it injects nothing of its own.
 */
public abstract class CrmEditBaseFragment extends WorkspaceDetailFragment {

    /** The edit form's card rows, under the name the CRM edit page calls. */
    public final CardRows getFormRows() {
        return getKit();
    }
}
