package app.modules;

/**
 * The app-wide module instance the graph is built with ({@code AppGraph2.app}). Its bindings are
 * built by index in {@code app.avatar.DependencyProvider}, so it carries no state of its own.
 */
public final class AppModule {
}
