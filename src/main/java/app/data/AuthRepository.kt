package app.data

/**
 * The sign-in repository SignInViewModel takes (three of them: sign-in, registration and
 * verification); the view-model factory builds each as a UserRepositoryHolder, whose api is the
 * app.auth.AuthRepository that makes the calls.
 */
typealias AuthRepository = app.support2.UserRepositoryHolder
