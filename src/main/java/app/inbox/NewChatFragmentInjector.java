package app.inbox;

/**
 * Hilt's injector for the new-chat screen ({@code NewChatFragment}): the fragment component
 * implements it, and {@link NewChatHiltFragment} casts its generated component to it on attach.
 * Nothing is field-injected, so it declares no method.
 */
public interface NewChatFragmentInjector {
}
