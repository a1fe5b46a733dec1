package app.account;

/**
 * DeleteAccountFragment's injector: the fragment component implements it (as AccountSettingsInjector) and HiltDeleteAccountBaseFragment casts the component to it. No members are injected.
 */
public interface InviteLinkRevokedEvent {
}
