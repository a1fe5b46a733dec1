/*
 * Value holder for an error with an optional status code, message and error text, each of which
 * may be null; equality, hashing and printing use all three.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class ConsoleError {
    public final String error;
    public final String message;
    public final Integer statusCode;

    public ConsoleError(Integer statusCode, String message, String error) {
        this.statusCode = statusCode;
        this.message = message;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsoleError)) {
            return false;
        }
        ConsoleError consoleError = (ConsoleError) obj;
        // Intrinsics.areEqual compares null-safely, so two errors whose fields are all null are
        // equal.
        return Intrinsics.areEqual(this.statusCode, consoleError.statusCode) && Intrinsics.areEqual(this.message, consoleError.message) && Intrinsics.areEqual(this.error, consoleError.error);
    }

    @Override
    public final int hashCode() {
        Integer code = this.statusCode;
        // A null status code hashes as 0; that hash times 31 seeds the combination with the
        // message, and the error text's hash is added last.
        int hash = StringUtils.combineHash(this.message, (code == null ? 0 : code.hashCode()) * 31, 31);
        String errorText = this.error;
        return hash + (errorText != null ? errorText.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConsoleError(statusCode=");
        sb.append(this.statusCode);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", error=");
        return StringUtils.appendAndBuild(sb, this.error, ")");
    }
}
