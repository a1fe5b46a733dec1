/*
 * Immutable screen state for a scanned sign-in request that awaits the user's approval. The
 * renderer shows the confirm pane for it and, while confirming is true, disables both buttons.
 * Equality and hashing cover both fields.
 */
package app.chat;

import com.peltato.console.model.response.QrScanResult;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmState implements PairTarget {
    public final boolean confirming;
    public final QrScanResult request;

    public ConfirmState(QrScanResult qrScanResult, boolean z) {
        Intrinsics.checkNotNullParameter(qrScanResult, "request");
        this.request = qrScanResult;
        this.confirming = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmState)) {
            return false;
        }
        ConfirmState confirmState = (ConfirmState) obj;
        if (Intrinsics.areEqual(this.request, confirmState.request) && this.confirming == confirmState.confirming) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the request's hash times 31 with the flag's hash, so equal states hash alike.
        return Boolean.hashCode(this.confirming) + (this.request.hashCode() * 31);
    }

    public final String toString() {
        return "Confirm(request=" + this.request + ", confirming=" + this.confirming + ")";
    }
}
