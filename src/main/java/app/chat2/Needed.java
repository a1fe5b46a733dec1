/*
 * A UiState that records a ConnectAction kind, an int text and an optional who string, equal only
 * when all three match.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class Needed implements UiState {
    public final ConnectAction kind;
    public final String who;
    public final int text;

    /**
     * Parameters run kind, text, who, unlike the field order, so callers must pass text before
     * who.
     */
    public Needed(ConnectAction kind, int text, String who) {
        this.kind = kind;
        this.text = text;
        this.who = who;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Needed) {
                Needed needed = (Needed) obj;
                // kind is compared by reference with ==, while who is compared null-safely.
                if (this.kind == needed.kind && this.text == needed.text && Intrinsics.areEqual(this.who, needed.who)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // kind is hashed directly and so must be non-null; a null who adds 0.
        int hashCode = a3.b_2.b(this.text, this.kind.hashCode() * 31, 31);
        String str = this.who;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Needed(kind=");
        sb.append(this.kind);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", who=");
        return a3.b_2.m(sb, this.who, ")");
    }
}
