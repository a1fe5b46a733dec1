package app.account;

/**
 * ProfileFragment's injector: the fragment component implements it (as QuickReplyEditEntryPoint) and HiltProfileFragment casts the component to it. No members are injected.
 */
public interface ProfileFragmentInjector {
}
