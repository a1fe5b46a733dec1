/*
 * An immutable pair of flags, password and totp, compared by value. equals and hashCode both read
 * the two flags, so instances with equal flags work as the same map or set key.
 */
package app.account;

public final class Demanded {
    public final boolean password;
    public final boolean totp;

    public Demanded(boolean password, boolean totp) {
        this.password = password;
        this.totp = totp;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Demanded)) {
            return false;
        }
        Demanded demanded = (Demanded) obj;
        return this.password == demanded.password && this.totp == demanded.totp;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: password true and totp false give 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.totp) + (Boolean.hashCode(this.password) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Demanded(password=" + this.password + ", totp=" + this.totp + ")";
    }
}
