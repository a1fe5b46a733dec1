package app.login;

/**
 * The name the fragment component (AppComponent2) gives LoginFragment's injector
 * ({@link LoginFragmentComponent}, as its Hilt base casts it).
 */
public interface ChannelDetailsInjector extends LoginFragmentComponent {
}
