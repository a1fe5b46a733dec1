package app.inbox;

/**
 * {@link InboxFragmentInjector} under the name the component class ({@code app.avatar.AppComponent2})
 * lists: implementing this implements that.
 */
public interface InboxListInjector extends InboxFragmentInjector {
}
