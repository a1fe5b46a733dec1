/*
 * Pairs a Google credential string with an optional email and serves that email, which may be
 * null, as its MessageSource text; it is compared and hashed over both fields.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleCredential implements MessageSource {

    public final String credential;
    public final String email;

    public GoogleCredential(String credential, String str) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        this.credential = credential;
        this.email = str;
    }

    @Override
    public final String getText() {
        // This may return null, because the email (str) is not null-checked in the constructor.
        return this.email;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleCredential)) {
            return false;
        }
        GoogleCredential googleCredential = (GoogleCredential) obj;
        return Intrinsics.areEqual(this.credential, googleCredential.credential) && Intrinsics.areEqual(this.email, googleCredential.email);
    }

    public final int hashCode() {
        int c = a3.b_2.c(this.credential.hashCode() * 31, 31, false);
        String str = this.email;
        // A null email adds 0 here, matching areEqual's handling of two nulls.
        return c + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        // The text "create=false" is a fixed part of the output, not a field of this object.
        return u.t_2.e("Google(credential=", this.credential, ", create=false, email=", this.email, ")");
    }
}
