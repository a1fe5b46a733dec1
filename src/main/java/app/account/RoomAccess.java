package app.account;

/**
 * DeviceDetailFragment's injector, under the one name both the fragment component (AppComponent2) and HiltFragment use. No members are injected.
 */
public interface RoomAccess {
}
