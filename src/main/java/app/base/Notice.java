package app.base;

/** A notice the view model hands the sign-in screen (as {@link SignInFirstNotice}). */
public interface Notice {
}
