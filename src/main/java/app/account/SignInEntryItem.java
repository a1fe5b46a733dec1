/*
 * List item holding a sign-in entry; equality and hashing come from the entry.
 */
package app.account;

import com.peltato.console.model.response.SignInEntry;

import kotlin.jvm.internal.Intrinsics;

public final class SignInEntryItem implements PlaceholderMarker {
    public final SignInEntry entry;

    public SignInEntryItem(SignInEntry signInEntry) {
        this.entry = signInEntry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInEntryItem)) {
            return false;
        }
        // The null-safe areEqual compares entries by their own equals, so two items holding equal
        // entries are equal.
        return Intrinsics.areEqual(this.entry, ((SignInEntryItem) obj).entry);
    }

    @Override
    public final int hashCode() {
        // Matches equals by using the entry's hash; a null entry makes this throw
        // NullPointerException.
        return this.entry.hashCode();
    }

    @Override
    public final String toString() {
        return "Entry(entry=" + this.entry + ')';
    }
}
