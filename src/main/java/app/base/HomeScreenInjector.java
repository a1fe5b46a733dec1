package app.base;

/**
 * The name the fragment component (AppComponent2) gives MainFragment's injector
 * ({@link InviteLayoutBinding}, as its Hilt base casts it).
 */
public interface HomeScreenInjector extends InviteLayoutBinding {
}
