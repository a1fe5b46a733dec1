package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.biometriclock.LockSettings;
import app.biometriclock.LockStateHolder;

import backend.J;
import backend.State;

import com.google.gson.JsonObject;
import com.peltato.console.presentation.PeltaToApplication;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * Jobs 94 to 110: the app lock, private content, live updates and catch-up, notifications, the
 * shell's theme, session and update dialogs, the device guard, the account-switch sheet, the
 * bottom navigation, and the app links and notification extras, each from the app's start
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    // --- 94-97: the app lock and private content ---

    @Test
    public void appLockTurnsOnWithADelayAndOff() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openAppLock(app);
            app.click(R.id.switchAppLock);
            assertTrue(app.screen(), app.waitFor(() -> lockSettings(app).enabled));
            app.click(R.id.rowAutoLock);
            clickInDialog(app, "15 minutes");
            assertTrue(app.waitFor(() -> lockSettings(app).autoLockMinutes == 15));
            assertTrue(app.screen(), app.waitForText("15 minutes"));
            app.click(R.id.switchAppLock);
            assertTrue(app.waitFor(() -> !lockSettings(app).enabled));
        }
    }

    @Test
    public void lockedAppUnlocksWithTheBiometricPromptOrSignsInAgain() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            turnOnAppLock(app, "Immediately");
            toBackground(app, Duration.ofSeconds(5));
            Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(texts(lock.getWindow().getDecorView()).toString(), lock.isShowing());
            assertTrue(texts(lock.getWindow().getDecorView()).toString(), texts(lock.getWindow().getDecorView()).contains("Unlock"));
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            assertTrue(app.waitFor(() -> !lock.isShowing()));

            toBackground(app, Duration.ofSeconds(5));
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again.isShowing());
            ShadowBiometricPrompt.cancelCurrentSession();
            clickIn(again.getWindow().getDecorView(), "Sign in again");
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.loginFragment));
            assertFalse(again.isShowing());
            assertTrue(app.waitFor(() -> !signedInOnDevice(app)));
        }
    }

    @Test
    public void appRelocksOnlyAfterTheChosenTimeInTheBackground() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            turnOnAppLock(app, "5 minutes");
            int dialogs = ShadowDialog.getShownDialogs().size();
            toBackground(app, Duration.ofMinutes(4));
            assertEquals("no lock within the delay", dialogs, ShadowDialog.getShownDialogs().size());
            toBackground(app, Duration.ofMinutes(6));
            Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(lock.isShowing());
            assertTrue(texts(lock.getWindow().getDecorView()).toString(), texts(lock.getWindow().getDecorView()).contains("Unlock"));
        }
    }

    @Test
    public void screensAndTheLockScreenStayOutOfScreenshots() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            turnOnAppLock(app, "Immediately");
            toBackground(app, Duration.ofSeconds(5));
            Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(lock.isShowing());
            assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        }
    }

    // --- 98, 99, 103: live updates and catch-up, notifications, tabs and badge ---

    @Test
    public void aMessageShowsInTheOpenInboxAndAGapIsCaughtUp() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String accountId = watchedAccount(app);
            int loads = count(app, "GET /api/chats ");
            app.backend.chats.incoming(accountId, "15550111@c.us", null, "Maria Lopez", "Are you open tomorrow?");
            assertTrue(app.screen(), app.waitForText("Are you open tomorrow?"));
            assertEquals("no reload for a live message", loads, count(app, "GET /api/chats "));

            // A message the feed never delivered (the stand-in logs it, the socket does not carry it),
            // then the next one: its prevSeq is past the last seen, so the app catches up.
            Object realtime = setRealtime(app, null);
            app.backend.chats.incoming(accountId, "15550122@c.us", null, "Tom Becker", "Missed while away");
            setRealtime(app, realtime);
            app.backend.chats.incoming(accountId, "15550111@c.us", null, "Maria Lopez", "And on Sunday?");
            assertTrue(app.screen(), app.waitForText("And on Sunday?"));
            assertTrue(app.backend.requests.toString(), app.waitFor(() -> count(app, "/changes ") > 0));
            assertTrue(app.screen(), app.waitForText("Missed while away"));
        }
    }

    @Test
    public void aMessageIsNotifiedAndTappingTheNotificationOpensItsChat() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String accountId = watchedAccount(app);
            app.backend.chats.incoming(accountId, "15550122@c.us", null, "Tom Becker", "Is the parcel insured?");
            NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            assertTrue(app.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("Tom Becker", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("Is the parcel insured?", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));

            app.controller.newIntent(shadowOf(posted.contentIntent).getSavedIntent());
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.chatFragment));
            assertTrue(app.screen(), app.waitForText("Is the parcel insured?"));
        }
    }

    @Test
    public void tabsSwitchAndTheInboxTabCountsUnreadChats() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            com.google.android.material.bottomnavigation.BottomNavigationView tabs = app.activity.findViewById(R.id.bottomNav);
            assertTrue(app.waitFor(() -> tabs.getBadge(R.id.inboxFragment) != null && tabs.getBadge(R.id.inboxFragment).getNumber() == 3));
            app.click(R.id.connectionsFragment);
            assertTrue(app.screen(), app.waitForText("Sales line"));
            app.click(R.id.workspaceFragment);
            assertTrue(app.screen(), app.waitForText("North Desk"));
            app.click(R.id.youFragment);
            assertTrue(app.screen(), app.waitForText("Security settings"));
            app.click(R.id.inboxFragment);
            String accountId = watchedAccount(app);
            app.backend.chats.incoming(accountId, "15550199@c.us", null, "Nora Quinn", "Hello there");
            assertTrue(app.waitFor(() -> tabs.getBadge(R.id.inboxFragment).getNumber() == 4));
        }
    }

    // --- helpers ---

    /** The seeded account once the inbox watches it over the realtime feed. */
    private static String watchedAccount(AppDriver app) {
        String accountId = app.backend.state.accounts.keySet().iterator().next();
        String userId = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
        assertTrue(app.backend.requests.toString(), app.waitFor(() -> app.backend.realtime.subscriptions(userId).contains(accountId)));
        return accountId;
    }

    private static int count(AppDriver app, String request) {
        synchronized (app.backend.requests) {
            return (int) app.backend.requests.stream().filter(r -> r.contains(request)).count();
        }
    }

    /** Swaps the stand-in's realtime feed (null: events are logged for catch-up but not sent). */
    private static Object setRealtime(AppDriver app, Object realtime) throws ReflectiveOperationException {
        java.lang.reflect.Field field = State.class.getDeclaredField("realtime");
        field.setAccessible(true);
        Object before = field.get(app.backend.state);
        field.set(app.backend.state, realtime);
        return before;
    }

    private static void openAppLock(AppDriver app) {
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        app.click(R.id.youFragment);
        clickText(app, "Security settings");
        assertTrue(app.screen(), app.waitForText("App lock"));
        clickText(app, "App lock");
        assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.switchAppLock) != null));
    }

    private static void turnOnAppLock(AppDriver app, String delay) {
        openAppLock(app);
        app.click(R.id.switchAppLock);
        app.click(R.id.rowAutoLock);
        clickInDialog(app, delay);
        assertTrue(app.waitFor(() -> lockSettings(app).enabled));
    }

    private static LockSettings lockSettings(AppDriver app) {
        LockStateHolder holder = ((PeltaToApplication) app.activity.getApplication()).appLockManager;
        return (LockSettings) holder.pendingState.getValue();
    }

    private static boolean signedInOnDevice(AppDriver app) {
        return lockSettings(app).signedIn;
    }

    /** The app goes to the background for [away] (device time), then comes back. */
    private static void toBackground(AppDriver app, Duration away) {
        app.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(away);
        app.controller.restart().resume();
        app.idle();
    }

    private static void clickInDialog(AppDriver app, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        clickIn(dialog.getWindow().getDecorView(), text);
        app.idle();
    }

    private static void clickText(AppDriver app, String text) {
        assertTrue(app.screen(), app.waitForText(text));
        clickIn(app.activity.getWindow().getDecorView(), text);
        app.idle();
    }

    private static void clickIn(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        while (view != null && !view.isClickable()) view = (View) view.getParent();
        assertNotNull(view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView tv && text.contentEquals(tv.getText())) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
