/*
 * Pairs a StepUpField with a FieldError as a value object, so two instances with the same parts
 * are equal and hash alike.
 */
package app.account;

import app.login.FieldError;
import kotlin.jvm.internal.Intrinsics;

public final class StepUpError {
    public final StepUpField field;
    public final FieldError error;

    public StepUpError(StepUpField field, FieldError error) {
        this.field = field;
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StepUpError)) {
            return false;
        }
        StepUpError other = (StepUpError) o;
        // field is compared by reference, and error with a null-safe equality check.
        if (field != other.field) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is field's hash times 31 plus error's hash; unlike equals, this needs both parts
        // non-null.
        int hash = field.hashCode() * 31;
        return error.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "StepUpError(field=" + field + ", error=" + error + ")";
    }
}
