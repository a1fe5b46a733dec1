package app.chat;

/**
 * Hilt's injector for the web sign-in screen ({@code WebSignInFragment}): the fragment component
 * implements it, and {@link WebSignInFragmentBase} casts its generated component to it on attach.
 * Nothing is field-injected, so it declares no method.
 */
public interface WebSignInFragmentInjector {
}
