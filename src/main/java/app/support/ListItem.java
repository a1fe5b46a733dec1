/*
 * Base for list rows whose string key identifies a row when lists are diffed.
 */
package app.support;

public abstract class ListItem {
    public abstract String getKey();
}
