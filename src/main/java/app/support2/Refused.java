/*
 * SubmitResult case carrying an int code and a message, compared by value: two instances are equal
 * when both the code and the message match.
 */
package app.support2;

public final class Refused extends SubmitResult {
    public final int code;
    public final String message;


    public Refused(String str, int i) {
        this.code = i;
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Refused)) {
            return false;
        }
        Refused refused = (Refused) obj;
        if (this.code != refused.code) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, refused.message);
    }

    public final int hashCode() {
        // Needs a non-null message; with code 2 this gives message.hashCode() + 62, consistent
        // with equals, which compares the same two fields.
        return this.message.hashCode() + Integer.hashCode(this.code) * 31;
    }

    public final String toString() {
        return "Refused(code=" + this.code + ", message=" + this.message + ")";
    }
}
