package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the console backend: the auth/ routes. Sign-in (password with device
 * attestation and the authenticator as second factor, emailed code, one-time link, company SSO,
 * Google), registration, password reset, and the signed-in user's security settings: step-up,
 * email, password, mobile number, authenticator, Google link, anti-phishing code, devices,
 * sign-in history and alerts, web-console sign-in by QR code, and deleting the account.
 *
 * Errors follow what the app reads: a missing second factor is a 401 whose message is "2FA" (a
 * wrong one a 401 whose message names the 2FA code), a wrong emailed code a 401, a missing or
 * expired step-up ticket a 401 "Confirm it is you first", a blocked delete a 409, and on the QR
 * routes an unknown or expired code a 404 and a used one a 409.
 */
public final class AuthRoutes {
    /** The issuer an authenticator app shows next to the account. */
    public static final String TOTP_ISSUER = "PeltaTo";
    static final int CHALLENGE_TTL_SEC = 300;
    static final int WEB_LOGIN_TTL_SEC = 300;
    static final int LINK_TTL_SEC = 900;
    static final int VERIFIED_CODE_TTL_SEC = 600;
    static final int ALERT_DAYS = 30;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+[1-9][0-9]{6,14}");

    private final State state;
    /** Attestation challenges this backend issued and that are not spent yet: challenge -> expiry. */
    private final Map<String, Instant> challenges = new HashMap<>();
    /** Codes already checked whose flow needs another step (a second factor, the new password): "purpose:to:code" -> expiry. */
    private final Map<String, Instant> verifiedCodes = new HashMap<>();
    /** One-time sign-in tokens (SSO hand-over, sign-in links): token -> {kind, userId, expiresAt}. */
    private final Map<String, JsonObject> oneTime = new HashMap<>();
    /** Web-console sign-ins waiting for the app: code -> {code, status, createdAt, expiresAt, browser, os, ip, location, _userId, _token}. */
    private final Map<String, JsonObject> webLogins = new LinkedHashMap<>();
    /** Sign-in history, oldest first: SignInEntry shape + _userId, _sessionId, _device. */
    public final List<JsonObject> signIns = new ArrayList<>();
    /** Sign-ins from a device the user had not signed in from before, oldest first: SignInAlert shape + _userId. */
    public final List<JsonObject> alerts = new ArrayList<>();
    /** Deleted accounts: {userId, email, reason, description, at}. */
    public final List<JsonObject> deletions = new ArrayList<>();

    AuthRoutes(ConsoleBackend backend) {
        this.state = backend.state;
    }

    void register(Router r) {
        r.open("POST", "auth/attest/challenge", this::attestChallenge);
        r.open("POST", "auth/login", this::login);
        r.open("POST", "auth/register/code", this::registerCode);
        r.open("POST", "auth/register", this::register);
        r.open("POST", "auth/login/code", this::loginCode);
        r.open("POST", "auth/login/code/verify", this::loginCodeVerify);
        r.open("POST", "auth/login/link", this::loginLink);
        r.open("POST", "auth/sso", this::sso);
        r.open("POST", "auth/google", this::google);
        r.open("POST", "auth/password/forgot", this::passwordForgot);
        r.open("POST", "auth/password/verify", this::passwordVerify);
        r.open("POST", "auth/password/reset", this::passwordReset);
        r.add("POST", "auth/logout", this::logout);
        r.add("GET", "auth/me", this::me);
        r.add("PATCH", "auth/me", this::updateMe);
        r.add("POST", "auth/step-up/code", this::stepUpCode);
        r.add("POST", "auth/step-up", this::stepUp);
        r.add("POST", "auth/password", this::changePassword);
        r.add("POST", "auth/email/change", this::emailChange);
        r.add("POST", "auth/email/change/confirm", this::emailChangeConfirm);
        r.add("POST", "auth/mobile/code", this::mobileCode);
        r.add("POST", "auth/mobile", this::mobile);
        r.add("POST", "auth/mobile/remove", this::mobileRemove);
        r.add("POST", "auth/totp/setup", this::totpSetup);
        r.add("POST", "auth/totp/enable", this::totpEnable);
        r.add("POST", "auth/totp/disable", this::totpDisable);
        r.add("POST", "auth/google/link", this::googleLink);
        r.add("POST", "auth/google/unlink", this::googleUnlink);
        r.add("POST", "auth/anti-phishing", this::antiPhishing);
        r.add("POST", "auth/anti-phishing/remove", this::antiPhishingRemove);
        r.add("GET", "auth/sessions", this::sessions);
        r.add("POST", "auth/sessions/{id}/revoke", this::revokeSession);
        r.add("POST", "auth/sessions/revoke-others", this::revokeOthers);
        r.add("GET", "auth/sign-ins", this::signInsPage);
        r.add("GET", "auth/sign-in-alerts", this::signInAlerts);
        r.add("GET", "auth/delete-account/check", this::deleteCheck);
        r.add("POST", "auth/delete-account/code", this::deleteCode);
        r.add("POST", "auth/delete-account", this::deleteAccount);
        r.add("POST", "auth/qr/scan", this::qrScan);
        r.add("POST", "auth/qr/approve", this::qrApprove);
        r.add("POST", "auth/qr/cancel", this::qrCancel);
    }

    // --- for a run: what the web console and the other sign-in channels would hand out ---

    /** The web console asks for a QR sign-in: answers the text its QR code holds (the sign-in code). */
    public String startWebLogin() {
        return startWebLogin(null, null);
    }

    /** As {@link #startWebLogin()}, for a browser and operating system the console reports. */
    public String startWebLogin(String browser, String os) {
        synchronized (state) {
            String code = state.randomToken(16);
            webLogins.put(code, J.obj("code", code, "status", "pending", "createdAt", state.iso(),
                    "expiresAt", state.now().plusSeconds(WEB_LOGIN_TTL_SEC).toString(), "browser", browser, "os", os,
                    "ip", "127.0.0.1", "location", null, "_userId", null, "_token", null));
            return code;
        }
    }

    /**
     * What the web console polling for [code] would learn: {code, status (pending, scanned, approved,
     * cancelled or expired), createdAt, expiresAt, browser, os} and, once approved, the new session's
     * token and the user; null for a code never issued.
     */
    public JsonObject webLoginState(String code) {
        synchronized (state) {
            JsonObject w = code == null ? null : webLogins.get(code.trim());
            if (w == null) return null;
            JsonObject v = J.pub(w).getAsJsonObject();
            v.addProperty("status", webStatus(w));
            if ("approved".equals(webStatus(w))) {
                JsonObject user = state.users.get(J.str(w, "_userId"));
                JsonObject s = state.sessionByToken(J.str(w, "_token"));
                v.addProperty("token", J.str(w, "_token"));
                v.add("user", user == null ? null : view(user, s));
            }
            return v;
        }
    }

    /** A one-time SSO token for the user with [email], as the company's identity provider would hand the app (the /sso#token= link). */
    public String issueSsoToken(String email) {
        return issueOneTime("sso", email);
    }

    /** A one-time sign-in link token for the user with [email] (the /sso#link= link of a sign-in mail). */
    public String issueLoginLink(String email) {
        return issueOneTime("link", email);
    }

    private String issueOneTime(String kind, String email) {
        synchronized (state) {
            JsonObject user = state.userByEmail(email);
            if (user == null) throw new IllegalArgumentException("no user " + email);
            String token = state.randomToken(24);
            oneTime.put(token, J.obj("kind", kind, "userId", J.str(user, "id"),
                    "expiresAt", state.now().plusSeconds(LINK_TTL_SEC).toString()));
            return token;
        }
    }

    // --- device attestation and password sign-in ---

    /** POST auth/attest/challenge: a one-time challenge the Play Integrity token must be bound to. */
    private Object attestChallenge(Call call) {
        challenges.values().removeIf(until -> until.isBefore(state.now()));
        String challenge = state.randomToken(24);
        challenges.put(challenge, state.now().plusSeconds(CHALLENGE_TTL_SEC));
        return J.obj("challenge", challenge, "ttlSec", CHALLENGE_TTL_SEC, "required", true);
    }

    /** POST auth/login: attestation, then email and password, then the authenticator code when the account has one. */
    private Object login(Call call) {
        String username = call.need("username");
        String password = raw(call, "password");
        if (password == null) throw ApiError.badRequest("password is required");
        JsonObject user = state.userByEmail(username);
        try {
            attest(call);
        } catch (ApiError e) {
            if (user != null) attempt(user, call, "password", "failed", null);
            throw e;
        }
        if (user == null || !state.passwordMatches(user, password)) {
            if (user != null) attempt(user, call, "password", "wrong_password", null);
            throw new ApiError(401, "INVALID_CREDENTIALS", "Wrong email or password");
        }
        active(user);
        secondFactor(user, call, "password", call.opt("totp"));
        return signedIn(user, call, "password");
    }

    /** Checks the body's attestation {platform, challenge, token, appId}: a challenge issued here and not spent, and a token bound to it for this app. */
    private void attest(Call call) {
        JsonElement a = call.body().get("attestation");
        if (!(a instanceof JsonObject att) || J.str(att, "token") == null || J.str(att, "challenge") == null) {
            throw new ApiError(403, "ATTESTATION_REQUIRED", "This app could not be verified: the device attestation is missing");
        }
        String challenge = J.str(att, "challenge");
        Instant until = challenges.remove(challenge);
        if (until == null) {
            throw new ApiError(403, "ATTESTATION_FAILED", "This app could not be verified: the attestation challenge was not issued here or was already used");
        }
        if (until.isBefore(state.now())) {
            throw new ApiError(403, "ATTESTATION_FAILED", "This app could not be verified: the attestation challenge has expired, try again");
        }
        String reason = Attestation.verify(J.str(att, "token"), challenge, ConsoleBackend.APP_PACKAGE);
        if (reason != null) {
            throw new ApiError(403, "ATTESTATION_FAILED", "This app could not be verified: device attestation failed (" + reason + ")");
        }
    }

    /** The authenticator check of a sign-in: nothing without an authenticator; a 401 "2FA" asks for the code. */
    private void secondFactor(JsonObject user, Call call, String method, String totp) {
        if (!J.bool(user, "totpEnabled")) return;
        if (totp == null) throw new ApiError(401, "TOTP_REQUIRED", "2FA");
        if (!Totp.verify(J.str(user, "_totpSecret"), totp, state.now())) {
            attempt(user, call, method, "wrong_totp", null);
            throw new ApiError(401, "INVALID_TOTP", "The 2FA code is not right");
        }
    }

    private static void active(JsonObject user) {
        String status = J.str(user, "status");
        if (status != null && !"active".equalsIgnoreCase(status)) throw ApiError.forbidden("This account is disabled");
    }

    // --- registration and the other ways in ---

    /** POST auth/register/code: emails the code that confirms the address of a new account. */
    private Object registerCode(Call call) {
        String email = email(call.need("email"));
        attest(call);
        if (state.userByEmail(email) != null) throw ApiError.conflict("An account with this email already exists");
        JsonObject sent = state.sendCode("mail", email, "register", null);
        return J.obj("required", true, "ttlSec", sent.get("ttlSec"), "resendInSec", sent.get("resendInSec"));
    }

    /** POST auth/register: the emailed code proves the address; the new account is signed in. */
    private Object register(Call call) {
        String email = email(call.need("email"));
        String password = newPassword(raw(call, "password"));
        String nickname = call.opt("nickname");
        if (nickname != null && nickname.length() > 50) throw ApiError.badRequest("The name can have at most 50 characters");
        String code = call.opt("code");
        if (code == null) throw ApiError.badRequest("Confirm the email first: ask for a code and send it with the registration");
        if (state.userByEmail(email) != null) throw ApiError.conflict("An account with this email already exists");
        spend(email, "register", code);
        JsonObject user = state.createUser(email, password, nickname != null ? nickname : email.substring(0, email.indexOf('@')));
        return signedIn(user, call, "register");
    }

    /** POST auth/login/code: emails a sign-in code. */
    private Object loginCode(Call call) {
        String email = email(call.need("email"));
        attest(call);
        JsonObject user = state.userByEmail(email);
        if (user == null) throw ApiError.notFound("No account uses this email");
        active(user);
        return state.sendCode("mail", J.str(user, "email"), "login", J.str(user, "id"));
    }

    /** POST auth/login/code/verify: the emailed code, then the authenticator code when the account has one (the code stays good for that retry). */
    private Object loginCodeVerify(Call call) {
        String email = call.need("email");
        String code = call.need("code");
        JsonObject user = state.userByEmail(email);
        if (user == null) throw new ApiError(401, "INVALID_CODE", "The code is not right");
        String to = J.str(user, "email");
        try {
            spend(to, "login", code);
        } catch (ApiError e) {
            attempt(user, call, "code", "wrong_code", null);
            throw e;
        }
        active(user);
        try {
            secondFactor(user, call, "code", call.opt("totp"));
        } catch (ApiError e) {
            keepVerified(to, "login", code);
            throw e;
        }
        return signedIn(user, call, "code");
    }

    /** POST auth/login/link: a one-time sign-in link, then the authenticator code when the account has one. */
    private Object loginLink(Call call) {
        String token = call.need("token");
        JsonObject user = oneTimeUser(token, "link");
        active(user);
        secondFactor(user, call, "link", call.opt("totp"));
        oneTime.remove(token);
        return signedIn(user, call, "link");
    }

    /** POST auth/sso: a one-time token from the company's identity provider. */
    private Object sso(Call call) {
        String token = call.need("token");
        JsonObject user = oneTimeUser(token, "sso");
        active(user);
        oneTime.remove(token);
        return signedIn(user, call, "sso");
    }

    private JsonObject oneTimeUser(String token, String kind) {
        JsonObject t = oneTime.get(token);
        if (t == null || !kind.equals(J.str(t, "kind")) || Instant.parse(J.str(t, "expiresAt")).isBefore(state.now())) {
            if (t != null && Instant.parse(J.str(t, "expiresAt")).isBefore(state.now())) oneTime.remove(token);
            throw new ApiError(401, "LINK_INVALID", "This sign-in link is not valid or has expired");
        }
        JsonObject user = state.users.get(J.str(t, "userId"));
        if (user == null) throw new ApiError(401, "LINK_INVALID", "This sign-in link is not valid or has expired");
        return user;
    }

    /** POST auth/google: a Google ID token; an unknown Google account is a 404 unless [create] asks for a new account. */
    private Object google(Call call) {
        JsonObject claims = googleClaims(call.need("credential"));
        boolean create = J.bool(call.body(), "create");
        JsonObject user = userByGoogle(J.str(claims, "sub"));
        if (user == null) {
            String email = J.str(claims, "email");
            if (email == null) throw ApiError.badRequest("The Google account has no email address");
            if (state.userByEmail(email) != null) {
                throw ApiError.conflict("An account with " + email.toLowerCase(Locale.ROOT)
                        + " already exists. Sign in with its password, then link Google under Security.");
            }
            if (!create) throw ApiError.notFound("No account is linked to this Google account");
            String name = J.str(claims, "name");
            user = state.createUser(email, null, name != null && !name.isBlank() ? name : email.substring(0, email.indexOf('@')));
            linkGoogle(user, claims);
            return signedIn(user, call, "google");
        }
        active(user);
        secondFactor(user, call, "google", call.opt("totp"));
        return signedIn(user, call, "google");
    }

    private JsonObject googleClaims(String credential) {
        JsonObject claims = GoogleIdToken.verify(credential, state.now());
        if (claims == null) throw new ApiError(401, "GOOGLE_INVALID", "The Google sign-in could not be verified");
        if (!GoogleIdToken.CLIENT_ID.equals(J.str(claims, "aud"))) {
            throw new ApiError(401, "GOOGLE_INVALID", "The Google sign-in was issued for another app");
        }
        return claims;
    }

    private JsonObject userByGoogle(String sub) {
        for (JsonObject u : state.users.values()) if (sub != null && sub.equals(J.str(u, "_googleSub"))) return u;
        return null;
    }

    private static void linkGoogle(JsonObject user, JsonObject claims) {
        user.addProperty("_googleSub", J.str(claims, "sub"));
        user.addProperty("googleLinked", true);
        user.addProperty("googleEmail", J.str(claims, "email"));
    }

    // --- password reset (no session) ---

    /** POST auth/password/forgot: emails a reset code. */
    private Object passwordForgot(Call call) {
        String email = email(call.need("email"));
        attest(call);
        JsonObject user = state.userByEmail(email);
        if (user == null) throw ApiError.notFound("No account uses this email");
        return state.sendCode("mail", J.str(user, "email"), "password-reset", J.str(user, "id"));
    }

    /** POST auth/password/verify: checks the reset code; it stays good for the reset that follows. */
    private Object passwordVerify(Call call) {
        String email = call.need("email");
        String code = call.need("code");
        JsonObject user = state.userByEmail(email);
        if (user == null) throw new ApiError(401, "INVALID_CODE", "The code is not right");
        spend(J.str(user, "email"), "password-reset", code);
        keepVerified(J.str(user, "email"), "password-reset", code);
        return J.ok();
    }

    /** POST auth/password/reset: the reset code and the new password; every device is signed out. */
    private Object passwordReset(Call call) {
        String email = call.need("email");
        String code = call.need("code");
        String password = newPassword(raw(call, "newPassword"));
        JsonObject user = state.userByEmail(email);
        if (user == null) throw new ApiError(401, "INVALID_CODE", "The code is not right");
        spend(J.str(user, "email"), "password-reset", code);
        state.setPassword(user, password);
        for (JsonObject s : sessionsOf(J.str(user, "id"))) state.revoke(s);
        return J.ok();
    }

    // --- the signed-in user ---

    /** POST auth/logout: ends the calling session (the token sent, in either form of the call). */
    private Object logout(Call call) {
        state.revoke(call.session());
        return J.ok();
    }

    /** GET auth/me. */
    private Object me(Call call) {
        JsonObject s = call.session();
        s.addProperty("lastSeenAt", state.iso());
        return view(call.user(), s);
    }

    /** PATCH auth/me: the display name. */
    private Object updateMe(Call call) {
        String nickname = call.need("nickname");
        if (nickname.length() > 50) throw ApiError.badRequest("The name can have at most 50 characters");
        JsonObject user = call.user();
        user.addProperty("nickname", nickname);
        return view(user, call.session());
    }

    /** POST auth/step-up/code: emails the code of a step-up check. */
    private Object stepUpCode(Call call) {
        JsonObject user = call.user();
        return state.sendCode("mail", J.str(user, "email"), "step-up", J.str(user, "id"));
    }

    /**
     * POST auth/step-up: what the user's stepUp mode asks for (password, authenticator code, both,
     * or for an account with neither the emailed code) buys a short-lived ticket.
     */
    private Object stepUp(Call call) {
        JsonObject user = call.user();
        String mode = stepUpMode(user);
        if (mode.equals("email")) {
            String code = call.opt("code");
            if (code == null) throw ApiError.badRequest("Enter the code we emailed you");
            spend(J.str(user, "email"), "step-up", code);
        } else {
            if (mode.contains("password")) checkPassword(user, raw(call, "password"));
            if (mode.contains("totp")) checkTotp(user, call.opt("totp"));
        }
        return state.issueTicket(J.str(user, "id"));
    }

    /** POST auth/password: the current password and a new one. */
    private Object changePassword(Call call) {
        JsonObject user = call.user();
        String current = raw(call, "currentPassword");
        String next = newPassword(raw(call, "newPassword"));
        if (current == null) throw ApiError.badRequest("currentPassword is required");
        if (!J.bool(user, "hasPassword")) throw ApiError.badRequest("This account has no password yet; set one with Forgot password");
        if (!state.passwordMatches(user, current)) throw new ApiError(401, "INVALID_PASSWORD", "The current password is not right");
        state.setPassword(user, next);
        return J.ok();
    }

    /** POST auth/email/change: under a ticket, emails a code to the new address. */
    private Object emailChange(Call call) {
        JsonObject user = call.user();
        ticket(call);
        String email = email(call.need("email"));
        if (email.equalsIgnoreCase(J.str(user, "email"))) throw ApiError.badRequest("This is already your email");
        if (state.userByEmail(email) != null) throw ApiError.conflict("Another account uses this email");
        return state.sendCode("mail", email, "email-change", J.str(user, "id"));
    }

    /** POST auth/email/change/confirm: the code sent to the new address; every session ends and this device gets a new one. */
    private Object emailChangeConfirm(Call call) {
        JsonObject user = call.user();
        JsonObject current = call.session();
        ticket(call);
        String email = email(call.need("email"));
        String code = call.need("code");
        if (state.userByEmail(email) != null && state.userByEmail(email) != user) throw ApiError.conflict("Another account uses this email");
        spend(email, "email-change", code);
        user.addProperty("email", email);
        user.addProperty("username", email);
        String method = J.str(current, "method");
        for (JsonObject s : sessionsOf(J.str(user, "id"))) state.revoke(s);
        JsonObject result = state.loginResult(user, call, method == null ? "password" : method);
        result.add("user", view(user, sessionOf(result)));
        return result;
    }

    /** POST auth/mobile/code: under a ticket, texts a code to the number. */
    private Object mobileCode(Call call) {
        JsonObject user = call.user();
        ticket(call);
        String phone = phone(call.need("phone"));
        if (phone.equals(J.str(user, "phone"))) throw ApiError.badRequest("This number is already on your account");
        if (phoneOwner(phone, user) != null) throw ApiError.conflict("Another account uses this number");
        return state.sendCode("sms", phone, "mobile", J.str(user, "id"));
    }

    /** POST auth/mobile: under a ticket, the texted code puts the number on the account. */
    private Object mobile(Call call) {
        JsonObject user = call.user();
        ticket(call);
        String phone = phone(call.need("phone"));
        String code = call.need("code");
        if (phoneOwner(phone, user) != null) throw ApiError.conflict("Another account uses this number");
        spend(phone, "mobile", code);
        user.addProperty("phone", phone);
        user.addProperty("phoneAddedAt", state.iso());
        return view(user, call.session());
    }

    /** POST auth/mobile/remove: under a ticket. */
    private Object mobileRemove(Call call) {
        JsonObject user = call.user();
        ticket(call);
        if (J.str(user, "phone") == null) throw ApiError.badRequest("There is no mobile number on this account");
        user.addProperty("phone", (String) null);
        user.addProperty("phoneAddedAt", (String) null);
        return view(user, call.session());
    }

    private JsonObject phoneOwner(String phone, JsonObject except) {
        for (JsonObject u : state.users.values()) if (u != except && phone.equals(J.str(u, "phone"))) return u;
        return null;
    }

    // --- authenticator (TOTP) ---

    /** POST auth/totp/setup: a new secret and its otpauth URI, pending until enable checks a code of it. */
    private Object totpSetup(Call call) {
        JsonObject user = call.user();
        if (J.bool(user, "totpEnabled")) throw ApiError.conflict("The authenticator is already on");
        String secret = Totp.newSecret();
        user.addProperty("_totpPending", secret);
        return J.obj("secret", secret, "otpauthUrl", Totp.uri(TOTP_ISSUER, J.str(user, "email"), secret));
    }

    /** POST auth/totp/enable: the pending secret and a current code of it. */
    private Object totpEnable(Call call) {
        JsonObject user = call.user();
        String secret = call.need("secret");
        String code = call.need("code");
        if (J.bool(user, "totpEnabled")) throw ApiError.conflict("The authenticator is already on");
        if (!secret.equals(J.str(user, "_totpPending"))) throw ApiError.badRequest("This setup is no longer valid; start the authenticator setup again");
        if (!Totp.verify(secret, code, state.now())) throw new ApiError(401, "INVALID_TOTP", "The 2FA code is not right");
        user.addProperty("_totpSecret", secret);
        user.remove("_totpPending");
        user.addProperty("totpEnabled", true);
        return J.ok();
    }

    /** POST auth/totp/disable: a current code; refused while a workspace of the user requires 2FA. */
    private Object totpDisable(Call call) {
        JsonObject user = call.user();
        String code = call.need("code");
        if (!J.bool(user, "totpEnabled")) throw ApiError.badRequest("The authenticator is not on");
        if (!Totp.verify(J.str(user, "_totpSecret"), code, state.now())) throw new ApiError(401, "INVALID_TOTP", "The 2FA code is not right");
        for (JsonObject w : state.workspacesOf(J.str(user, "id"))) {
            if (J.bool(w, "requireTwoFactor")) throw ApiError.conflict("Workspace " + J.str(w, "name") + " requires 2FA for its members");
        }
        user.addProperty("totpEnabled", false);
        user.remove("_totpSecret");
        return J.ok();
    }

    // --- Google link, anti-phishing code ---

    /** POST auth/google/link: under a ticket, a Google ID token links that Google account. */
    private Object googleLink(Call call) {
        JsonObject user = call.user();
        String credential = call.need("credential");
        ticket(call);
        JsonObject claims = googleClaims(credential);
        JsonObject owner = userByGoogle(J.str(claims, "sub"));
        if (owner != null && owner != user) throw ApiError.conflict("This Google account is linked to another account");
        linkGoogle(user, claims);
        return view(user, call.session());
    }

    /** POST auth/google/unlink: under a ticket; an account without a password keeps Google, its only way in. */
    private Object googleUnlink(Call call) {
        JsonObject user = call.user();
        ticket(call);
        if (!J.bool(user, "googleLinked")) throw ApiError.badRequest("No Google account is linked");
        if (!J.bool(user, "hasPassword")) throw ApiError.conflict("Set a password first, or you could not sign in any more");
        user.remove("_googleSub");
        user.addProperty("googleLinked", false);
        user.addProperty("googleEmail", (String) null);
        return view(user, call.session());
    }

    /** POST auth/anti-phishing: sets the code shown in our mails; changing an existing one needs a ticket. */
    private Object antiPhishing(Call call) {
        JsonObject user = call.user();
        String code = call.need("code");
        if (code.length() < 4 || code.length() > 32) throw ApiError.badRequest("The code needs 4 to 32 characters");
        if (J.str(user, "antiPhishingCode") != null || call.opt("ticket") != null) ticket(call);
        user.addProperty("antiPhishingCode", code);
        return view(user, call.session());
    }

    /** POST auth/anti-phishing/remove: under a ticket. */
    private Object antiPhishingRemove(Call call) {
        JsonObject user = call.user();
        ticket(call);
        user.addProperty("antiPhishingCode", (String) null);
        return view(user, call.session());
    }

    // --- devices, history, alerts ---

    /** GET auth/sessions: the user's live sessions, this one first, then the most recently seen. */
    private Object sessions(Call call) {
        String current = J.str(call.session(), "id");
        List<JsonObject> list = sessionsOf(call.userId());
        list.sort((a, b) -> {
            if (J.str(a, "id").equals(current) != J.str(b, "id").equals(current)) return J.str(a, "id").equals(current) ? -1 : 1;
            return String.valueOf(J.str(b, "lastSeenAt")).compareTo(String.valueOf(J.str(a, "lastSeenAt")));
        });
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            JsonObject v = J.pub(s).getAsJsonObject();
            v.addProperty("current", J.str(s, "id").equals(current));
            out.add(v);
        }
        return J.obj("sessions", out);
    }

    /** POST auth/sessions/{id}/revoke: signs one of the user's devices out. */
    private Object revokeSession(Call call) {
        JsonObject s = state.sessions.get(call.param("id"));
        if (s == null || J.bool(s, "_revoked") || !call.userId().equals(J.str(s, "_userId"))) throw ApiError.notFound("Session not found");
        state.revoke(s);
        return J.ok();
    }

    /** POST auth/sessions/revoke-others: under a ticket, signs out every device but this one. */
    private Object revokeOthers(Call call) {
        ticket(call);
        String current = J.str(call.session(), "id");
        int n = 0;
        for (JsonObject s : sessionsOf(call.userId())) {
            if (!J.str(s, "id").equals(current)) {
                state.revoke(s);
                n++;
            }
        }
        return J.obj("ok", true, "revoked", n);
    }

    /** GET auth/sign-ins?before&limit: the user's sign-in attempts, newest first, [before] being the id of the last one seen. */
    private Object signInsPage(Call call) {
        String uid = call.userId();
        String before = call.query("before");
        int limit = Math.max(1, Math.min(100, call.queryInt("limit", 30)));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = signIns.size() - 1; i >= 0; i--) if (uid.equals(J.str(signIns.get(i), "_userId"))) mine.add(signIns.get(i));
        int start = 0;
        if (before != null) {
            start = -1;
            for (int i = 0; i < mine.size(); i++) if (before.equals(J.str(mine.get(i), "id"))) start = i + 1;
            if (start < 0) throw ApiError.badRequest("before is not one of your sign-ins");
        }
        int end = Math.min(mine.size(), start + limit);
        JsonArray items = J.pubAll(mine.subList(start, end));
        return J.obj("items", items, "nextBefore", end < mine.size() ? J.str(mine.get(end - 1), "id") : null);
    }

    /** GET auth/sign-in-alerts: sign-ins of the last 30 days from a new device, newest first, other than this session's. */
    private Object signInAlerts(Call call) {
        String uid = call.userId();
        String current = J.str(call.session(), "id");
        Instant since = state.now().minus(Duration.ofDays(ALERT_DAYS));
        JsonArray out = new JsonArray();
        for (int i = alerts.size() - 1; i >= 0; i--) {
            JsonObject a = alerts.get(i);
            if (uid.equals(J.str(a, "_userId")) && !current.equals(J.str(a, "sessionId"))
                    && Instant.parse(J.str(a, "at")).isAfter(since)) {
                out.add(J.pub(a));
            }
        }
        return J.obj("alerts", out);
    }

    // --- deleting the account ---

    /** GET auth/delete-account/check: the workspaces that block it and the proof the delete will ask for. */
    private Object deleteCheck(Call call) {
        JsonObject user = call.user();
        boolean password = J.bool(user, "hasPassword");
        boolean totp = J.bool(user, "totpEnabled");
        return J.obj("blockers", blockers(J.str(user, "id")), "needsPassword", password, "needsTotp", totp,
                "needsEmailCode", !password && !totp);
    }

    /** POST auth/delete-account/code: emails the code that confirms the delete. */
    private Object deleteCode(Call call) {
        JsonObject user = call.user();
        return state.sendCode("mail", J.str(user, "email"), "delete-account", J.str(user, "id"));
    }

    /**
     * POST auth/delete-account: refused (409) while a workspace would be left without an admin;
     * otherwise the proof of the check, then the user goes, with the workspaces only they belonged to.
     */
    private Object deleteAccount(Call call) {
        JsonObject user = call.user();
        String uid = J.str(user, "id");
        JsonArray blockers = blockers(uid);
        if (!blockers.isEmpty()) {
            throw ApiError.conflict("Make someone else an admin of " + blockers.get(0).getAsJsonObject().get("name").getAsString()
                    + (blockers.size() > 1 ? " and " + (blockers.size() - 1) + " more workspace(s)" : "") + " first");
        }
        boolean password = J.bool(user, "hasPassword");
        boolean totp = J.bool(user, "totpEnabled");
        if (password) checkPassword(user, raw(call, "password"));
        if (totp) checkTotp(user, call.opt("totp"));
        if (!password && !totp) {
            String code = call.opt("code");
            if (code == null) throw ApiError.badRequest("Enter the code we emailed you");
            spend(J.str(user, "email"), "delete-account", code);
        }
        for (JsonObject w : state.workspacesOf(uid)) {
            JsonObject members = J.child(w, "_members");
            if (members.size() == 1) {
                removeWorkspace(w);
            } else {
                members.remove(uid);
                for (Map.Entry<String, JsonElement> e : J.child(w, "_assignees").entrySet()) {
                    if (e.getValue() instanceof JsonArray a) {
                        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (uid.equals(it.next().getAsString())) it.remove();
                    }
                }
            }
        }
        for (JsonObject s : sessionsOf(uid)) state.revoke(s);
        state.users.remove(uid);
        deletions.add(J.obj("userId", uid, "email", J.str(user, "email"), "reason", call.opt("reason"),
                "description", call.opt("description"), "at", state.iso()));
        return J.ok();
    }

    /** Workspaces where the user is the only admin and others are members: DeleteBlocker shape. */
    private JsonArray blockers(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject w : state.workspacesOf(uid)) {
            JsonObject members = J.child(w, "_members");
            if (!"admin".equals(state.roleOf(w, uid)) || members.size() < 2) continue;
            boolean otherAdmin = false;
            for (String m : members.keySet()) if (!m.equals(uid) && "admin".equals(state.roleOf(w, m))) otherAdmin = true;
            if (!otherAdmin) {
                out.add(J.obj("workspaceId", J.str(w, "id"), "name", J.str(w, "name"), "members", members.size(),
                        "accounts", state.accountsOf(J.str(w, "id")).size()));
            }
        }
        return out;
    }

    /** Removes a workspace nobody else belongs to, with its accounts and their chats, messages and queue. */
    private void removeWorkspace(JsonObject w) {
        String wid = J.str(w, "id");
        for (JsonObject a : state.accountsOf(wid)) {
            String aid = J.str(a, "id");
            state.chats.values().removeIf(c -> aid.equals(J.str(c, "accountId")));
            state.messages.values().removeIf(m -> aid.equals(J.str(m, "accountId")));
            state.outbound.values().removeIf(o -> aid.equals(J.str(o, "_accountId")));
            state.changes.removeIf(ch -> aid.equals(J.str(ch, "accountId")));
            state.accounts.remove(aid);
        }
        state.workspaces.remove(wid);
    }

    // --- web-console sign-in by QR code ---

    /** POST auth/qr/scan: the app read a console's QR code; answers who is asking, for the user to approve. */
    private Object qrScan(Call call) {
        JsonObject w = webLogin(call.need("code"));
        String uid = call.userId();
        String status = webStatus(w);
        if (status.equals("pending")) {
            w.addProperty("status", "scanned");
            w.addProperty("_userId", uid);
        } else if (!(status.equals("scanned") && uid.equals(J.str(w, "_userId")))) {
            throw ApiError.conflict("This sign-in code was already used");
        }
        return J.obj("browser", J.str(w, "browser"), "os", J.str(w, "os"), "ip", J.str(w, "ip"),
                "location", J.str(w, "location"), "createdAt", J.str(w, "createdAt"));
    }

    /** POST auth/qr/approve: the console that showed the code gets a session of this user. */
    private Object qrApprove(Call call) {
        JsonObject w = webLogin(call.need("code"));
        String uid = call.userId();
        if (!"scanned".equals(webStatus(w)) || !uid.equals(J.str(w, "_userId"))) {
            throw ApiError.conflict("pending".equals(webStatus(w)) ? "Scan the code first" : "This sign-in code was already used");
        }
        JsonObject user = call.user();
        JsonObject s = state.openSession(user, null, "qr");
        s.addProperty("browser", J.str(w, "browser"));
        s.addProperty("os", J.str(w, "os"));
        w.addProperty("status", "approved");
        w.addProperty("_token", J.str(s, "_token"));
        w.addProperty("approvedAt", state.iso());
        signIns.add(entry(user, null, "qr", "ok", s, J.str(w, "browser"), J.str(w, "os")));
        return J.ok();
    }

    /** POST auth/qr/cancel: the user turned the console's sign-in down. */
    private Object qrCancel(Call call) {
        JsonObject w = webLogin(call.need("code"));
        String status = webStatus(w);
        boolean mine = J.str(w, "_userId") == null || call.userId().equals(J.str(w, "_userId"));
        if (!(status.equals("pending") || status.equals("scanned")) || !mine) throw ApiError.conflict("This sign-in code was already used");
        w.addProperty("status", "cancelled");
        w.addProperty("_userId", call.userId());
        return J.ok();
    }

    /** The web sign-in of [code]; a 404 for one never issued or expired. */
    private JsonObject webLogin(String code) {
        JsonObject w = webLogins.get(code.trim());
        if (w == null || "expired".equals(webStatus(w))) throw ApiError.notFound("This sign-in code is not valid or has expired");
        return w;
    }

    private String webStatus(JsonObject w) {
        String status = J.str(w, "status");
        boolean open = "pending".equals(status) || "scanned".equals(status);
        return open && Instant.parse(J.str(w, "expiresAt")).isBefore(state.now()) ? "expired" : status;
    }

    // --- shared steps ---

    /** Opens the session of a successful sign-in, records it, and raises an alert for a device the user had not used. */
    private JsonObject signedIn(JsonObject user, Call call, String method) {
        String uid = J.str(user, "id");
        String device = deviceKey(call);
        boolean before = false;
        boolean known = false;
        for (JsonObject e : signIns) {
            if (uid.equals(J.str(e, "_userId")) && "ok".equals(J.str(e, "outcome"))) {
                before = true;
                if (device.equals(J.str(e, "_device"))) known = true;
            }
        }
        JsonObject result = state.loginResult(user, call, method);
        JsonObject s = sessionOf(result);
        JsonObject entry = entry(user, call, method, "ok", s, null, null);
        signIns.add(entry);
        if (before && !known) {
            alerts.add(J.obj("sessionId", J.str(s, "id"), "at", J.str(entry, "at"), "client", J.str(entry, "client"),
                    "deviceLabel", J.str(entry, "deviceLabel"), "browser", null, "os", null, "ip", J.str(entry, "ip"),
                    "location", null, "method", method, "_userId", uid));
        }
        result.add("user", view(user, s));
        return result;
    }

    /** Records a refused sign-in attempt of a known user. */
    private void attempt(JsonObject user, Call call, String method, String outcome, JsonObject session) {
        signIns.add(entry(user, call, method, outcome, session, null, null));
    }

    private JsonObject entry(JsonObject user, Call call, String method, String outcome, JsonObject session, String browser, String os) {
        String client = call == null ? null : call.header("X-MC-Client");
        return J.obj("id", state.newId("sin"), "at", state.iso(), "outcome", outcome, "method", method,
                "client", client == null ? "web" : client, "deviceLabel", call == null ? null : call.header("X-MC-Device"),
                "browser", browser, "os", os, "ip", "127.0.0.1", "location", null,
                "_userId", J.str(user, "id"), "_sessionId", session == null ? null : J.str(session, "id"), "_device", deviceKey(call));
    }

    /** What tells one device from another: the app's client and device id headers. */
    private static String deviceKey(Call call) {
        String client = call == null ? null : call.header("X-MC-Client");
        String device = call == null ? null : call.header("X-MC-Device");
        return (client == null ? "web" : client) + ":" + (device == null ? "" : device);
    }

    private JsonObject sessionOf(JsonObject loginResult) {
        return state.sessions.get(J.str(loginResult.getAsJsonObject("user"), "sessionId"));
    }

    /** The user's sessions that are still good. */
    private List<JsonObject> sessionsOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : state.sessions.values()) if (userId.equals(J.str(s, "_userId")) && !J.bool(s, "_revoked")) out.add(s);
        return out;
    }

    /** The User the API shows, with the step-up mode the app reads. */
    public JsonObject view(JsonObject user, JsonObject session) {
        JsonObject v = state.userView(user, session);
        v.addProperty("stepUp", stepUpMode(user));
        return v;
    }

    /** What a step-up check asks of the user: "password+totp", "password", "totp", or "email" for an account with neither. */
    public static String stepUpMode(JsonObject user) {
        boolean password = J.bool(user, "hasPassword");
        boolean totp = J.bool(user, "totpEnabled");
        return password && totp ? "password+totp" : password ? "password" : totp ? "totp" : "email";
    }

    private void checkPassword(JsonObject user, String password) {
        if (password == null) throw new ApiError(401, "PASSWORD_REQUIRED", "Enter your password");
        if (!state.passwordMatches(user, password)) throw new ApiError(401, "INVALID_PASSWORD", "Wrong password");
    }

    private void checkTotp(JsonObject user, String totp) {
        if (totp == null) throw new ApiError(401, "TOTP_REQUIRED", "2FA");
        if (!Totp.verify(J.str(user, "_totpSecret"), totp, state.now())) throw new ApiError(401, "INVALID_TOTP", "The 2FA code is not right");
    }

    /** The step-up ticket of the body; a missing or expired one is a 401 the app answers with a new step-up. */
    private void ticket(Call call) {
        state.requireTicket(call.userId(), call.opt("ticket"));
    }

    /** Spends an emailed or texted code, or one already checked earlier in the same flow; a wrong one is a 401. */
    private void spend(String to, String purpose, String code) {
        Instant until = verifiedCodes.remove(purpose + ":" + to.toLowerCase(Locale.ROOT) + ":" + code.trim());
        if (until != null && until.isAfter(state.now())) return;
        try {
            state.checkCode(to, purpose, code);
        } catch (ApiError e) {
            throw e.status == 400 ? new ApiError(401, "Bad Request".equals(e.error) ? "INVALID_CODE" : e.error, e.getMessage()) : e;
        }
    }

    /** Keeps a checked code good for the next step of its flow. */
    private void keepVerified(String to, String purpose, String code) {
        verifiedCodes.put(purpose + ":" + to.toLowerCase(Locale.ROOT) + ":" + code.trim(), state.now().plusSeconds(VERIFIED_CODE_TTL_SEC));
    }

    /** A body field as sent (passwords are not trimmed); null when missing or empty. */
    private static String raw(Call call, String field) {
        String v = J.str(call.body(), field);
        return v == null || v.isEmpty() ? null : v;
    }

    private static String email(String email) {
        String e = email.trim().toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(e).matches() || e.length() > 254) throw ApiError.badRequest("Enter a valid email address");
        return e;
    }

    private static String newPassword(String password) {
        if (password == null) throw ApiError.badRequest("password is required");
        if (password.length() < 6) throw ApiError.badRequest("The password needs at least 6 characters");
        if (password.length() > 128) throw ApiError.badRequest("The password can have at most 128 characters");
        return password;
    }

    private static String phone(String phone) {
        String p = phone.replaceAll("[\\s()-]", "");
        if (!PHONE.matcher(p).matches()) throw ApiError.badRequest("Enter the number in international format, like +15550100123");
        return p;
    }
}
