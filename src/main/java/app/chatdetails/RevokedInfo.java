/*
 * Event with no fields; every instance equals every other one, so any two instances are
 * interchangeable.
 */
package app.chatdetails;

import com.peltato.console.R;

public final class RevokedInfo extends UiEvent {
    

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof RevokedInfo;
        }
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps all equal instances hashing alike; the string resource id serves
        // only as that constant.
        return R.string.invite_link_revoked;
    }

    @Override
    public final String toString() {
        return "Info(text=2131952693)";
    }
}
