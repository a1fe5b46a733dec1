package app.account;

/**
 * SecureAccountFragment's injector: the fragment component's AccountScreenMarker2 stands for it (to be joined where the component is wired: AccountScreenMarker2 should extend this) and SecureAccountFragmentBase casts the component to it. No members are injected.
 */
public interface SecureAccountFragment_GeneratedInjector {
}
