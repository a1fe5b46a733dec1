package app.chat3;

/** How loading the quick replies ended, sent to the screen as an event; see {@link Failed}. */
public abstract class LoadState implements QuickRepliesEvent {
}
