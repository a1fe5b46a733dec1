package app.chatdetails;

/**
 * AddCustomerFragment's injector: InjectableFragmentBase casts the fragment component to it on attach. No members are injected; the component (AppComponent2) implements it as ChatMembersInjector.
 */
public interface AddCustomerFragmentInjector {
}
