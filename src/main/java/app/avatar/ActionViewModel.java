package app.avatar;

import kotlin.jvm.functions.Function1;

/**
 * A view model that runs a request block under a pending key (the authenticator screen's
 * FlowViewModel: AuthenticatorClickHandler starts the setup through it).
 */
public interface ActionViewModel {
    /** Runs [action] (a suspend block, a Function1 of its continuation) once under [key]. */
    void launchAction(String key, Function1 action);
}
