/*
 * Holds a login token as a message source whose text is always null; equality and hashing depend
 * on the token alone.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class Link implements MessageSource {
    public final String token;

    @Override
    public final String getText() {
        // Returns no text, so getText never exposes the token.
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Link)) return false;
        Link link = (Link) o;
        if (!Intrinsics.areEqual(this.token, link.token)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    public Link(String token) {
        // Rejecting a null token here keeps hashCode, which calls token.hashCode(), from failing
        // later.
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Link(token=", this.token, ")");
    }
}
