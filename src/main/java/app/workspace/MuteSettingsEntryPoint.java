package app.workspace;

/**
 * Hilt's injector for the muted-numbers page (MuteSettingsFragment), as the page's Hilt base casts the fragment component to it; the page
 * has no injected fields, so it declares no inject method. The fragment component
 * (app.avatar.AppComponent2) implements it through {@link MainViewModel}.
 */
public interface MuteSettingsEntryPoint {
}
