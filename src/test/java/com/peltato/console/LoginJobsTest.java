package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.AuthRoutes;
import backend.GoogleIdToken;
import backend.J;
import backend.Totp;

import com.google.gson.JsonObject;
import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.login.LoginFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;

import app.login.GoogleAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1-8 (sign-in, sign-up, password reset and the pages around them), each from the app's start
 * against the backend stand-in, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String NEW_EMAIL = "cleo@northdesk.test";
    private static final String NEW_PASSWORD = "Copper-Kettle-58";

    // ---- the jobs ----

    /** Job 1: email and password of an account with an authenticator, then its code; the inbox shows. */
    @Test
    public void signInWithPasswordAndAuthenticator() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            String secret = turnOnAuthenticator(app, AppDriver.EMAIL);
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            assertTrue(app.screen(), app.waitForText("Enter the code from your authenticator app for ana@northdesk.test."));
            enterCode(app, R.id.totpBoxes, Totp.code(secret, Instant.now().getEpochSecond()));
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("password", J.str(lastSession(app), "method"));
        }
    }

    /**
     * Job 2: Continue with Google asks Credential Manager for the account; this build has no
     * Google client id, so the screen says so. With the account Credential Manager gives, a new
     * Google account is offered an account and signed in.
     */
    @Test
    public void googleSignInAndSignUp() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.cardGoogle);
            assertTrue(app.screen(), app.waitForText("Google sign-in is not available on this device"));
            String idToken = GoogleIdToken.sign("g-4711", NEW_EMAIL, "Cleo Park", GoogleIdToken.CLIENT_ID);
            loginFragment(app).createViewModel().signInWithGoogle(new GoogleAccount(idToken, NEW_EMAIL, "Cleo Park"));
            assertTrue(app.screen(), app.waitForText("No account uses " + NEW_EMAIL + " yet. Create one?"));
            app.click(R.id.btnGoogleContinue);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.mainFragment));
            JsonObject user = app.backend.state.userByEmail(NEW_EMAIL);
            assertTrue(J.bool(user, "googleLinked"));
            assertEquals("Cleo Park", J.str(user, "nickname"));
        }
    }

    /** Job 3: company SSO opens the console's SSO page; the company's sign-in comes back as a link with a token. */
    @Test
    public void signInWithCompanySso() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.btnSso);
            Intent page = shadowOf(app.activity).getNextStartedActivity();
            assertEquals("https://console.example/sso/", page.getDataString());
            String token = app.backend.auth.issueSsoToken(AppDriver.EMAIL);
            app.activity.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://console.example/sso#token=" + token)));
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("sso", J.str(lastSession(app), "method"));
        }
    }

    /** Job 4: sign up with email and password, the emailed code and a name; the new account is signed in. */
    @Test
    public void registerNewAccount() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.btnRegister);
            app.type(R.id.etIdentifier, NEW_EMAIL);
            app.type(R.id.etPassword, NEW_PASSWORD);
            app.click(R.id.btnSignIn);
            assertTrue(app.screen(), app.waitForText("Create account"));
            app.type(R.id.etNickname, "Cleo Park");
            app.type(R.id.etCode, app.backend.state.lastCode(NEW_EMAIL));
            app.click(R.id.btnSignIn);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.mainFragment));
            JsonObject user = app.backend.state.userByEmail(NEW_EMAIL);
            assertEquals("Cleo Park", J.str(user, "nickname"));
            assertTrue(app.backend.state.passwordMatches(user, NEW_PASSWORD));
        }
    }

    /** Job 5: sign in with a code mailed to the address: email, then the code; the inbox shows. */
    @Test
    public void signInWithEmailedCode() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.skipButton);
            assertTrue(app.screen(), app.texts().contains("Step 1 of 2"));
            app.type(R.id.etEmail, AppDriver.EMAIL);
            app.click(R.id.btnEmailNext);
            assertTrue(app.screen(), app.waitForText("Step 2 of 2"));
            assertFalse(app.activity.findViewById(R.id.etEmail).isShown());
            enterCode(app, R.id.codeBoxes, app.backend.state.lastCode(AppDriver.EMAIL));
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("code", J.str(lastSession(app), "method"));
        }
    }

    /** Job 6: forgot password from the sign-in card: the email carries over, the mailed code, a new password; it signs in. */
    @Test
    public void resetForgottenPassword() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.btnExistingUsers);
            app.type(R.id.etIdentifier, AppDriver.EMAIL);
            app.click(R.id.btnForgotPassword);
            assertEquals(R.id.forgotPasswordFragment, app.destination());
            assertEquals(AppDriver.EMAIL, ((TextView) app.activity.findViewById(R.id.etEmail)).getText().toString());
            assertTrue(app.screen(), app.texts().contains("Step 1 of 3"));
            app.click(R.id.btnEmailNext);
            assertTrue(app.screen(), app.waitForText("Step 2 of 3"));
            enterCode(app, R.id.codeBoxes, app.backend.state.lastCode(AppDriver.EMAIL));
            assertTrue(app.screen(), app.waitForText("Step 3 of 3"));
            app.type(R.id.etNewPassword, NEW_PASSWORD);
            app.type(R.id.etConfirmPassword, NEW_PASSWORD);
            app.click(R.id.btnSavePassword);
            assertTrue(app.screen(), app.waitForText("Your password is set. Sign in with it."));
            assertTrue(app.backend.state.passwordMatches(app.backend.state.userByEmail(AppDriver.EMAIL), NEW_PASSWORD));
            app.click(R.id.btnDone);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
            app.signIn(AppDriver.EMAIL, NEW_PASSWORD);
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
        }
    }

    /** Job 7: the terms and privacy links open their help pages; the site link opens the vendor's site. */
    @Test
    public void termsPrivacyAndVendorLinks() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            clickSpan(app, "Privacy Policy");
            assertEquals(R.id.helpPageFragment, app.destination());
            assertTrue(app.screen(), app.texts().contains("Privacy Policy"));
            assertTrue(app.screen(), app.texts().stream().anyMatch(t -> t.startsWith("This policy explains what the PeltaTo console keeps")));
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            app.idle();
            clickSpan(app, "Terms of Service");
            assertEquals(R.id.helpPageFragment, app.destination());
            assertTrue(app.screen(), app.texts().stream().anyMatch(t -> t.startsWith("These terms govern your use")));
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            app.idle();
            app.click(R.id.tvSiteLink);
            assertEquals("https://www.vendor.example", shadowOf(app.activity).getNextStartedActivity().getDataString());
        }
    }

    // ---- the rules ----

    /** Empty fields send nothing; a wrong password is refused; a wrong authenticator code is refused and back leaves the step. */
    @Test
    public void signInRefusals() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            String secret = turnOnAuthenticator(app, AppDriver.EMAIL);
            app.click(R.id.btnExistingUsers);
            // Back from the sign-in form steps back to the welcome screen, and the app stays open.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            app.idle();
            assertFalse(app.activity.isFinishing());
            assertTrue(app.screen(), app.activity.findViewById(R.id.btnExistingUsers).isShown());
            app.click(R.id.btnExistingUsers);
            app.click(R.id.btnSignIn);
            app.type(R.id.etIdentifier, AppDriver.EMAIL);
            app.type(R.id.etPassword, "not-the-password");
            tapAgain(app, R.id.btnSignIn);
            assertTrue(app.screen(), app.waitForText("Wrong email or password"));
            // Only the second tap, with both fields filled, reached the backend.
            assertEquals(app.backend.requests.toString(), 1, app.backend.requests.stream().filter(r -> r.startsWith("POST /api/auth/login ")).count());
            app.type(R.id.etPassword, AppDriver.PASSWORD);
            tapAgain(app, R.id.btnSignIn);
            assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.paneTotp).isShown()));
            enterCode(app, R.id.totpBoxes, wrongCode(secret));
            assertTrue(app.screen(), app.waitForText("That authenticator code is not right. Try the current one."));
            app.click(R.id.btnTotpBack);
            assertFalse(app.activity.findViewById(R.id.paneTotp).isShown());
            assertTrue(app.activity.findViewById(R.id.card).isShown());
            assertEquals(R.id.loginFragment, app.destination());
        }
    }

    /** A wrong emailed code and an address already taken are refused on sign-up. */
    @Test
    public void registerRefusals() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.btnRegister);
            app.type(R.id.etIdentifier, AppDriver.EMAIL);
            app.type(R.id.etPassword, NEW_PASSWORD);
            app.click(R.id.btnSignIn);
            assertTrue(app.screen(), app.waitForText("An account with this email already exists"));
            app.type(R.id.etIdentifier, NEW_EMAIL);
            app.type(R.id.etPassword, NEW_PASSWORD);
            tapAgain(app, R.id.btnSignIn);
            assertTrue(app.screen(), app.waitForText("Create account"));
            app.type(R.id.etCode, "000000".equals(app.backend.state.lastCode(NEW_EMAIL)) ? "111111" : "000000");
            tapAgain(app, R.id.btnSignIn);
            assertTrue(app.screen(), app.waitForText("The code is not right"));
            assertNull(app.backend.state.userByEmail(NEW_EMAIL));
        }
    }

    /** On the emailed-code screen: a wrong code is refused; an account with an authenticator then asks for its code on the sign-in screen. */
    @Test
    public void emailedCodeRefusalAndAuthenticator() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            String secret = turnOnAuthenticator(app, AppDriver.EMAIL);
            app.click(R.id.skipButton);
            app.type(R.id.etEmail, AppDriver.EMAIL);
            app.click(R.id.btnEmailNext);
            assertTrue(app.screen(), app.waitForText("Step 2 of 2"));
            String code = app.backend.state.lastCode(AppDriver.EMAIL);
            enterCode(app, R.id.codeBoxes, "000000".equals(code) ? "111111" : "000000");
            assertTrue(app.screen(), app.waitForText("That code does not match. Check it and try again."));
            enterCode(app, R.id.codeBoxes, code);
            assertTrue(app.screen(), app.waitForText("Enter the code from your authenticator app for ana@northdesk.test."));
            assertEquals(R.id.loginFragment, app.destination());
            enterCode(app, R.id.totpBoxes, Totp.code(secret, Instant.now().getEpochSecond()));
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("code", J.str(lastSession(app), "method"));
        }
    }

    /** A backend that cannot verify the app (the attestation challenge fails its check) refuses the sign-in, and the screen says why. */
    @Test
    public void refusedAttestation() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            Field challenges = AuthRoutes.class.getDeclaredField("challenges");
            challenges.setAccessible(true);
            challenges.set(app.backend.auth, new HashMap<String, Instant>() {
                @Override
                public Instant put(String challenge, Instant until) {
                    return null;
                }
            });
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            assertTrue(app.screen(), app.waitForText("This app could not be verified: the attestation challenge was not issued here or was already used"));
            assertEquals(R.id.loginFragment, app.destination());
            assertTrue(app.backend.state.sessions.isEmpty());
        }
    }

    // ---- helpers ----

    /** Turns the authenticator on for [email] as setting it up in the app would leave it; its secret. */
    private static String turnOnAuthenticator(AppDriver app, String email) {
        String secret = Totp.newSecret();
        synchronized (app.backend.state) {
            JsonObject user = app.backend.state.userByEmail(email);
            user.addProperty("_totpSecret", secret);
            user.addProperty("totpEnabled", true);
        }
        return secret;
    }

    /** A six-digit code that is not the authenticator's for now or the steps around it. */
    private static String wrongCode(String secret) {
        long now = Instant.now().getEpochSecond();
        for (int i = 0; ; i++) {
            String candidate = String.format("%06d", i);
            boolean valid = false;
            for (int step = -2; step <= 2; step++) valid |= candidate.equals(Totp.code(secret, now + step * 30L));
            if (!valid) return candidate;
        }
    }

    /** Types [code] into the code boxes a digit at a time, after what the field holds (a refused code stays until typed over), as a keyboard does. */
    private static void enterCode(AppDriver app, int boxesId, String code) {
        CodeBoxesView boxes = app.activity.findViewById(boxesId);
        for (char digit : code.toCharArray()) boxes.inputField.append(String.valueOf(digit));
        app.idle();
    }

    /** Taps [id] again, past the buttons' double-tap guard. */
    private static void tapAgain(AppDriver app, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.click(id);
    }

    private static void clickSpan(AppDriver app, String label) {
        TextView terms = app.activity.findViewById(R.id.termsText);
        Spanned text = (Spanned) terms.getText();
        int at = text.toString().indexOf(label);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(terms);
        app.idle();
    }

    private static LoginFragment loginFragment(AppDriver app) {
        Fragment host = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return (LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static JsonObject lastSession(AppDriver app) {
        JsonObject last = null;
        for (JsonObject s : app.backend.state.sessions.values()) last = s;
        assertNotNull(last);
        return last;
    }
}
