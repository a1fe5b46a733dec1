package app.workspace;

/**
 * One of the injector/entry-point interfaces the fragment component (app.avatar.AppComponent2)
 * lists; the app's code never casts to it under this name, and it declares no method (the page it
 * serves has nothing injected).
 */
public interface WorkspaceTeamsInjector {
}
