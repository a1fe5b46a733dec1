package app.account;

/**
 * SecurityFragment's injector: the fragment component's AccountScreenMarker stands for it (to be joined where the component is wired: AccountScreenMarker should extend this) and HiltSecurityFragment casts the component to it. No members are injected.
 */
public interface SecurityFragmentInjector {
}
