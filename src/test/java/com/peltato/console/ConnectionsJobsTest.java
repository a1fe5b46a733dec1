package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.ui.click.ClickBinder;

import backend.J;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsJobsTest {

    static void p(AppDriver app, String what) {
        System.out.println("Screen[" + what + "]: " + tab(app) + " " + app.texts());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) System.out.println("  Dialog: " + texts(d.getWindow().getDecorView()));
        synchronized (app.backend.requests) {
            System.out.println("  Requests: " + app.backend.requests.subList(Math.max(0, app.backend.requests.size() - 12), app.backend.requests.size()));
        }
    }

    @Test
    public void j40list() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String ws = app.backend.state.workspaces.keySet().iterator().next();
            JsonObject second = app.backend.accounts.create(ws, "Support line", "us-east");
            openAccounts(app);
            app.waitForText("Support line");
            p(app, "list");
            app.backend.accounts.scanQr(second.get("id").getAsString(), "15550200");
            app.waitFor(() -> app.texts().contains("2 ready"));
            p(app, "after scan");
        }
    }

    /** Job 41: Accounts tab, Add, a name and a region, Continue to pairing: the account is made there and its QR shows. */
    @Test
    public void j41add() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openAccounts(app);
            app.click(R.id.btnAdd);
            assertTrue(app.screen(), app.waitFor(() -> "createAccountFragment".equals(tab(app))));
            View save = app.activity.findViewById(R.id.btnSave);
            assertFalse("no name, no account", save.isEnabled());
            typeInto(app, 0, "Support line");
            assertTrue(app.screen(), save.isEnabled() && app.texts().contains("12 / 40"));
            // The regions come from the server; the default one is picked until another is.
            assertTrue(app.screen(), app.waitForText("Europe (Frankfurt)"));
            clickText(app, "Europe (Frankfurt)");
            clickIn(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "US East (Virginia)");
            assertTrue(app.screen(), app.waitForText("US East (Virginia)"));
            clickIn(app, app.activity.getWindow().getDecorView(), "Continue to pairing");
            assertTrue(app.screen(), app.waitFor(() -> "pairFragment".equals(tab(app))));
            JsonObject created = account(app, "Support line");
            assertNotNull(created);
            assertEquals("us-east", J.str(created, "gatewayId"));
            assertEquals(J.str(app.backend.state.workspaces.values().iterator().next(), "id"), J.str(created, "workspaceId"));
            assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.ivQr).isShown()
                    && app.texts().contains("Keep this screen open until your phone shows the account as linked.")));
        }
    }

    /**
     * Job 42: an account waiting for its pairing code, from its page's Scan QR code: no code comes
     * within 45 s, Try again gets a new one, the phone scans it, the account is ready and Open chats
     * leads to the inbox. The pairing page and its view model read the wall clock
     * (System.currentTimeMillis), which follows Robolectric's clock only in instrumented classes.
     */
    @Test
    @Config(instrumentedPackages = {"com.peltato.console.presentation.connections", "app.account2"})
    public void j42pair() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String ws = J.str(app.backend.state.workspaces.values().iterator().next(), "id");
            JsonObject support = app.backend.accounts.create(ws, "Support line", "us-east");
            support.add("qr", JsonNull.INSTANCE); // the network has issued no code (yet)
            openAccounts(app);
            app.waitForText("Support line");
            clickText(app, "Support line");
            assertTrue(app.screen(), app.waitForText("Scan QR code"));
            clickText(app, "Scan QR code");
            assertTrue(app.screen(), app.waitFor(() -> "pairFragment".equals(tab(app))));
            assertTrue(app.screen(), app.waitForText("Getting a pairing code"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("No code yet", "Try again"))));
            clickText(app, "Try again");
            assertTrue(app.screen(), app.waitFor(() -> J.str(support, "qr") != null));
            assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.ivQr).isShown()
                    && app.texts().contains("New code in 20 seconds")));
            app.backend.accounts.scanQr(J.str(support, "id"), "15550200");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("Support line is ready", "Open chats"))));
            assertEquals("READY", J.str(support, "status"));
            assertEquals("15550200", J.str(support, "phoneNumber"));
            clickText(app, "Open chats");
            assertTrue(app.screen(), app.waitFor(() -> "inboxFragment".equals(tab(app)) && app.texts().contains("Maria Lopez")));
        }
    }

    @Test
    public void j43settings() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Name");
            p(app, "rename sheet");
            Dialog d = ShadowDialog.getLatestDialog();
            EditText in = edits(d.getWindow().getDecorView()).get(0);
            in.setText("Sales desk");
            app.idle();
            clickIn(app, d.getWindow().getDecorView(), "Save");
            app.waitForText("Sales desk");
            p(app, "renamed");
            toggle(app, "Read receipts");
            toggle(app, "Reject calls");
            toggle(app, "Show in inbox");
            settle(app);
            p(app, "toggled");
        }
    }

    @Test
    public void j44restart() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Restart");
            p(app, "restart sheet");
            Dialog d = ShadowDialog.getLatestDialog();
            clickIn(app, d.getWindow().getDecorView(), "Restart");
            settle(app);
            p(app, "restarted");
            clickText(app, "Log out");
            d = ShadowDialog.getLatestDialog();
            p(app, "logout sheet");
            clickIn(app, d.getWindow().getDecorView(), "Log out");
            settle(app);
            p(app, "logged out");
            clickText(app, "Delete");
            d = ShadowDialog.getLatestDialog();
            p(app, "delete sheet");
            List<EditText> e = edits(d.getWindow().getDecorView());
            if (!e.isEmpty()) e.get(0).setText("Sales line");
            app.idle();
            clickIn(app, d.getWindow().getDecorView(), "Delete");
            settle(app);
            p(app, "deleted");
        }
    }

    @Test
    public void j45activity() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Activity");
            // The seeded account's log, newest first; its entries carry no details (no meta).
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("Ready", "Connected", "New QR code", "Account created"))));
            assertFalse(app.screen(), app.texts().contains("Couldn't load activity"));
        }
    }

    @Test
    public void j46command() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            settle(app);
            clickText(app, "Business endpoint");
            settle(app);
            p(app, "command");
        }
    }

    @Test
    public void j47webhook() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            settle(app);
            clickText(app, "Event webhook");
            settle(app);
            p(app, "webhook");
        }
    }

    @Test
    public void j48test() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Send a test message");
            settle(app);
            p(app, "test send");
        }
    }

    @Test
    public void j49outbound() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Outbound log");
            settle(app);
            p(app, "outbound");
        }
    }

    /** Job 50: a send the network refused, from the outbound log to its page; Retry sends it again. */
    @Test
    public void j50outboundRetry() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject sales = account(app, "Sales line");
            JsonObject row;
            synchronized (app.backend.state) {
                JsonObject chat = app.backend.state.chatByWaId(J.str(sales, "id"), "15550111@c.us");
                String ana = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
                row = app.backend.state.queueSend(sales, chat, J.obj("type", "chat", "body", "Your order 1042 ships today"), ana, "console", 0);
            }
            app.backend.accounts.fail(J.str(sales, "id"), J.str(row, "id"), "Recipient unreachable");
            openDetail(app, "Sales line");
            clickText(app, "Outbound log");
            assertTrue(app.screen(), app.waitForText("Recipient unreachable"));
            clickText(app, "+1 5550111");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("This message could not be sent", "Recipient unreachable", "Retry message"))));
            clickText(app, "Retry message");
            assertTrue(app.screen(), app.waitFor(() -> "SENT".equals(J.str(row, "status"))));
            assertTrue(app.screen(), app.waitFor(() -> !app.texts().contains("This message could not be sent") && !app.texts().contains("Retry message")));
        }
    }

    @Test
    public void j51region() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Region");
            settle(app);
            p(app, "region");
        }
    }

    @Test
    public void j52pacing() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Send pacing");
            settle(app);
            p(app, "pacing");
        }
    }

    // --- helpers ---

    private static void settle(AppDriver app) {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            app.idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /** The stand-in's account labelled [label]. */
    private static JsonObject account(AppDriver app, String label) {
        for (JsonObject a : app.backend.state.accounts.values()) if (label.equals(J.str(a, "label"))) return a;
        return null;
    }

    private static void openAccounts(AppDriver app) {
        app.waitForText("Maria Lopez");
        app.click(R.id.connectionsFragment);
        assertTrue(app.screen(), app.waitForText("Sales line"));
    }

    private static void openDetail(AppDriver app, String label) {
        openAccounts(app);
        clickText(app, label);
        assertTrue(app.screen(), app.waitForText("Danger zone"));
    }

    private static void toggle(AppDriver app, String label) {
        View row = find(app.activity.getWindow().getDecorView(), label);
        while (row != null && compound(row) == null && row.getParent() instanceof View p) row = p;
        CompoundButton c = row == null ? null : compound(row);
        if (c == null) throw new AssertionError("No switch by " + label);
        c.performClick();
        app.idle();
    }

    private static CompoundButton compound(View v) {
        if (v instanceof CompoundButton c) return c;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                CompoundButton c = compound(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static void typeInto(AppDriver app, int index, String text) {
        edits(app.activity.getWindow().getDecorView()).get(index).setText(text);
        app.idle();
    }

    private static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        collectEdits(root, out);
        return out;
    }

    private static void collectEdits(View v, List<EditText> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText e) out.add(e);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collectEdits(g.getChildAt(i), out);
    }

    /** Taps the view showing [text], or the nearest ancestor that takes taps. */
    private static void clickText(AppDriver app, String text) {
        clickIn(app, app.activity.getWindow().getDecorView(), text);
    }

    private static void clickIn(AppDriver app, View root, String text) {
        // No sooner than the app's double-tap guard (ClickBinder) lets a second tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickBinder.CLICK_INTERVAL_MS));
        View v = find(root, text);
        if (v == null) throw new AssertionError("No \"" + text + "\" on " + app.screen() + " / " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View p) v = p;
        v.performClick();
        app.idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView tv && text.contentEquals(tv.getText())) return view;
        if (view instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (view instanceof ViewGroup group) for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }

    private static Fragment current(AppDriver app) {
        FragmentContainerView v = app.activity.findViewById(R.id.tabNavHostFragment);
        return v.getFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String tab(AppDriver app) {
        View host = app.activity.findViewById(R.id.tabNavHostFragment);
        if (host == null) return "main:" + app.screen();
        NavDestination d = Navigation.findNavController(host).getCurrentDestination();
        return d == null ? "?" : app.activity.getResources().getResourceEntryName(d.getId());
    }
}
