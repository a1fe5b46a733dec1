package app.chat3;

/**
 * A fragment injector the fragment component (AppComponent2) implements for the chat screens; it
 * declares no members, so nothing is injected through it.
 */
public interface ChatEventSink {
}
