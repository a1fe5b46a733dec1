package app.chatdetails;

/**
 * A message a screen shows once (a toast): the server's own text ({@link ErrorState}) or a string
 * resource ({@link ToastState}).
 */
public abstract class UiMessage extends UiEffect {
}
