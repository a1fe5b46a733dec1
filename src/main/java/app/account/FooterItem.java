/*
 * List item holding a footer state, compared by that state.
 */
package app.account;

public final class FooterItem implements PlaceholderMarker {
    public final FooterState state;

    public FooterItem(FooterState footerState) {
        this.state = footerState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // States are compared by identity with ==, so two items are equal only when they hold the
        // same state instance.
        return (obj instanceof FooterItem) && this.state == ((FooterItem) obj).state;
    }

    @Override
    public final int hashCode() {
        // A null state makes this throw NullPointerException.
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "Footer(state=" + this.state + ')';
    }
}
