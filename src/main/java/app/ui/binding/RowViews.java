package app.ui.binding;

/**
 * A settings row's views ({@link ListItemBinding}), under the name the security overview's
 * collector types its rows by.
 */
public interface RowViews {
}
