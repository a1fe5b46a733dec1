package app.account;

/**
 * The name the fragment component (AppComponent2) gives DeleteAccountFragment's injector (InviteLinkRevokedEvent in HiltDeleteAccountBaseFragment).
 */
public interface AccountSettingsInjector extends InviteLinkRevokedEvent {
}
