/*
 * Drives the account and security screens end to end through AppDriver, against a backend whose
 * user, session and sign-in records the tests read and change directly. Each test either starts
 * signed in or signs in itself, goes from the You tab into a screen, then types and taps on the
 * views of the current tab screen. It then asserts both what that screen shows and what the
 * backend's records now hold. The helpers find views inside the tab host's current fragment, pass
 * step-up with the seeded password, and build right and wrong one-time codes from the backend's
 * clock. Repeated taps on one button are separated by pause so that the second tap counts.
 */
package com.peltato.console;

import static com.peltato.console.AppDriver.destination;
import static com.peltato.console.AppDriver.dialogTexts;
import static com.peltato.console.AppDriver.openDialog;
import static com.peltato.console.AppDriver.screen;
import static com.peltato.console.AppDriver.tabs;
import static com.peltato.console.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat2.DateFormats;

import backend.J;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account and security jobs (65-79) as a user runs them: signed in as the seeded admin, the You
 * tab of the bottom navigation, its security screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {

    // ---- job 65: the security overview ----

    @Test
    public void securityOverviewShowsTheSignInMethodsAndDevices() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // signedIn already holds one session, so a second one for the same user gives the
            // overview its 2 devices. Clearing hasPassword, under the state's lock, marks the
            // Password row as Not set and sends its tap to the reset-by-email screen.
            app.backend.state.openSession(ana(app), null, "password");
            synchronized (app.backend.state) {
                ana(app).addProperty("hasPassword", false);
            }
            openSecurity(app);
            // With neither a password nor an authenticator set, no step is done and both remaining
            // steps are named.
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Verified", "2 devices", "This device and 1 other",
                    "0 of 2 steps done", "Still to do: Password, Authenticator app", "No password yet: set one by email"))));
            assertTrue(screen(app), app.texts().stream().anyMatch(t -> t.startsWith("Last sign-in: Today, ")));
            assertEquals(screen(app), "Not set", rowBadge(app, "Password"));
            assertEquals(screen(app), "Not set", rowBadge(app, "Authenticator app"));
            assertEquals(screen(app), "Not connected", rowBadge(app, "Google"));
            // Without a password the row opens the forgot-password screen rather than
            // change-password, with the account's email already filled in.
            clickText(app, "Password");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.forgotPasswordFragment));
            assertEquals(AppDriver.EMAIL, textOf(app, R.id.etEmail));
        }
    }

    // ---- job 66: step-up before a sensitive change ----

    @Test
    public void stepUpAsksForThePasswordBeforeAChange() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openSecurity(app);
            clickText(app, "Email");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.stepUpFragment));
            assertTrue(screen(app), app.texts().containsAll(List.of("Change email", "Step 1 of 3")));
            // A wrong password must show an inline error and leave the user on step-up.
            typeId(app, R.id.etPassword, "Wrong-Lantern-1");
            clickId(app, R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> textOf(app, R.id.tvPasswordError).length() > 0));
            assertEquals(R.id.stepUpFragment, destination(app));
            typeId(app, R.id.etPassword, AppDriver.PASSWORD);
            // Lets enough time pass that the second tap on btnConfirm is taken as a new tap.
            pause(app);
            clickId(app, R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.emailChangeFragment));
            // The step-up result reaches the email change screen as its ticket argument, which the
            // backend's requireTicket is then given for this user's id.
            String ticket = argument(app, "ticket");
            assertNotNull(ticket);
            app.backend.state.requireTicket(J.str(ana(app), "id"), ticket);
        }
    }

    @Test
    public void stepUpWithOnlyAnAuthenticatorSendsTheTypedCode() throws Exception {
        // Uses launch rather than signedIn because signInWithAuthenticator signs in itself. With
        // no password, step-up can only offer the etTotp field, so the wait also requires that
        // field to be shown.
        try (AppDriver app = AppDriver.launch()) {
            String secret = signInWithAuthenticator(app, false);
            openSecurity(app);
            clickText(app, "Email");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.stepUpFragment && viewIn(app, R.id.etTotp).isShown()));
            // The code is computed from the backend's clock, so any skew set on the backend
            // applies to it too.
            typeId(app, R.id.etTotp, totp(app, secret));
            clickId(app, R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.emailChangeFragment));
        }
    }

    // ---- job 67: change the email ----

    @Test
    public void emailChangeSendsACodeAndConfirmsTheNewAddress() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject ana = ana(app);
            openSecurity(app);
            clickText(app, "Email");
            stepUp(app, R.id.emailChangeFragment);
            // Whitespace alone keeps Send disabled. Next come a malformed address and the current
            // address in upper case, both refused on screen.
            typeId(app, R.id.etEmail, "   ");
            assertFalse(viewIn(app, R.id.btnSend).isEnabled());
            typeId(app, R.id.etEmail, "ana.lopez@");
            pause(app);
            clickId(app, R.id.btnSend);
            assertTrue(screen(app), app.waitFor(() -> "Enter a valid email address".equals(textOf(app, R.id.tvEmailError))));
            // Upper-casing the seeded address checks that the comparison with the current email
            // ignores case.
            typeId(app, R.id.etEmail, AppDriver.EMAIL.toUpperCase());
            pause(app);
            clickId(app, R.id.btnSend);
            assertTrue(screen(app), app.waitFor(() -> "This is already your email".equals(textOf(app, R.id.tvEmailError))));
            // Neither refused address reached the backend's change endpoint.
            assertTrue(app.backend.requests.stream().noneMatch(r -> r.startsWith("POST /api/auth/email/change ")));
            typeId(app, R.id.etEmail, "ana.lopez@northdesk.test");
            pause(app);
            clickId(app, R.id.btnSend);
            // The backend records each code it sends. The test waits for that code and for the
            // Sending… label to go before using it.
            assertTrue(app.waitFor(() -> app.backend.state.lastCode("ana.lopez@northdesk.test") != null));
            assertTrue(screen(app), app.waitFor(() -> !app.texts().contains("Sending…")));
            String code = app.backend.state.lastCode("ana.lopez@northdesk.test");
            // Picks a code sure to differ from the sent one: 111111 when the real code is 000000,
            // and 000000 otherwise. The email must stay unchanged after this code.
            typeCode(app, code.equals("000000") ? "111111" : "000000");
            clickId(app, R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> "That code does not match. Check it and try again.".equals(textOf(app, R.id.tvCodeError))));
            assertEquals(AppDriver.EMAIL, J.str(ana, "email"));
            typeCode(app, code);
            pause(app);
            clickId(app, R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> "ana.lopez@northdesk.test".equals(J.str(ana, "email"))));
            assertTrue(screen(app), app.waitFor(() -> viewIn(app, R.id.stepDone).isShown()));
            // The done message masks the local part: its first letter, three bullets, then the
            // domain in full.
            assertEquals("Your email is now a\u2022\u2022\u2022@northdesk.test", textOf(app, R.id.tvDoneMessage));
            assertFalse(viewIn(app, R.id.stepCode).isShown());
        }
    }

    // ---- job 68: change the password ----

    @Test
    public void changePasswordChecksTheCurrentOneAndSetsTheNew() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openSecurity(app);
            clickText(app, "Password");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.changePasswordFragment));
            typeId(app, R.id.etCurrentPassword, "Wrong-Lantern-1");
            typeId(app, R.id.etNewPassword, "Copper-Harbor-58");
            // The confirmation lacks the last digit of the new password, so Update stays disabled
            // until it matches.
            typeId(app, R.id.etConfirmPassword, "Copper-Harbor-5");
            assertFalse(viewIn(app, R.id.btnUpdatePassword).isEnabled());
            typeId(app, R.id.etConfirmPassword, "Copper-Harbor-58");
            clickId(app, R.id.btnUpdatePassword);
            // A wrong current password is reported only by a toast, and the user is not moved.
            assertTrue(app.waitFor(() -> "The current password is not right".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            typeId(app, R.id.etCurrentPassword, AppDriver.PASSWORD);
            pause(app);
            clickId(app, R.id.btnUpdatePassword);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.securityFragment));
            assertEquals("Password changed", String.valueOf(ShadowToast.getTextOfLatestToast()));
            // The backend now accepts the new password for this user.
            assertTrue(app.backend.state.passwordMatches(ana(app), "Copper-Harbor-58"));
        }
    }

    // ---- job 70: turn the authenticator on ----

    @Test
    public void authenticatorTurnsOnWithACodeOfTheShownKey() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openSecurity(app);
            clickText(app, "Authenticator app");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.authenticatorFragment
                    && app.texts().contains("Set up authenticator")));
            // No pending key exists until setup is tapped. The key shown on screen is the user's
            // _totpPending value.
            assertNull(J.str(ana(app), "_totpPending"));
            clickId(app, R.id.btnTotpSetup);
            assertTrue(screen(app), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("Key: "))));
            String first = J.str(ana(app), "_totpPending");
            // Cancel drops the shown setup; setting up again gets a new key.
            clickId(app, R.id.btnTotpCancel);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Set up authenticator")
                    && app.texts().stream().noneMatch(t -> t.startsWith("Key: "))));
            clickId(app, R.id.btnTotpSetup);
            // Waits until the pending key differs from the first one and the shown key is the new
            // one.
            assertTrue(screen(app), app.waitFor(() -> !first.equals(J.str(ana(app), "_totpPending"))
                    && app.texts().contains("Key: " + J.str(ana(app), "_totpPending"))));
            String secret = J.str(ana(app), "_totpPending");
            // A refused code keeps the same pending key and leaves totpEnabled false, so that key
            // can still be used.
            typeId(app, R.id.etTotpCode, wrongCode(app, secret));
            clickId(app, R.id.btnTotpEnable);
            assertTrue(app.waitFor(() -> "The 2FA code is not right".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            assertFalse(J.bool(ana(app), "totpEnabled"));
            assertEquals(secret, J.str(ana(app), "_totpPending"));
            typeId(app, R.id.etTotpCode, totp(app, secret));
            pause(app);
            clickId(app, R.id.btnTotpEnable);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.securityFragment));
            assertTrue(J.bool(ana(app), "totpEnabled"));
            assertEquals("Authenticator turned on", String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
    }

    // ---- job 71: turn the authenticator off ----

    @Test
    public void authenticatorTurnsOffWithACurrentCode() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            // The authenticator is on and a password exists, so sign-in needed both the password
            // and a code.
            String secret = signInWithAuthenticator(app, true);
            openSecurity(app);
            assertEquals(screen(app), "On", rowBadge(app, "Authenticator app"));
            clickText(app, "Authenticator app");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.authenticatorFragment
                    && app.texts().containsAll(List.of("On", "What it protects", "Turn off authenticator"))));
            // Confirms that signing in with a code left no toast behind.
            assertNull(ShadowToast.getTextOfLatestToast());
            clickText(app, "Turn off authenticator");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.authenticatorOffFragment));
            // Types the code digit by digit into the boxes. idle lets the view react before Save
            // is tapped.
            enterCode(codeBoxes(app), wrongCode(app, secret));
            app.idle();
            clickId(app, R.id.btnSave);
            assertTrue(screen(app), app.waitForText("The 2FA code is not right"));
            assertTrue(J.bool(ana(app), "totpEnabled"));
            enterCode(codeBoxes(app), totp(app, secret));
            app.idle();
            // Editing the code hides the refusal.
            assertFalse(screen(app), app.texts().contains("The 2FA code is not right"));
            pause(app);
            clickId(app, R.id.btnSave);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.authenticatorFragment
                    && app.texts().contains("Authenticator turned off")));
            assertFalse(app.texts().contains("Turn off authenticator"));
            assertTrue(screen(app), app.texts().contains("Set up authenticator"));
            assertFalse(J.bool(ana(app), "totpEnabled"));
            // Turning the authenticator off clears the stored secret as well as the flag.
            assertNull(J.str(ana(app), "_totpSecret"));
        }
    }

    // ---- job 73: the anti-phishing code ----

    @Test
    public void antiPhishingCodeIsSetShownMaskedAndRevealed() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openSecurity(app);
            clickText(app, "Anti-phishing code");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.antiPhishingFragment));
            // Three characters fall below the 4 to 20 rule shown in the error, so nothing is
            // saved.
            typeId(app, R.id.etCode, "abc");
            clickId(app, R.id.btnSave);
            assertTrue(screen(app), app.waitFor(() -> "Use 4 to 20 letters or digits".equals(textOf(app, R.id.tvCodeError))));
            assertNull(J.str(ana(app), "antiPhishingCode"));
            typeId(app, R.id.etCode, "Lantern7");
            // The preview line follows the field as it changes, before any save.
            assertEquals("Your anti-phishing code: Lantern7", textOf(app, R.id.tvPreviewLine));
            pause(app);
            clickId(app, R.id.btnSave);
            assertTrue(screen(app), app.waitFor(() -> "Lantern7".equals(textOf(app, R.id.tvCode))));
            assertEquals("Lantern7", J.str(ana(app), "antiPhishingCode"));
            clickId(app, R.id.btnReveal);
            // For the eight characters of Lantern7, the first two and last two stay and the middle
            // four become bullets.
            assertEquals("La\u2022\u2022\u2022\u2022n7", textOf(app, R.id.tvCode));
            // Change through step-up; a ticket that expired before the save asks for step-up again.
            clickId(app, R.id.rowChange);
            stepUp(app, R.id.antiPhishingFragment);
            // Moves the backend's clock six minutes ahead so that the held ticket is too old at
            // save time. The app then sends the user back through step-up and the stored code
            // stays Lantern7.
            app.backend.state.clockSkew = java.time.Duration.ofMinutes(6);
            typeId(app, R.id.etCode, "Harbor42");
            clickId(app, R.id.btnSave);
            stepUp(app, R.id.antiPhishingFragment);
            assertEquals("Your verification has expired. Please verify again.", ShadowToast.getTextOfLatestToast());
            assertEquals("Lantern7", J.str(ana(app), "antiPhishingCode"));
            typeId(app, R.id.etCode, "Harbor42");
            clickId(app, R.id.btnSave);
            // Also waits for the progress view to go, so the next tap lands on an idle screen.
            assertTrue(screen(app), app.waitFor(() -> "Harbor42".equals(J.str(ana(app), "antiPhishingCode")) && "Harbor42".equals(textOf(app, R.id.tvCode)) && !viewIn(app, R.id.progressView).isShown()));
            // Remove through step-up and its confirm sheet.
            clickId(app, R.id.rowRemove);
            stepUp(app, R.id.antiPhishingFragment);
            // openDialog returns the confirm sheet shown after step-up. Confirming removes the
            // code and returns to the security screen.
            openDialog().findViewById(R.id.btnConfirm).performClick();
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.securityFragment && J.str(ana(app), "antiPhishingCode") == null));
        }
    }

    // ---- job 75: sign-in history ----

    @Test
    public void signInHistoryListsTheRefusedAndTheGoodSignIn() throws Exception {
        // Before launch, seeds a refused password sign-in from the web, 86400 seconds (one day)
        // before the backend's now, so that it is listed under Yesterday.
        try (AppDriver app = AppDriver.launch(backend -> backend.auth.signIns.add(J.obj("id", "sin-refused", "at", backend.state.now().minusSeconds(86400).toString(),
                "outcome", "wrong_password", "method", "password", "client", "web", "ip", "127.0.0.1",
                "_userId", J.str(backend.state.userByEmail(AppDriver.EMAIL), "id"), "_device", "web:old-laptop")))) {
            // The app starts signed out. Passing the device warning and signing in with the seeded
            // password adds the one good sign-in.
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() != R.id.loginFragment));
            openSecurity(app);
            clickText(app, "Sign-in history");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.signInHistoryFragment
                    && app.texts().containsAll(List.of("Today", "Signed in", "Yesterday", "Failed sign-in: wrong password", "That is every sign-in on record"))));
            // Exactly two sign-ins are on record: the seeded refusal and this one.
            assertEquals(2, app.backend.auth.signIns.size());
        }
    }

    // ---- job 77: profile and display name ----

    @Test
    public void displayNameIsSavedFromTheProfilePage() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            click(app.activity.findViewById(R.id.cardProfile));
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.profileFragment));
            clickText(app, "Display name");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.displayNameEditFragment));
            // The edit screen's first field comes filled with the user's current nickname.
            List<EditText> name = AppDriver.fields(currentView(app));
            assertEquals("Ana Ortiz", name.get(0).getText().toString());
            // A name of spaces only disables Save.
            name.get(0).setText("  ");
            app.idle();
            assertFalse(viewIn(app, R.id.btnSave).isEnabled());
            name.get(0).setText("Ana Lopez");
            app.idle();
            clickId(app, R.id.btnSave);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.profileFragment));
            assertEquals("Ana Lopez", J.str(ana(app), "nickname"));
            assertTrue(screen(app), app.waitForText("Ana Lopez"));
        }
    }

    // ---- job 74: devices ----

    @Test
    public void devicesListsTheSessionsAndSignsOneOut() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // Two more sessions for the same user make the other devices list two rows long.
            JsonObject laptop = app.backend.state.openSession(ana(app), null, "password");
            JsonObject tablet = app.backend.state.openSession(ana(app), null, "password");
            openSecurity(app);
            clickText(app, "Devices");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.devicesFragment
                    && app.texts().containsAll(List.of("This device", "Other devices (2)"))));
            ViewGroup others = (ViewGroup) viewIn(app, R.id.listOthers);
            assertEquals(2, others.getChildCount());
            // Opens the first row's detail. Which of the two sessions that row is isn't fixed, so
            // the later checks use exclusive or.
            click(others.getChildAt(0));
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.deviceDetailFragment
                    && app.texts().containsAll(List.of("Signed in", "Last active", "Location", "IP address", "127.0.0.1"))));
            clickId(app, R.id.btnSignOut);
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Keep signed in"));
            // Cancel on the confirm sheet revokes neither session and leaves the user on the
            // detail screen.
            openDialog().findViewById(R.id.btnCancel).performClick();
            app.idle();
            assertFalse(J.bool(laptop, "_revoked") || J.bool(tablet, "_revoked"));
            assertEquals(R.id.deviceDetailFragment, destination(app));
            clickId(app, R.id.btnSignOut);
            openDialog().findViewById(R.id.btnConfirm).performClick();
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.devicesFragment && app.texts().contains("Other devices (1)")));
            // Exactly one of the two sessions is revoked: the one whose detail was opened.
            assertTrue(J.bool(laptop, "_revoked") ^ J.bool(tablet, "_revoked"));
            // Sign out all confirms first and then asks for step-up. Only after step-up is the
            // remaining session revoked.
            clickId(app, R.id.btnSignOutAll);
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Sign out 1 other device?"));
            openDialog().findViewById(R.id.btnConfirm).performClick();
            stepUp(app, R.id.devicesFragment);
            assertTrue(screen(app), app.waitFor(() -> J.bool(laptop, "_revoked") && J.bool(tablet, "_revoked")
                    && app.texts().contains("This device") && !app.texts().contains("Other devices (1)")));
            // The result may show as a toast or as text on the screen, so either one passes.
            assertTrue(screen(app), app.waitFor(() -> "Signed out of 1 device".equals(ShadowToast.getTextOfLatestToast())
                    || app.texts().contains("Signed out of 1 device")));
            // Job 79 from this device's page: log out, after its confirm.
            JsonObject own = liveSession(app);
            // The current device's row is the first child of listCurrent. Logging out from its
            // detail must revoke the session read just before.
            click(((ViewGroup) viewIn(app, R.id.listCurrent)).getChildAt(0));
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.deviceDetailFragment && app.texts().contains("This device")));
            clickId(app, R.id.btnLogOut);
            openDialog().findViewById(R.id.btnConfirm).performClick();
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
            assertTrue(J.bool(own, "_revoked"));
        }
    }

    // ---- job 78: delete my account ----

    @Test
    public void deleteAccountAsksForTheReasonAndPasswordThenDeletes() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.continuePastDeviceWarning();
            // The account deleted here is a second seeded user, signed in by hand after the device
            // warning.
            app.signIn("ben@northdesk.test", "Quiet-Meadow-17");
            assertTrue(app.screen(), app.waitFor(() -> app.destination() != R.id.loginFragment));
            openSecurity(app);
            clickText(app, "Delete account");
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.deleteAccountFragment));
            // One step pane at a time: the reasons once the delete check has answered.
            assertTrue(screen(app), app.waitFor(() -> panesShown(app).equals(List.of(R.id.stepReason))));
            // Picks the first reason. Next then shows the second pane, and the step counter reads
            // 2 of 3.
            click(((ViewGroup) viewIn(app, R.id.groupReasons)).getChildAt(0));
            clickId(app, R.id.btnReasonNext);
            assertEquals(List.of(R.id.stepBefore), panesShown(app));
            assertEquals("Step 2 of 3", textOf(app, R.id.tvStep));
            clickId(app, R.id.btnBeforeNext);
            // The privacy link opens the privacy page; back returns to the delete screen.
            clickId(app, R.id.btnPrivacy);
            assertTrue(screen(app), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("This policy explains what the PeltaTo console keeps"))));
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.deleteAccountFragment));
            // Coming back from the privacy page keeps the delete screen on its final pane.
            assertEquals(List.of(R.id.stepFinal), panesShown(app));
            // Ticking the agreement and tapping Delete moves on to password verification and does
            // not delete yet.
            clickId(app, R.id.checkAgree);
            clickId(app, R.id.btnDelete);
            assertEquals(List.of(R.id.stepVerify), panesShown(app));
            // A wrong password shows its error and deletes nothing.
            typeId(app, R.id.etPassword, "Wrong-Meadow-1");
            clickId(app, R.id.btnVerifyDelete);
            assertTrue(screen(app), app.waitFor(() -> textOf(app, R.id.tvPasswordError).equals("Wrong password")));
            // The wrong password left the account in the backend.
            assertNotNull(app.backend.state.userByEmail("ben@northdesk.test"));
            typeId(app, R.id.etPassword, "Quiet-Meadow-17");
            pause(app);
            clickId(app, R.id.btnVerifyDelete);
            assertTrue(app.waitFor(() -> app.backend.state.userByEmail("ben@northdesk.test") == null));
            assertTrue(app.screen(), app.waitForText("Your PeltaTo account has been deleted. A confirmation was sent to ben@northdesk.test."));
            // The deleted session's socket comes back and is refused: that late refusal does not take the app to sign-in.
            app.waitFor(() -> app.backend.requests.stream().filter(r -> r.startsWith("GET /socket.io/")).count() > 1);
            // Once a second socket request has arrived, idle lets the app handle its refusal
            // before the check that the screen is still the deleted-account one.
            app.idle();
            assertEquals(app.screen(), R.id.accountDeletedFragment, app.destination());
            // Job 8: Done on the confirmation leads to the sign-in screen.
            app.click(R.id.btnDone);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment && app.texts().contains("I already have an account")));
        }
    }

    // ---- job 76: secure my account ----

    @Test
    public void secureMyAccountSignsOutTheOtherDevicesThenAsksForANewPassword() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // Read before the two extra sessions exist, so this is the app's own session, which
            // must survive.
            JsonObject own = liveSession(app);
            JsonObject laptop = app.backend.state.openSession(ana(app), null, "password");
            JsonObject tablet = app.backend.state.openSession(ana(app), null, "password");
            // An alert tied to the laptop session makes the You tab show its Not me button.
            app.backend.auth.alerts.add(J.obj("sessionId", J.str(laptop, "id"), "at", app.backend.state.iso(), "client", "web",
                    "deviceLabel", "Office laptop", "method", "password", "_userId", J.str(ana(app), "id")));
            openYouTab(app);
            assertTrue(screen(app), app.waitFor(() -> app.activity.findViewById(R.id.btnAlertNotMe) != null
                    && app.activity.findViewById(R.id.btnAlertNotMe).isShown()));
            click(app.activity.findViewById(R.id.btnAlertNotMe));
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.secureAccountFragment));
            clickText(app, "Secure my account");
            // Step-up here hands straight on to change password, after both other sessions are
            // revoked.
            stepUp(app, R.id.changePasswordFragment);
            assertEquals("Signed out of 2 devices", String.valueOf(ShadowToast.getTextOfLatestToast()));
            assertTrue(J.bool(laptop, "_revoked") && J.bool(tablet, "_revoked"));
            assertFalse(J.bool(own, "_revoked"));
        }
    }

    // ---- job 79: sign out ----

    @Test
    public void logOutEndsTheSessionAndShowsTheSignInScreen() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // Taken before logging out, so the check after it can see that this session was
            // revoked.
            JsonObject session = liveSession(app);
            openYouTab(app);
            clickId(app, R.id.btnLogOut);
            // openDialog gives the logout sheet, which must exist and ask Log out? before it is
            // confirmed.
            Dialog sheet = openDialog();
            assertNotNull(screen(app), sheet);
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Log out?"));
            sheet.findViewById(R.id.btnConfirm).performClick();
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
            assertTrue(J.bool(session, "_revoked"));
        }
    }

    // ---- helpers ----

    private static void openSecurity(AppDriver app) {
        // Waits for the masked email line, built from the same string resource and
        // DateFormats.maskEmail, so the screen has loaded the signed-in user's data and not just
        // appeared. A timeout fails with a dump of the screen.
        openYouTab(app);
        clickText(app, "Security settings");
        String email = app.activity.getString(R.string.security_email_sub, DateFormats.maskEmail(J.str(signedInUser(app), "email")));
        if (!app.waitFor(() -> destination(app) == R.id.securityFragment && app.texts().contains(email))) throw new AssertionError(screen(app));
    }

    /**
     * Turns on an authenticator for ana in the stand-in (with or without a password), then signs
     * in with the password and the authenticator's current code; gives back the authenticator's key.
     */
    private static String signInWithAuthenticator(AppDriver app, boolean hasPassword) {
        // The secret and totpEnabled are written under the state's lock before sign-in, so signing
        // in meets the code step. The code boxes are waited for before the code for the backend's
        // now is typed.
        String secret = backend.Totp.newSecret();
        synchronized (app.backend.state) {
            if (!hasPassword) ana(app).addProperty("hasPassword", false);
            ana(app).addProperty("_totpSecret", secret);
            ana(app).addProperty("totpEnabled", true);
        }
        app.continuePastDeviceWarning();
        app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.totpBoxes) != null && app.activity.findViewById(R.id.totpBoxes).isShown()));
        enterCode(app.activity.findViewById(R.id.totpBoxes), totp(app, secret));
        app.idle();
        return secret;
    }

    /** Passes the step-up screen with the seeded password, on to [next]. */
    private static void stepUp(AppDriver app, int next) {
        // The first wait makes typeId reach the step-up screen's etPassword. The second proves
        // that the hand-off reached the screen the caller expects.
        if (!app.waitFor(() -> destination(app) == R.id.stepUpFragment)) throw new AssertionError(screen(app));
        typeId(app, R.id.etPassword, AppDriver.PASSWORD);
        clickId(app, R.id.btnConfirm);
        if (!app.waitFor(() -> destination(app) == next)) throw new AssertionError(screen(app));
    }

    /** The badge of the security row labelled [label]. */
    private static String rowBadge(AppDriver app, String label) {
        // Walks up from the first view that shows the label to its nearest clickable ancestor, the
        // row, and reads tvBadge inside it. The result is null when the row has no badge.
        List<View> found = new ArrayList<>();
        AppDriver.findAll(app.activity.getWindow().getDecorView(), label, found);
        if (found.isEmpty()) throw new AssertionError("No " + label + " on " + screen(app));
        View row = found.get(0);
        while (!row.isClickable() && row.getParent() instanceof View parent) row = parent;
        TextView badge = row.findViewById(R.id.tvBadge);
        return badge == null ? null : badge.getText().toString();
    }

    /** The current tab screen's view [id] (the sign-in screen's views of the same ids are gone). */
    private static View viewIn(AppDriver app, int id) {
        // Descends from the activity's nav host to its primary fragment, then to that fragment's
        // tab host, then to the tab host's primary fragment. This matters because ids such as
        // etPassword and btnConfirm also exist on screens outside the tabs.
        Fragment host = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment tabHost = main.getChildFragmentManager().findFragmentById(R.id.tabNavHostFragment);
        Fragment current = tabHost.getChildFragmentManager().getPrimaryNavigationFragment();
        View v = current.requireView().findViewById(id);
        // Fails with the id's resource name and a screen dump, not with a later
        // NullPointerException.
        if (v == null) throw new AssertionError("No " + app.activity.getResources().getResourceEntryName(id) + " on " + screen(app));
        return v;
    }

    /** The delete screen's step panes that show. */
    private static List<Integer> panesShown(AppDriver app) {
        // Keeps the ids whose view is VISIBLE, in this fixed order, so a test can assert that
        // exactly one pane shows. viewIn throws if any of the six ids is missing from the screen.
        return List.of(R.id.stepReason, R.id.stepBefore, R.id.stepFinal, R.id.stepVerify, R.id.stepEmailCode, R.id.stepBlocked)
                .stream().filter(id -> viewIn(app, id).getVisibility() == View.VISIBLE).toList();
    }

    /** The current tab screen's view. */
    private static View currentView(AppDriver app) {
        // Same fragment walk as viewIn, returning the whole view of the current tab screen.
        Fragment host = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment tabHost = main.getChildFragmentManager().findFragmentById(R.id.tabNavHostFragment);
        return tabHost.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static String argument(AppDriver app, String key) {
        Fragment host = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment tabHost = main.getChildFragmentManager().findFragmentById(R.id.tabNavHostFragment);
        Fragment current = tabHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // Null when the fragment has no arguments bundle or the bundle lacks the key.
        return current.getArguments() == null ? null : current.getArguments().getString(key);
    }

    /**
     * setText then idle, so that text watchers and enabled states settle before the next
     * assertion.
     */
    private static void typeId(AppDriver app, int id, String text) {
        ((EditText) viewIn(app, id)).setText(text);
        app.idle();
    }

    /**
     * idle after the click runs whatever the click posted to the main looper.
     */
    private static void clickId(AppDriver app, int id) {
        viewIn(app, id).performClick();
        app.idle();
    }

    private static String textOf(AppDriver app, int id) {
        View v = viewIn(app, id);
        // A hidden view reads as an empty string, so a hidden error view reads as empty rather
        // than showing its old text.
        return v.isShown() ? String.valueOf(((TextView) v).getText()) : "";
    }

    /** Types [code] into the screen's code boxes (the CodeBoxesView's field). */
    private static void typeCode(AppDriver app, String code) {
        // Sets the whole code at once into the first field that AppDriver.fields finds in the code
        // boxes.
        List<EditText> boxes = AppDriver.fields(viewIn(app, R.id.codeBoxes));
        boxes.get(0).setText(code);
        app.idle();
    }

    private static void openYouTab(AppDriver app) {
        // Waits for the main screen's loaded text before tapping the You tab, and ignores the
        // result of both waits.
        app.waitForText("Maria Lopez");
        app.click(R.id.youFragment);
        app.waitFor(() -> destination(app) == R.id.youFragment);
        app.idle();
    }

    private static String totp(AppDriver app, String secret) {
        // Uses the backend's now in epoch seconds, so clockSkew and the backend's check agree.
        return backend.Totp.code(secret, app.backend.state.now().getEpochSecond());
    }

    /** A six-digit code that is not the authenticator's for the stand-in's now or the steps around it. */
    private static String wrongCode(AppDriver app, String secret) {
        // Tries 000000, 000001 and so on, skipping any candidate that matches the code for now or
        // for two 30-second steps either side (now - 60 s to now + 60 s). At most five codes are
        // excluded, so the loop returns within the first six candidates. For example, if one
        // window's code is 000000, the result is 000001 unless that is another window's code.
        long now = app.backend.state.now().getEpochSecond();
        for (int i = 0; ; i++) {
            String candidate = String.format("%06d", i);
            boolean valid = false;
            for (int step = -2; step <= 2; step++) valid |= candidate.equals(backend.Totp.code(secret, now + step * 30L));
            if (!valid) return candidate;
        }
    }

    /** The current tab screen's code boxes. */
    private static com.peltato.console.presentation.CodeBoxesView codeBoxes(AppDriver app) {
        // Depth-first search of the current tab screen, returning the first CodeBoxesView found.
        List<View> found = new ArrayList<>();
        findBoxes(currentView(app), found);
        if (found.isEmpty()) throw new AssertionError("No code boxes on " + screen(app));
        return (com.peltato.console.presentation.CodeBoxesView) found.get(0);
    }

    private static void findBoxes(View view, List<View> out) {
        // Does not descend into a CodeBoxesView once it is found.
        if (view instanceof com.peltato.console.presentation.CodeBoxesView) out.add(view);
        else if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) findBoxes(g.getChildAt(i), out);
    }

    /** Types [code] into [boxes] a digit at a time, over what they hold, as a keyboard does. */
    private static void enterCode(com.peltato.console.presentation.CodeBoxesView boxes, String code) {
        // Clears the field and then appends one digit at a time, so the view's listeners see each
        // keystroke as with a keyboard.
        boxes.inputField.setText("");
        for (char digit : code.toCharArray()) boxes.inputField.append(String.valueOf(digit));
    }

    /** The app's session (the newest live one). */
    private static JsonObject liveSession(AppDriver app) {
        // Returns the last session that is not revoked, in the map's iteration order, or null when
        // every session is revoked.
        JsonObject last = null;
        for (JsonObject s : app.backend.state.sessions.values()) if (!J.bool(s, "_revoked")) last = s;
        return last;
    }

    /** The user of the app's session (the newest live one). */
    private static JsonObject signedInUser(AppDriver app) {
        // Same choice of session as liveSession, then looks up that session's _userId among the
        // backend's users.
        JsonObject last = null;
        for (JsonObject s : app.backend.state.sessions.values()) if (!J.bool(s, "_revoked")) last = s;
        return app.backend.state.users.get(J.str(last, "_userId"));
    }

    /** Lets more than a double-tap's time pass, so the next tap on the same view counts. */
    private static void pause(AppDriver app) {
        // Advances the main looper's clock by 600 ms. It is called between two taps on the same
        // button in the tests above.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    private static JsonObject ana(AppDriver app) {
        // The seeded user at AppDriver.EMAIL, read afresh from the backend on each call.
        return app.backend.state.userByEmail(AppDriver.EMAIL);
    }

    /** Clicks the first view on the screen showing [text] (or its clickable parent). */
    private static void clickText(AppDriver app, String text) {
        // Searches the whole window, dialogs excluded, and fails with a screen dump when the text
        // is missing.
        List<View> found = new ArrayList<>();
        AppDriver.findAll(app.activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("No " + text + " on " + screen(app));
        click(found.get(0));
        app.idle();
    }

    /**
     * Climbs to the nearest clickable ancestor, because text labels inside rows are usually not
     * clickable themselves.
     */
    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View parent) v = parent;
        v.performClick();
    }

}
