/*
 * Robolectric tests that start the whole app through AppDriver and drive it against a test backend
 * whose state the tests read and change directly. They cover the app lock, screenshot protection,
 * realtime updates with catch-up, notifications, theme, session expiry, the update prompt, the
 * device and certificate guards, the bottom navigation, app links and notification extras. Each
 * test opens an AppDriver in try-with-resources, acts through taps, intents and lifecycle calls,
 * then polls with waitFor until the screen or the backend matches. Backend sessions and the
 * request log are read under their own locks, since the backend changes them while the app runs.
 */
package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltato.console.AppDriver.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import app.base.ChatDetailsEmptyEvent;
import app.biometriclock.LockSettings;
import app.biometriclock.LockStateHolder;
import app.ui.base.ThemeMode;

import backend.J;
import backend.State;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.peltato.console.presentation.PeltaToApplication;
import com.peltato.console.presentation.main.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 94 to 110 (jobs.md): the app lock, private content, live updates and catch-up,
 * notifications, the shell, the bottom navigation, and the app links and notification extras,
 * each run from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    // --- job 94: app lock on/off and the auto-lock delay ---

    @Test
    public void appLockTurnsOnWithADelayAndOff() throws Exception {
        // The switch must turn the stored setting on before the auto-lock row is used. The chosen
        // delay is then checked twice: as the stored minute count (15) and as the label the row
        // shows. A second tap on the same switch turns the lock off again.
        try (AppDriver app = AppDriver.signedIn()) {
            openAppLock(app);
            app.click(R.id.switchAppLock);
            assertTrue(app.screen(), app.waitFor(() -> lockSettings(app).enabled));
            app.click(R.id.rowAutoLock);
            clickInDialog(app, "After 15 minutes");
            assertTrue(app.waitFor(() -> lockSettings(app).autoLockMinutes == 15));
            assertTrue(app.screen(), app.waitForText("After 15 minutes"));
            app.click(R.id.switchAppLock);
            assertTrue(app.waitFor(() -> !lockSettings(app).enabled));
        }
    }


    // --- job 95: unlock with the prompt, or sign in again ---

    @Test
    public void lockedAppUnlocksWithThePromptOrSignsInAgain() throws Exception {
        // The session is captured while still signed in, so that after "Sign in again" the test
        // can check this exact session was revoked on the server.
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject session = appSession(app);
            // With "Immediately" even the 5-second trip to the background is enough to lock, and
            // the lock dialog names the signed-in email.
            turnOnAppLock(app, "Immediately");
            toBackground(app, Duration.ofSeconds(5));
            Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(lock.isShowing());
            assertTrue(texts(lock.getWindow().getDecorView()).toString(),
                    texts(lock.getWindow().getDecorView()).contains("The app is locked for " + AppDriver.EMAIL + "."));
            // A successful biometric result must close the lock dialog without any tap on it.
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            assertTrue(app.waitFor(() -> !lock.isShowing()));

            // The second lock must be a new Dialog object, not the first one shown again.
            // Cancelling the prompt leaves it open, so the "Sign in again" path can be tapped.
            toBackground(app, Duration.ofSeconds(5));
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again != lock && again.isShowing());
            ShadowBiometricPrompt.cancelCurrentSession();
            app.tapIn(again.getWindow().getDecorView(), "Sign in again");
            // Signing in again ends the session at three levels: the app returns to the login
            // screen, the lock settings record signedIn as false, and the server marks the old
            // session revoked.
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
            assertFalse(again.isShowing());
            assertTrue(app.waitFor(() -> !lockSettings(app).signedIn));
            assertTrue("signed out on the server too", app.waitFor(() -> revoked(app, session)));
        }
    }

    // --- job 96: relock after the chosen time in the background ---

    @Test
    public void appRelocksOnlyAfterTheChosenTimeInTheBackground() throws Exception {
        // The dialog that is latest before going to the background serves as a marker: if no new
        // dialog opens, getLatestDialog still returns this same object.
        try (AppDriver app = AppDriver.signedIn()) {
            turnOnAppLock(app, "After 5 minutes");
            Dialog before = ShadowDialog.getLatestDialog();
            // Four minutes is under the five-minute delay, so no lock may appear. The next trip of
            // six minutes is over it, so a new dialog offering "Unlock" must show.
            toBackground(app, Duration.ofMinutes(4));
            assertTrue("no lock within the delay", ShadowDialog.getLatestDialog() == before);
            toBackground(app, Duration.ofMinutes(6));
            Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(lock != before && lock.isShowing());
            assertTrue(texts(lock.getWindow().getDecorView()).contains("Unlock"));
        }
    }

    // --- job 97: private content ---

    @Test
    public void screensAndTheLockScreenStayOutOfScreenshots() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // FLAG_SECURE is checked with a bitwise AND on the window flags. It must be set both
            // on the main activity window and on the lock dialog's own window, because a dialog
            // has a separate window.
            assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            turnOnAppLock(app, "Immediately");
            toBackground(app, Duration.ofSeconds(5));
            Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(lock.isShowing());
            assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        }
    }

    // --- job 98: live updates and catch-up after a gap ---

    @Test
    public void aMessageShowsInTheOpenInboxAndAGapIsCaughtUp() throws Exception {
        try (AppDriver app = inbox()) {
            // Incoming messages are only sent once the app's realtime subscription covers the
            // account; otherwise the first message could be missed for reasons unrelated to this
            // test.
            String accountId = watchedAccount(app);
            app.backend.chats.incoming(accountId, "15550111@c.us", null, "Maria Lopez", "Are you open tomorrow?");
            assertTrue(app.screen(), app.waitForText("Are you open tomorrow?"));

            // A message the feed never carried (the stand-in logs it for catch-up only), then the
            // next one: its prevSeq is past the last seen, so the app asks for the changes between.
            Object realtime = setRealtime(app, null);
            app.backend.chats.incoming(accountId, "15550122@c.us", null, "Tom Becker", "Missed while away");
            setRealtime(app, realtime);
            app.backend.chats.incoming(accountId, "15550111@c.us", null, "Maria Lopez", "And on Sunday?");
            assertTrue(app.screen(), app.waitForText("And on Sunday?"));
            // The app must have asked the backend for the changes between the last sequence it saw
            // and the new one, and the missed message must then appear.
            assertTrue(app.backend.requests.toString(), app.waitFor(() -> count(app, "/changes") > 0));
            assertTrue(app.screen(), app.waitForText("Missed while away"));
        }
    }

    // --- job 99: a local notification, and tapping it ---

    @Test
    public void aMessageIsNotifiedAndTappingTheNotificationOpensItsChat() throws Exception {
        // The incoming message must produce a local notification whose title is the sender's
        // display name and whose text is the message.
        try (AppDriver app = inbox()) {
            String accountId = watchedAccount(app);
            app.backend.chats.incoming(accountId, "15550122@c.us", null, "Tom Becker", "Is the parcel insured?");
            NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            assertTrue(app.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
            // Only the first posted notification is inspected, because a single message is sent on
            // a fresh inbox.
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("Tom Becker", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("Is the parcel insured?", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));

            // The intent saved in the notification's PendingIntent is delivered to the running
            // activity as a new intent, which is what tapping the notification does. The chat
            // screen must open with that message.
            app.controller.newIntent(shadowOf(posted.contentIntent).getSavedIntent());
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.chatFragment));
            assertTrue(app.screen(), app.waitForText("Is the parcel insured?"));
        }
    }

    // --- job 100: theme, session expiry, update prompt ---

    @Test
    public void pickingDarkIsStoredAndTheScreenComesBackDark() throws Exception {
        // The Dark choice must show up in four places: the recreated activity's resources, the
        // process-wide AppCompat default, the view model's theme flow, and the visible "Theme" row
        // label.
        try (AppDriver app = AppDriver.signedIn()) {
            switchTab(app, R.id.youFragment);
            clickText(app, "Theme");
            clickInDialog(app, "Dark");
            // AppCompat applies the night mode by recreating the activity (Robolectric's controller runs it).
            assertTrue(app.waitFor(() -> app.controller.get() != app.activity));
            // Every later check reads from the recreated activity (dark). app.activity still
            // refers to the activity from before recreation.
            MainActivity dark = app.controller.get();
            assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals(ThemeMode.DARK, dark.getViewModel().getThemeModeFlow().getValue());
            assertTrue(app.waitFor(() -> texts(dark.getWindow().getDecorView()).containsAll(List.of("Theme", "Dark"))));
        } finally {
            // The night mode is the process's: the next test starts from the device's.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Revoking the session directly in the backend makes the app's next request fail. Switching to
     * the connections tab triggers such a request, and the app must then show the expiry dialog
     * and go back to sign-in.
     */
    @Test
    public void anExpiredSessionShowsTheDialogAndReturnsToSignIn() throws Exception {
        try (AppDriver app = inbox()) {
            synchronized (app.backend.state) {
                app.backend.state.revoke(appSession(app));
            }
            switchTab(app, R.id.connectionsFragment);
            assertTrue(app.screen(), app.waitFor(() -> dialogTexts().contains("Your session has expired. Please sign in again.")));
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
        }
    }

    @Test
    public void anOptionalUpdateIsOfferedWithItsNotesAndLaterClosesIt() throws Exception {
        // The backend publishes a newer release before the app starts. The prompt text combines
        // the published version, the installed 1.0.0 and the release notes. Choosing "Later"
        // closes the dialog, and the request log must show the release check.
        try (AppDriver app = AppDriver.launch(backend -> backend.misc.publish(2, "1.1.0", false, "Faster inbox"))) {
            assertTrue(app.screen(), app.waitFor(() -> dialogTexts().contains("Update available")));
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Version 1.1.0 is available. You have 1.0.0.\n\nWhat's new\nFaster inbox"));
            clickInDialog(app, "Later");
            assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            assertTrue(app.backend.requests.toString(), app.backend.requests.toString().contains("app-release/check"));
        }
    }

    // --- job 101: the device guard ---

    @Test
    public void theEmulatorWarningShowsAtStartAndContinuesToSignIn() throws Exception {
        // Under Robolectric the device guard shows its warning on launch. While signed out, the
        // warning must not offer "Sign out". After "Continue anyway" a normal sign-in must reach
        // the main screen.
        try (AppDriver app = AppDriver.launch()) {
            assertTrue(app.screen(), app.waitForText("This device may not be safe"));
            assertTrue(app.texts().containsAll(List.of("Your sign-in could be copied", "Chats could be read", "Continue anyway")));
            assertFalse("no sign-out while signed out", app.texts().contains("Sign out"));
            clickText(app, "Continue anyway");
            assertTrue(app.screen(), app.waitFor(() -> !app.texts().contains("This device may not be safe")));
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.mainFragment));

            // The warning as the next start shows it, the session kept: "Sign out" ends it, on the server too.
            JsonObject session = appSession(app);
            java.lang.reflect.Field warning = app.base.LoginViewModel.class.getDeclaredField("deviceWarningVisible");
            warning.setAccessible(true);
            ((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) warning.get(app.activity.getViewModel())).setValue(true);
            // With a session held, "Sign out" on the warning must return to login and revoke the
            // captured session on the server as well.
            clickText(app, "Sign out");
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
            assertTrue(app.waitFor(() -> revoked(app, session)));
        }
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once its base URL is set, as a run sets it, so its pins are for the stand-in's host
    public void aServerCertificateThatIsNotPinnedShowsTheSecureConnectionGuard() throws Exception {
        // The backend serves HTTPS with a certificate the app's pins do not accept. The
        // certificate guard must appear with its numbered advice.
        try (AppDriver app = AppDriver.launch(backend -> backend.serveHttps())) {
            assertTrue(app.screen(), app.waitForText("Secure connection failed"));
            assertTrue(app.texts().containsAll(List.of("1. Check your network", "Get the latest version", "Try again")));
            clickText(app, "Try again");
            // The check runs again and fails the pin again: the guard stays, and nothing reached the server.
            assertTrue(app.waitFor(() -> app.activity.getViewModel().getStatusFlow().getValue() == ChatDetailsEmptyEvent.IDLE));
            assertTrue(app.texts().contains("Secure connection failed"));
            assertTrue(app.backend.requests.toString(), app.backend.requests.isEmpty());
        }
    }

    // --- job 102: a link that signs in another user ---


    // --- job 103: tabs and the inbox badge ---

    @Test
    public void tabsSwitchAndTheInboxTabCountsUnreadChats() throws Exception {
        // The seeded data must give three unread chats on the Inbox tab's badge. Visiting the
        // connections and workspace tabs shows their seeded rows. The subscription is awaited
        // before a message from a new number is sent, and that message must raise the badge to 4.
        try (AppDriver app = inbox()) {
            BottomNavigationView tabs = app.activity.findViewById(R.id.bottomNavigation);
            assertTrue(app.waitFor(() -> tabs.getBadge(R.id.inboxFragment) != null && tabs.getBadge(R.id.inboxFragment).getNumber() == 3));
            switchTab(app, R.id.connectionsFragment);
            assertTrue(app.screen(), app.waitForText("Sales line"));
            switchTab(app, R.id.workspaceFragment);
            assertTrue(app.screen(), app.waitForText("North Desk"));
            switchTab(app, R.id.inboxFragment);
            String accountId = watchedAccount(app);
            app.backend.chats.incoming(accountId, "15550199@c.us", null, "Nora Quinn", "Hello there");
            assertTrue(app.waitFor(() -> tabs.getBadge(R.id.inboxFragment).getNumber() == 4));
        }
    }

    // --- jobs 104 to 108: app links ---

    @Test
    public void aChatLinkOpensTheChat() throws Exception {
        try (AppDriver app = inbox()) {
            String accountId = watchedAccount(app);
            // A link whose query names both the account and the chat must open that chat, and the
            // screen must show that contact's name.
            open(app, "https://console.example/?account=" + accountId + "&chat=15550122@c.us");
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.chatFragment));
            assertTrue(app.screen(), app.waitForText("Tom Becker"));
        }
    }

    @Test
    public void aJoinLinkSignsInAndMalformedLinksAreIgnored() throws Exception {
        // Three links must be ignored while signed out: one on a different host, one whose code is
        // only an encoded space (%20), and an sso link whose fragment has no key the app knows.
        // The request log must show no login/link call, and the app must stay on login.
        try (AppDriver app = AppDriver.launch()) {
            app.continuePastDeviceWarning();
            int before = app.backend.requests.size();
            open(app, "https://elsewhere.example/join#code=" + app.backend.auth.issueLoginLink(AppDriver.EMAIL));
            open(app, "https://console.example/join#code=%20");
            open(app, "https://console.example/sso#other=1");
            app.idle();
            assertEquals(app.backend.requests.toString(), 0, count(app, "login/link"));
            assertEquals(R.id.loginFragment, app.destination());

            // An unknown code reaches the backend and must show the invalid-link message. A
            // freshly issued code must sign in and load the inbox, with a session whose method is
            // "link".
            open(app, "https://console.example/join#code=made-up-code");
            assertTrue(app.screen(), app.waitForText("This sign-in link is not valid or has expired"));
            open(app, "https://console.example/join#code=" + app.backend.auth.issueLoginLink(AppDriver.EMAIL));
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("link", J.str(appSession(app), "method"));
        }
    }

    @Test
    public void aTokenLinkWithAChatSignsInAndOpensTheChat() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.continuePastDeviceWarning();
            // The first account key from the backend is used as the account, the same one
            // watchedAccount picks.
            String accountId = app.backend.state.accounts.keySet().iterator().next();
            String token = app.backend.auth.issueSsoToken(AppDriver.EMAIL);
            // A custom-scheme link carries the account and chat in its query and the SSO token in
            // its fragment. It must sign in and open that chat in one step, leaving a session with
            // method "sso".
            open(app, "exampleapp://sso?account=" + accountId + "&chat=15550111@c.us#token=" + token);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.mainFragment && AppDriver.tab(app) == R.id.chatFragment));
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("sso", J.str(appSession(app), "method"));
        }
    }

    @Test
    public void aMagicLinkSignsIn() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.continuePastDeviceWarning();
            String link = app.backend.auth.issueLoginLink(AppDriver.EMAIL);
            // The first link is issued before the backend clock is moved a day ahead, so it is
            // expired when it is redeemed. The second link is issued under the same skew, so it is
            // still current and signs in.
            app.backend.state.clockSkew = Duration.ofDays(1); // the link has expired
            open(app, "https://console.example/sso#link=" + link);
            assertTrue(app.screen(), app.waitForText("This sign-in link is not valid or has expired"));
            link = app.backend.auth.issueLoginLink(AppDriver.EMAIL);
            open(app, "https://console.example/sso#link=" + link);
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals("link", J.str(appSession(app), "method"));
        }
    }

    @Test
    public void aQrLinkOpensTheScannerOrAsksToSignInFirst() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.continuePastDeviceWarning();
            // startWebLogin returns a code for a browser sign-in. A QR link with that code must
            // only show a toast while the user is signed out. Once signed in, the same link must
            // show a different toast and open the scanner screen.
            String code = app.backend.auth.startWebLogin();
            open(app, "https://console.example/sso#qr=" + code);
            assertTrue(app.waitFor(() -> "Sign in first, then scan the code again".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(R.id.loginFragment, app.destination());

            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            open(app, "https://console.example/sso#qr=" + code);
            assertTrue(app.waitFor(() -> "Scan the code shown in your browser".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.scanFragment));
        }
    }

    // --- jobs 109, 110: notification extras ---

    @Test
    public void notificationExtrasOpenTheChatTheyName() throws Exception {
        try (AppDriver app = inbox()) {
            String accountId = watchedAccount(app);
            // This intent carries the same extras a notification tap uses. After the chat opens,
            // the waChatId extra is gone from this same Intent object, which shows the app removes
            // it once handled.
            Intent tap = new Intent(app.activity, MainActivity.class)
                    .putExtra("waChatId", "15550122@c.us").putExtra("accountId", accountId);
            app.controller.newIntent(tap);
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.chatFragment));
            assertTrue(app.screen(), app.waitForText("Tom Becker"));
            assertNull(tap.getStringExtra("waChatId"));
        }
    }


    @Test
    public void aTicketExtraOpensTheTicketOrTellsWhyNot() throws Exception {
        try (AppDriver app = inbox()) {
            // An unknown ticket id must show "Ticket not found" and leave the app on the main
            // screen, with no navigation.
            app.controller.newIntent(new Intent(app.activity, MainActivity.class).putExtra("ticketId", "tkt_unknown"));
            assertTrue(app.screen(), app.waitForText("Ticket not found"));
            assertEquals(R.id.mainFragment, app.destination());

            // A real ticket is created over HTTP as the signed-in user. Its id in the extra must
            // open the ticket detail screen with that id as the argument. The backend must have
            // received a GET for that ticket; the trailing space stops a longer path that begins
            // with the same id from counting.
            String ticketId = createTicket(app, "Invoices are missing");
            app.controller.newIntent(new Intent(app.activity, MainActivity.class).putExtra("ticketId", ticketId));
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.ticketDetailFragment));
            assertEquals(ticketId, app.activity.getNavController().getCurrentBackStackEntry().getArguments().getString("ticketId"));
            assertTrue(app.backend.requests.toString(), count(app, "GET /api/support/tickets/" + ticketId + " ") > 0);
        }
    }

    @Test
    public void aLinkForAnotherUserAsksBeforeSwitching() throws Exception {
        try (AppDriver app = inbox()) {
            // The current session is kept so its revocation can be checked after the switch. The
            // token is issued for the second seeded user, so the app must ask before replacing the
            // signed-in user.
            JsonObject ana = appSession(app);
            String token = app.backend.auth.issueSsoToken("ben@northdesk.test");
            open(app, "https://console.example/sso#token=" + token);
            assertTrue(app.screen(), app.waitFor(() -> dialogTexts().contains("Switch to ben@northdesk.test?")));
            assertTrue(dialogTexts().contains("You are signed in as " + AppDriver.EMAIL + ". This link signs in as ben@northdesk.test instead."));
            clickInDialog(app, "Switch account");
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.mainFragment));
            // After "Switch account", the newest live session must belong to the second user and
            // have method "sso". The earlier session must be revoked, and the You tab must show
            // the second user's email.
            String ben = J.str(app.backend.state.userByEmail("ben@northdesk.test"), "id");
            assertEquals(ben, J.str(appSession(app), "_userId"));
            assertEquals("sso", J.str(appSession(app), "method"));
            assertTrue("the old session is signed out", app.waitFor(() -> revoked(app, ana)));
            switchTab(app, R.id.youFragment);
            assertTrue(app.screen() + dialogTexts(), app.waitForText("ben@northdesk.test"));
        }
    }

    // --- helpers ---

    /** Signed in, the device online, the inbox showing the seeded chats. */
    private static AppDriver inbox() throws Exception {
        // network(true) turns the device online before the wait. A missing seeded chat fails at
        // once with a dump of the screen, instead of a later step failing with a less clear
        // message.
        AppDriver app = AppDriver.signedIn();
        app.network(true);
        if (!app.waitForText("Maria Lopez")) throw new AssertionError("The inbox did not load: " + app.screen());
        return app;
    }

    /** The seeded account once the app watches it over the realtime feed. */
    private static String watchedAccount(AppDriver app) {
        // Takes the first account key from the backend's account map and waits until the realtime
        // subscriptions for the seeded user include it. Events the test creates after that are
        // delivered to the app.
        String accountId = app.backend.state.accounts.keySet().iterator().next();
        String userId = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
        assertTrue(app.backend.requests.toString(), app.waitFor(() -> app.backend.realtime.subscriptions(userId).contains(accountId)));
        return accountId;
    }

    /**
     * Reads the session's _revoked flag while holding the backend state's lock, which the tests
     * also take when they change sessions.
     */
    private static boolean revoked(AppDriver app, JsonObject session) {
        synchronized (app.backend.state) {
            return J.bool(session, "_revoked");
        }
    }

    /**
     * Counts the log entries that contain the given text anywhere, while holding the log's lock
     * for the whole stream. Matching is by substring, so "/changes" also counts any longer path
     * that contains it.
     */
    private static int count(AppDriver app, String request) {
        synchronized (app.backend.requests) {
            return (int) app.backend.requests.stream().filter(r -> r.contains(request)).count();
        }
    }

    /** Swaps the stand-in's realtime feed (null: events are logged for catch-up but not sent). */
    private static Object setRealtime(AppDriver app, Object realtime) throws ReflectiveOperationException {
        // Replaces the private realtime field of the backend state by reflection and returns the
        // previous value, so a caller can pass null and then put the feed back.
        java.lang.reflect.Field field = State.class.getDeclaredField("realtime");
        field.setAccessible(true);
        Object before = field.get(app.backend.state);
        field.set(app.backend.state, realtime);
        return before;
    }

    /** The newest session the stand-in opened that still holds. */
    private static JsonObject appSession(AppDriver app) {
        // Walks every session and keeps the last one not revoked, in the map's iteration order.
        // Returns null if every session is revoked or there are none.
        synchronized (app.backend.state) {
            JsonObject last = null;
            for (JsonObject s : app.backend.state.sessions.values()) if (!J.bool(s, "_revoked")) last = s;
            return last;
        }
    }

    /** A support ticket the signed-in user opened (from the console on the web, say). */
    private static String createTicket(AppDriver app, String subject) throws IOException {
        // The JSON body is built by string concatenation with a fixed category and body; only the
        // subject varies.
        String body = "{\"category\":\"billing\",\"subject\":\"" + subject + "\",\"body\":\"Since March.\"}";
        // Authenticates with the _token of the current live session, so the ticket belongs to the
        // user the app is signed in as.
        Request request = new Request.Builder().url(app.backend.apiUrl() + "support/tickets")
                .header("Authorization", "Bearer " + J.str(appSession(app), "_token"))
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // The response is closed by try-with-resources. A non-successful status fails the test
        // with the response's description; otherwise the id is read from ticket.id in the JSON
        // body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("ticket").get("id").getAsString();
        }
    }

    /** An app link, as the system hands it to the running app. */
    private static void open(AppDriver app, String uri) {
        // The link goes to the running activity as an ACTION_VIEW intent through onNewIntent, not
        // as a fresh launch. Idling afterwards lets the app act on it before the caller checks
        // anything.
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        app.idle();
    }

    /**
     * Same steps as the first app-lock test, without turning the lock off at the end. The wait for
     * the delay label ensures the choice was applied before the caller goes to the background.
     */
    private static void turnOnAppLock(AppDriver app, String delay) {
        openAppLock(app);
        app.click(R.id.switchAppLock);
        assertTrue(app.waitFor(() -> lockSettings(app).enabled));
        app.click(R.id.rowAutoLock);
        clickInDialog(app, delay);
        assertTrue(app.screen(), app.waitForText(delay));
    }

    private static List<String> dialogTexts() {
        return AppDriver.dialogTexts();
    }

    private static void switchTab(AppDriver app, int tab) {
        // Selects the tab through the BottomNavigationView itself, as a tap on it would, then
        // idles so the navigation and the new screen finish.
        BottomNavigationView nav = app.activity.findViewById(R.id.bottomNavigation);
        assertNotNull(app.screen(), nav);
        nav.setSelectedItemId(tab);
        app.idle();
    }

    private static void openAppLock(AppDriver app) {
        // The shadow biometric manager is set to report that the device can authenticate before
        // the settings screen opens. The screen then sees biometrics as available when it reads
        // them.
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        switchTab(app, R.id.youFragment);
        clickText(app, "Security settings");
        clickText(app, "App lock");
        assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.switchAppLock) != null));
    }

    private static LockSettings lockSettings(AppDriver app) {
        // Reads the current value of pendingState on the application's lock manager. The waits
        // poll this value until the change has been applied.
        LockStateHolder holder = ((PeltaToApplication) app.activity.getApplication()).appLockManager;
        return (LockSettings) holder.pendingState.getValue();
    }

    /** The app goes to the background for [away] (device time), then comes back. */
    private static void toBackground(AppDriver app, Duration away) {
        // pause and stop send the activity to the background. Idling the main looper for the given
        // time moves the device clock forward and runs what falls due. restart and resume bring it
        // back, where the app decides whether to lock.
        app.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(away);
        app.controller.restart().resume();
        app.idle();
    }

    private static void clickInDialog(AppDriver app, String text) {
        app.tapInDialog(text);
    }

    private static void clickText(AppDriver app, String text) {
        app.tap(text);
    }
}
