package app.ui.model;

/**
 * Marker for the screen state and row types that fragments and lists are parameterised with.
 */
public interface ListItem {
}
