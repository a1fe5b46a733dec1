package app.ui.base;

/**
 * The app's theme choice. The order is relied on: callers map ordinal 0 to light, 1 to dark and
 * 2 to following the system setting. The stored preference holds the constant's name.
 */
public enum ThemeMode {
   LIGHT,
   DARK,
   FOLLOW_SYSTEM
}
