package app.chat3;

/**
 * What the forward flow tells the chat screen once it ends: a toast ({@link ForwardedToast}) or a
 * switch to the chat the copy went to ({@link SwitchCopy}). Each case is a value class.
 */
public abstract class ForwardEvent {
}
