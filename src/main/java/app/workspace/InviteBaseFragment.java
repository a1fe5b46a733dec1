package app.workspace;

/** Hilt base of the workspace invite page (InviteFragment); it injects nothing of its own. */
public abstract class InviteBaseFragment extends HiltWorkspacePage {
}
