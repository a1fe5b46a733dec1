package app.chat2;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * How a session signed in, as the server names it in a session's or sign-in entry's method
 * ({@link #key}, lowercase): with the password, Google, an emailed code, a sign-in link, the
 * console's QR code, company SSO, or by registering. The device screens show it by its label
 * (DeviceUtils.getSigninMethodLabel, which relies on this order).
 */
public enum SigninMethod {
    PASSWORD("password"),
    GOOGLE("google"),
    CODE("code"),
    LINK("link"),
    QR("qr"),
    SSO("sso"),
    REGISTER("register");

    /** Every method, in declaration order. */
    public static final List<SigninMethod> entries = ArraysKt.asList(values());

    public final String key;

    SigninMethod(String key) {
        this.key = key;
    }
}
