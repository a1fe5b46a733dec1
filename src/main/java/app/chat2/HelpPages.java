/*
 * Holds help page content as an updated string and a map of pages, both empty at construction;
 * VERSION is a fixed 0 that appears in the hash and the text but not in equality.
 */
package app.chat2;

import java.util.Map;

public final class HelpPages {
    public static final int VERSION = 0;

    /** {@link #VERSION} under the name the help page screen reads it by (HelpPageFragment). */
    public static final int stable = VERSION;

    static {
        // Known page slugs; the list is built but not kept.
        kotlin.collections.CollectionsKt.listOf(new String[]{"terms", "privacy", "data-deletion", "help", "help/connect-whatsapp", "help/workspaces",
                "about"});
    }

    public final String updated;
    public final Map pages;

    /**
     * Both fields are final and set only here, so every instance built by this constructor equals
     * every other.
     */
    public HelpPages() {
        this.updated = "";
        this.pages = kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HelpPages) {
                HelpPages other = (HelpPages) o;
                // VERSION is not compared because it is the same constant for every instance.
                if (this.updated.equals(other.updated) && this.pages.equals(other.pages)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.pages.hashCode() + a3.b_2.d(this.updated, Integer.hashCode(VERSION) * 31, 31);
    }

    @Override
    public final String toString() {
        return "HelpPages(version=" + VERSION + ", updated=" + this.updated + ", pages=" + this.pages + ")";
    }
}
