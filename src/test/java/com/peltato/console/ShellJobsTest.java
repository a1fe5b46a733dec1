package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.biometriclock.LockSettings;
import app.biometriclock.LockStateHolder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltato.console.presentation.PeltaToApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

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

    // --- helpers ---

    private static void switchTab(AppDriver app, int tab) {
        BottomNavigationView nav = app.activity.findViewById(R.id.bottomNavigation);
        nav.setSelectedItemId(tab);
        app.idle();
    }

    private static void openAppLock(AppDriver app) {
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        switchTab(app, R.id.youFragment);
        clickText(app, "Security settings");
        clickText(app, "App lock");
        assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.switchAppLock) != null));
    }

    private static LockSettings lockSettings(AppDriver app) {
        LockStateHolder holder = ((PeltaToApplication) app.activity.getApplication()).appLockManager;
        return (LockSettings) holder.pendingState.getValue();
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
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View parent) view = parent;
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
