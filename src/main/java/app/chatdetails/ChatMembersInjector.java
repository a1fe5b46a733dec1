package app.chatdetails;

/**
 * The name the fragment component (AppComponent2) gives AddCustomerFragment's injector.
 */
public interface ChatMembersInjector extends AddCustomerFragmentInjector {
}
