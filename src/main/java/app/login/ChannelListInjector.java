package app.login;

/**
 * The name the fragment component (AppComponent2) gives LoginCodeFragment's injector
 * ({@link LoginCodeFragment_GeneratedInjector}, as its Hilt base casts it).
 */
public interface ChannelListInjector extends LoginCodeFragment_GeneratedInjector {
}
