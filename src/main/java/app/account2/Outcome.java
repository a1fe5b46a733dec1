package app.account2;

/**
 * A one-shot result the account view model sends to its screens: {@link DoneState} when an
 * action (rename, delete, test send, reconnect, ...) finished, {@link FailedState} when it failed
 * with a reason to show. Each one goes to a single collector (see ChatAccountViewModel.eventsFlow).
 */
public abstract class Outcome {
}
