/*
 * A ForwardEvent with no state: any two instances are equal, and the hash comes from the forwarded
 * string resource, so equal instances hash alike.
 */
package app.chat3;

import com.peltato.console.R;

public final class ForwardedToast extends ForwardEvent {
    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ForwardedToast)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return Integer.hashCode(R.string.forwarded);
    }

    @Override
    public final String toString() {
      return "Toast(res=2131952535)";
    }
  }
