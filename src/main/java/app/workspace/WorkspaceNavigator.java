package app.workspace;

/**
 * Opens a workspace page from a workspace screen through the activity's navigation graph; the
 * call the page rows of the workspace overview ({@link WorkspaceNavigation}) make, the same as
 * {@link WorkspaceBaseFragment#navigateTo}.
 */
public final class WorkspaceNavigator {
    private WorkspaceNavigator() {
    }

    public static void navigate(WorkspaceBaseFragment<?> fragment, int destinationId) {
        WorkspaceBaseFragment.navigateTo(fragment, destinationId);
    }
}
