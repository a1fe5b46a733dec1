package app.account;

/**
 * StepUpFragment's injector: the fragment component's AccountMarker stands for it (to be joined where the component is wired: AccountMarker should extend this) and HiltInjectedBaseFragment casts the component to it. No members are injected.
 */
public interface StepUpInjector {
}
