package app.login;

import app.support2.UserRepositoryHolder;

/** LoginCodeViewModel under the name the DI graph (ServiceProvider, ServiceModule) builds it. */
public final class LoginStateHolder extends LoginCodeViewModel {
    public LoginStateHolder(UserRepositoryHolder repository) {
        super(repository);
    }
}
