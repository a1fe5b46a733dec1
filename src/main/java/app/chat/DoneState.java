/*
 * Immutable screen state for an approved sign-in request; the renderer answers it with haptic
 * feedback and a success message naming the request's browser and OS.
 */
package app.chat;

import com.peltato.console.model.response.QrScanResult;

import kotlin.jvm.internal.Intrinsics;

public final class DoneState implements PairTarget {
    public final QrScanResult request;

    public DoneState(QrScanResult qrScanResult) {
        Intrinsics.checkNotNullParameter(qrScanResult, "request");
        this.request = qrScanResult;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneState)) {
            return false;
        }
        return Intrinsics.areEqual(this.request, ((DoneState) obj).request);
    }

    public final int hashCode() {
        // Only the request takes part, matching equals.
        return this.request.hashCode();
    }

    public final String toString() {
        return "Done(request=" + this.request + ")";
    }
}
