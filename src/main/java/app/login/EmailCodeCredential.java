/*
 * Holds an email address and a code as an immutable value. Equality and hashing cover both fields,
 * and only the email is exposed as the MessageSource text.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class EmailCodeCredential implements MessageSource {

    public final String code;
    public final String email;

    public EmailCodeCredential(String email, String code) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(code, "code");
        this.email = email;
        this.code = code;
    }

    @Override
    public final String getText() {
        // Only the email is returned as text; the code stays out of getText, although toString
        // prints both.
        return this.email;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailCodeCredential)) {
            return false;
        }
        EmailCodeCredential emailCodeCredential = (EmailCodeCredential) obj;
        return Intrinsics.areEqual(this.email, emailCodeCredential.email) && Intrinsics.areEqual(this.code, emailCodeCredential.code);
    }

    public final int hashCode() {
        // The email hash times 31 plus the code hash; equal objects get equal hashes because
        // equals compares the same two fields.
        return this.code.hashCode() + (this.email.hashCode() * 31);
    }

    public final String toString() {
        return u.t_2.e("EmailCode(email=", this.email, ", code=", this.code, ")");
    }
}
