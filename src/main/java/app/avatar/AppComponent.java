package app.avatar;

/**
 * The app-wide (singleton) component: the object the application's component manager hands out.
 * {@link AppGraph2} is its one implementation, which the application casts it back to.
 */
public interface AppComponent {
}
