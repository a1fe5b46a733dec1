package app.chat3;

/**
 * MessageInfoFragment's injector: HiltMessageInfoFragment casts the fragment component to it on
 * attach, and the component (AppComponent2) implements it under this name. No members are
 * injected.
 */
public interface HiltComponentOwner {
}
