package app.inbox;

/**
 * Hilt's injector for the inbox screen ({@code InboxFragment}): the fragment component implements
 * it, and {@link InboxHiltFragment} casts its generated component to it on attach. Nothing is
 * field-injected into the fragment (its view model comes through the view-model factory), so the
 * interface declares no method; the cast checks that the component is the app's.
 */
public interface InboxFragmentInjector {
}
