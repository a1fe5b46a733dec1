package app.workspace;

/** Hilt base of the workspace invite page (InviteFragment); it injects nothing of its own. */
public abstract class InviteBaseFragment extends HiltWorkspacePage {

    /** Whether the page shows as a tab of the workspace pages; the invite page overrides it. */
    public boolean getTabbed() {
        return false;
    }
}
