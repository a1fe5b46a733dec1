/*
 * Pairs a url string with a sendBearer flag, with equality and hashing over both.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class Resolved {
    public final String url;
    public final boolean sendBearer;

    public Resolved(String url, boolean sendBearer) {
        this.url = url;
        this.sendBearer = sendBearer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resolved)) {
            return false;
        }
        Resolved resolved = (Resolved) obj;
        if (!Intrinsics.areEqual(this.url, resolved.url)) {
            return false;
        }
        return this.sendBearer == resolved.sendBearer;
    }

    @Override
    public final int hashCode() {
        // url comes first: a url whose hash is h gives h * 31 plus the flag's hash, which is 1231
        // for true and 1237 for false.
        return Boolean.hashCode(this.sendBearer) + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Resolved(url=" + this.url + ", sendBearer=" + this.sendBearer + ")";
    }
}
