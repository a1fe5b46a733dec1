/*
 * Value object with three flags: two instances are equal only when password, totp and emailCode
 * all match. Its hash is built from the same three flags, so equal objects hash alike.
 */
package app.account;

import app.util.StringUtils;

public final class DeleteProof {
    public final boolean password;
    public final boolean totp;
    public final boolean emailCode;

    public DeleteProof(boolean password, boolean totp, boolean emailCode) {
        this.password = password;
        this.totp = totp;
        this.emailCode = emailCode;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeleteProof)) return false;
        DeleteProof other = (DeleteProof) o;
        if (this.password != other.password) return false;
        if (this.totp != other.totp) return false;
        return this.emailCode == other.emailCode;
    }

    @Override public final int hashCode() {
        int result = Boolean.hashCode(this.password);
        result = StringUtils.combineHash(result * 31, 31, this.totp);
        return Boolean.hashCode(this.emailCode) + result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteProof(password=");
        sb.append(this.password);
        sb.append(", totp=");
        sb.append(this.totp);
        sb.append(", emailCode=");
        // The builder already holds the prefix and the first two fields; appendLast is given
        // emailCode and the closing bracket to finish the text.
        return StringUtils.appendLast(sb, this.emailCode, ")");
    }
}
