package app.totp;

import app.avatar.ActionViewModel;

/**
 * The authenticator-off page's view model, as AuthenticatorOffClickHandler reads it: it runs the
 * turn-off request block under its pending key (the page's FlowViewModel).
 */
public interface AuthenticatorOffViewModel extends ActionViewModel {
}
