/*
 * Immutable state of the create-group sheet: whether it is open, whether a create call is in
 * progress, and an optional error; equality, hashing and copy all work on these three values.
 */
package app.inbox;

import app.account2.AppHelpers;

public final class CreateGroupUi {
    public final AppHelpers error;
    public final boolean creating;
    public final boolean open;

    /**
     * Starts closed, idle and without an error.
     */
    public CreateGroupUi() {
        this(false, false, null);
    }

    /**
     * Each set bit of mask keeps the matching field of ui instead of the argument: bit 1 open, bit
     * 2 creating, bit 4 error; for example, mask 5 keeps open and error and takes creating2.
     */
    public static CreateGroupUi copy(CreateGroupUi ui, boolean open2, boolean creating2, AppHelpers error2, int mask) {
        if ((mask & 1) != 0) {
            open2 = ui.open;
        }
        if ((mask & 2) != 0) {
            creating2 = ui.creating;
        }
        if ((mask & 4) != 0) {
            error2 = ui.error;
        }
        // With mask 0 this is the only use of ui, so a null ui still throws NullPointerException
        // here.
        ui.getClass();
        return new CreateGroupUi(open2, creating2, error2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateGroupUi)) {
            return false;
        }
        CreateGroupUi createGroupUi = (CreateGroupUi) obj;
        if (this.open != createGroupUi.open || this.creating != createGroupUi.creating || !kotlin.jvm.internal.Intrinsics.areEqual(this.error, createGroupUi.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int c = a3.b_2.c(Boolean.hashCode(this.open) * 31, 31, this.creating);
        AppHelpers error2 = this.error;
        // A null error adds 0 to the hash.
        if (error2 == null) {
            hashCode = 0;
        } else {
            hashCode = error2.hashCode();
        }
        return c + hashCode;
    }

    @Override
    public final String toString() {
        return "CreateGroupUi(open=" + this.open + ", creating=" + this.creating + ", error=" + this.error + ")";
    }

    public CreateGroupUi(boolean z, boolean z2, AppHelpers error2) {
        this.open = z;
        this.creating = z2;
        this.error = error2;
    }

    // The flags under the names that Kotlin callers read (isOpen, isCreating).
    public final boolean isOpen() {
        return this.open;
    }

    public final boolean isCreating() {
        return this.creating;
    }
}
