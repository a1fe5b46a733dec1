package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.peltato.console.AppDriver.find;
import static com.peltato.console.AppDriver.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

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

    /**
     * Job 40: two accounts, one waiting for its QR scan; the phone scans it and the list shows the
     * live status (account.status) without a reload.
     */
    @Test
    public void j40list() throws Exception {
        JsonObject[] second = new JsonObject[1];
        try (AppDriver app = AppDriver.launch(b -> second[0] = b.accounts.create(
                J.str(b.state.workspaces.values().iterator().next(), "id"), "Support line", "us-east"))) {
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openAccounts(app);
            assertTrue(app.screen(), app.waitFor(() -> shows(app, "1 ready") && shows(app, "1 needs you") && app.texts().containsAll(List.of(
                    "Sales line", "● Ready", "Support line", "Not paired yet", "● Waiting for QR scan", "Scan QR code"))));
            app.backend.accounts.scanQr(J.str(second[0], "id"), "15550200");
            assertTrue(app.screen(), app.waitFor(() -> shows(app, "2 ready")
                    && !app.texts().contains("● Waiting for QR scan") && !shows(app, "needs you")));
            assertEquals("READY", J.str(second[0], "status"));
            assertEquals(2, app.backend.state.accounts.size());
        }
    }

    /**
     * Job 40 with an account added while the app runs: from the Accounts tab, Add, a name, Continue
     * to pairing, Cancel back to the list; the phone scans the code and the list shows the new account's
     * live status (account.status) without the inbox being opened again.
     */
    @Test
    public void j40liveStatusOfAddedAccount() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openAccounts(app);
            app.click(R.id.btnAdd);
            assertTrue(app.screen(), app.waitFor(() -> "createAccountFragment".equals(tab(app))));
            typeInto(app, 0, "Support line");
            assertTrue(app.screen(), app.waitForText("Europe (Frankfurt)"));
            clickIn(app, app.activity.getWindow().getDecorView(), "Continue to pairing");
            assertTrue(app.screen(), app.waitFor(() -> "pairFragment".equals(tab(app))));
            JsonObject created = account(app, "Support line");
            assertNotNull(created);
            assertTrue(app.screen(), app.waitFor(() -> "QR_PENDING".equals(J.str(created, "status")) && J.str(created, "qr") != null));
            clickText(app, "Cancel");
            assertTrue(app.screen(), app.waitFor(() -> "connectionsFragment".equals(tab(app))
                    && app.texts().containsAll(List.of("Support line", "● Waiting for QR scan")) && shows(app, "1 ready")));
            app.backend.accounts.scanQr(J.str(created, "id"), "15550200");
            assertTrue(app.screen(), app.waitFor(() -> shows(app, "2 ready") && !app.texts().contains("● Waiting for QR scan")));
            assertEquals("READY", J.str(created, "status"));
            assertEquals("connectionsFragment", tab(app));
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
            app.tapInDialog("US East (Virginia)");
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

    /**
     * Job 43: the stat tiles count the account's queued and failed sends; rename the account, turn
     * read receipts off and call rejection on; the only account shown in the inbox cannot be hidden from it;
     * beside a second account it can, and its chats leave the inbox until it is shown again.
     */
    @Test
    public void j43settings() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject sales = account(app, "Sales line");
            failedSend(app, sales, "Recipient unreachable");
            openDetail(app, "Sales line");
            // The stat tiles (value, label) count the account's sends by status.
            assertTrue(app.screen(), app.waitFor(() -> java.util.Collections.indexOfSubList(app.texts(), List.of("0", "Queued", "1", "Failed")) >= 0));
            assertTrue(requested(app, "GET /api/accounts/" + J.str(sales, "id") + "/messages/outbound/stats"));
            clickText(app, "Name");
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(texts(d.getWindow().getDecorView()).contains("Rename account"));
            edits(d.getWindow().getDecorView()).get(0).setText("Sales desk");
            app.idle();
            clickIn(app, d.getWindow().getDecorView(), "Save");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().contains("Sales desk") && !app.texts().contains("Sales line")));
            assertEquals("Sales desk", J.str(sales, "label"));
            assertTrue(J.bool(sales, "sendReadReceipts"));
            assertFalse(J.bool(sales, "autoRejectCalls"));
            toggle(app, "Read receipts");
            toggle(app, "Reject calls");
            toggle(app, "Show in inbox");
            assertTrue(app.screen(), app.waitFor(() -> !J.bool(sales, "sendReadReceipts") && J.bool(sales, "autoRejectCalls")));
            assertTrue(app.screen(), app.waitForText("This is the only account shown in the inbox. Show another account before hiding this one."));
            // With a second ready account, hiding this one takes its chats out of the inbox; shown again, they come back.
            JsonObject support = app.backend.accounts.create(J.str(sales, "workspaceId"), "Support line", null);
            app.backend.accounts.markReady(support, "15550200");
            app.backend.chats.incoming(J.str(support, "id"), "15550301@c.us", null, "Olga Brandt", "My parcel is late");
            java.util.function.Supplier<java.util.Set<String>> hidden = () -> ((com.peltato.console.presentation.connections.AccountDetailFragment) current(app))
                    .createViewModel().getInboxArchivedIdsFlow().getValue();
            toggle(app, "Show in inbox");
            assertTrue(app.screen(), app.waitFor(() -> hidden.get().contains(J.str(sales, "id"))));
            app.click(R.id.inboxFragment);
            assertTrue(app.screen(), app.waitFor(() -> app.texts().contains("Olga Brandt") && !app.texts().contains("Maria Lopez")));
            app.click(R.id.connectionsFragment);
            assertTrue(app.screen(), app.waitForText("Danger zone"));
            toggle(app, "Show in inbox");
            assertTrue(app.screen(), app.waitFor(() -> hidden.get().isEmpty()));
            app.click(R.id.inboxFragment);
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("Olga Brandt", "Maria Lopez"))));
        }
    }

    /**
     * Job 44: Restart the session, Log out, then Delete (typing the name): the list no longer shows
     * the account.
     */
    @Test
    public void j44restart() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            JsonObject sales = account(app, "Sales line");
            String id = J.str(sales, "id");
            clickText(app, "Restart");
            app.tapInDialog("Restart");
            assertTrue(app.screen(), app.waitFor(() -> logged(sales, "Restart requested")));
            assertTrue(app.screen(), app.waitFor(() -> "READY".equals(J.str(sales, "status")) && app.texts().contains("● Ready")));
            clickText(app, "Log out");
            app.tapInDialog("Log out");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("● Logged out", "Scan QR code"))));
            assertEquals("LOGGED_OUT", J.str(sales, "status"));
            clickText(app, "Delete");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            List<EditText> e = edits(sheet);
            if (!e.isEmpty()) e.get(0).setText("Sales line");
            app.idle();
            clickIn(app, sheet, "Delete");
            assertTrue(app.screen(), app.waitFor(() -> !app.backend.state.accounts.containsKey(id)));
            assertTrue(app.screen(), app.waitFor(() -> "connectionsFragment".equals(tab(app))
                    && !app.texts().contains("Sales line") && app.texts().contains("Add account")));
            synchronized (app.backend.requests) {
                for (String r : app.backend.requests) assertFalse(r, r.contains("/accounts//"));
            }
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

    /**
     * Job 46: the account's command endpoint page: none set for the account or its workspace; Set own
     * refuses a non-http URL, saves an endpoint with a secret, and Send test reaches it, signed.
     */
    @Test
    public void j46command() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            String id = J.str(account(app, "Sales line"), "id");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("Business endpoint", "Not set up"))));
            clickText(app, "Business endpoint");
            assertTrue(app.screen(), app.waitFor(() -> "accountCommandFragment".equals(tab(app)) && app.texts().containsAll(List.of(
                    "Commands sent to this account are forwarded to the endpoint below.",
                    "Neither this account nor its workspace has an endpoint set.", "Not set up", "Set own"))));
            assertTrue(requested(app, "GET /api/accounts/" + id + "/command"));
            assertEquals(null, J.str(J.child(account(app, "Sales line"), "_command"), "url"));
            try (okhttp3.mockwebserver.MockWebServer endpoint = new okhttp3.mockwebserver.MockWebServer()) {
                endpoint.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(200));
                String url = endpoint.url("/cmd").toString();
                clickText(app, "Set own");
                assertTrue(app.screen(), app.waitFor(() -> "accountCommandEditFragment".equals(tab(app)) && edits(app.activity.getWindow().getDecorView()).size() == 2));
                typeInto(app, 0, "ftp://hooks.example.test/cmd");
                typeInto(app, 1, "s3cret");
                clickText(app, "Save");
                assertTrue(app.screen(), app.waitForText("Enter a valid https URL."));
                assertEquals(null, J.str(J.child(account(app, "Sales line"), "_command"), "url"));
                typeInto(app, 0, url);
                clickText(app, "Save");
                assertTrue(app.screen(), app.waitFor(() -> "accountCommandFragment".equals(tab(app)) && app.texts().containsAll(List.of(url, "Send test"))));
                JsonObject cmd = J.child(account(app, "Sales line"), "_command");
                assertEquals(url, J.str(cmd, "url"));
                assertEquals("s3cret", J.str(cmd, "secret"));
                assertTrue(J.bool(cmd, "enabled"));
                clickText(app, "Send test");
                assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("Test delivered", "The endpoint answered with status 200."))));
                okhttp3.mockwebserver.RecordedRequest got = endpoint.takeRequest();
                assertTrue(got.getBody().readUtf8().contains(id));
                assertTrue(String.valueOf(got.getHeader("X-MC-Signature")).startsWith("sha256="));
            }
        }
    }

    /** Job 47: the account's event webhook page: none set; Set own saves one for all events; Send test reports the host unreachable; Edit narrows it to a chosen event. */
    @Test
    public void j47webhook() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            String id = J.str(account(app, "Sales line"), "id");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("Event webhook", "Not set up"))));
            clickText(app, "Event webhook");
            assertTrue(app.screen(), app.waitFor(() -> "accountWebhookFragment".equals(tab(app)) && app.texts().containsAll(List.of(
                    "Events of this account are sent to the webhook below.",
                    "Neither this account nor its workspace has an endpoint set.", "Not set up", "Set own"))));
            assertTrue(requested(app, "GET /api/accounts/" + id + "/webhook"));
            assertEquals(null, J.str(J.child(account(app, "Sales line"), "_webhook"), "url"));
            clickText(app, "Set own");
            assertTrue(app.screen(), app.waitFor(() -> "accountWebhookEditFragment".equals(tab(app)) && !edits(app.activity.getWindow().getDecorView()).isEmpty()));
            assertFalse(app.screen(), app.texts().contains("Enter a valid https URL."));
            typeInto(app, 0, "https://hooks.example.test/events");
            clickText(app, "Save");
            assertTrue(app.screen(), app.waitFor(() -> "accountWebhookFragment".equals(tab(app))
                    && app.texts().containsAll(List.of("https://hooks.example.test/events", "Send test"))));
            JsonObject hook = J.child(account(app, "Sales line"), "_webhook");
            assertEquals("https://hooks.example.test/events", J.str(hook, "url"));
            assertTrue(J.bool(hook, "enabled"));
            clickText(app, "Send test");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().contains("Test not delivered") && shows(app, "Could not reach hooks.example.test")));
            // Edit keeps the editor open until Save; a chosen event list is saved as chosen.
            clickText(app, "Edit");
            assertTrue(app.screen(), app.waitFor(() -> "accountWebhookEditFragment".equals(tab(app)) && app.texts().contains("Only chosen events")));
            clickText(app, "Only chosen events");
            clickText(app, "message.received");
            assertTrue(app.screen(), "accountWebhookEditFragment".equals(tab(app)) && J.child(account(app, "Sales line"), "_webhook").get("events").isJsonNull());
            clickText(app, "Save");
            assertTrue(app.screen(), app.waitFor(() -> "accountWebhookFragment".equals(tab(app)) && app.texts().contains("1 of 8 events")));
            assertEquals("[\"message.received\"]", J.child(account(app, "Sales line"), "_webhook").get("events").toString());
        }
    }

    /**
     * Job 48: Send a test message from the account page: a number and a text, Send: the account
     * sends it, and back on the account page a notice says so.
     */
    @Test
    public void j48test() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            clickText(app, "Send a test message");
            assertTrue(app.screen(), app.waitFor(() -> "accountTestSendFragment".equals(tab(app)) && app.texts().containsAll(List.of(
                    "Test message", "To", "Message", "Hello from the console", "Send"))));
            assertTrue(app.screen(), app.backend.state.outbound.isEmpty());
            typeInto(app, 0, "+1 555 0111");
            typeInto(app, 1, "Is this line working?");
            clickText(app, "Send");
            assertTrue(app.screen(), app.waitFor(() -> app.backend.state.outbound.values().stream().anyMatch(r ->
                    "Is this line working?".equals(J.str(r, "body")) && "15550111@c.us".equals(J.str(r, "to"))
                    && "SENT".equals(J.str(r, "status")) && "text".equals(J.str(r, "type")))));
            // The send leaves the form as it is, with what was sent still in it, and no error under it.
            assertEquals("accountTestSendFragment", tab(app));
            assertTrue(app.screen(), app.texts().containsAll(List.of("+1 555 0111", "Is this line working?", "Send")));
            // Back on the account's page, the page says the test went out.
            app.click(R.id.btnCancel);
            assertTrue(app.screen(), app.waitFor(() -> "accountDetailFragment".equals(tab(app))
                    && app.texts().containsAll(List.of("Danger zone", "Test message sent to +1 555 0111."))));
        }
    }

    /** Job 49: the outbound log lists the account's sends by status; a sent text shows its body; filter, resend and clear the failed ones. */
    @Test
    public void j49outbound() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject sales = account(app, "Sales line");
            JsonObject row;
            synchronized (app.backend.state) {
                JsonObject chat = app.backend.state.chatByWaId(J.str(sales, "id"), "15550111@c.us");
                String ana = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
                row = app.backend.state.queueSend(sales, chat, J.obj("type", "chat", "body", "Your order 1042 ships today"), ana, "console", 0);
            }
            JsonObject failed = failedSend(app, sales, "Recipient unreachable");
            openDetail(app, "Sales line");
            clickText(app, "Outbound log");
            assertTrue(app.screen(), app.waitFor(() -> "outboundLogFragment".equals(tab(app))
                    && app.texts().containsAll(List.of("All  2", "Queued  0", "Failed  1", "Sent  1", "Your order 1042 ships today"))));
            assertTrue(app.screen(), app.texts().stream().noneMatch(t -> t.startsWith("Media")));
            assertEquals("SENT", J.str(row, "status"));
            assertEquals("text", J.str(row, "type"));
            // The Failed chip lists only the failed sends; Resend sends them again.
            clickText(app, "Failed  1");
            assertTrue(app.screen(), app.waitFor(() -> app.texts().contains("Recipient unreachable") && !app.texts().contains("Your order 1042 ships today")));
            clickText(app, "Resend 1 failed");
            app.tapInDialog("Resend");
            assertTrue(app.screen(), app.waitFor(() -> "SENT".equals(J.str(failed, "status"))));
            assertTrue(app.screen(), app.waitFor(() -> shows(app, "Failed  0") && !app.texts().contains("Recipient unreachable")));
            // Another send fails; back on the log, Clear failed removes it.
            JsonObject gone = failedSend(app, sales, "Recipient unreachable");
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(app.screen(), app.waitForText("Danger zone"));
            clickText(app, "Outbound log");
            // The log and its counts have loaded (an earlier count's late answer would otherwise land after the clear's).
            assertTrue(app.screen(), app.waitFor(() -> shows(app, "Failed  1") && app.texts().contains("Clear failed")));
            clickText(app, "Clear failed");
            app.tapInDialog("Clear failed");
            assertTrue(app.screen(), app.waitFor(() -> !app.backend.state.outbound.containsKey(J.str(gone, "id"))));
            assertTrue(app.screen(), app.waitFor(() -> shows(app, "Failed  0") && !app.texts().contains("Clear failed")));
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

    /** Job 51: the account's Region page: the current region and the ones it may move to; a move to US East follows the account until it is ready there. */
    @Test
    public void j51region() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            JsonObject sales = account(app, "Sales line");
            String gateway = J.str(sales, "gatewayId");
            // The Region row opens its page once the regions have loaded (it then names the current one, not "Default").
            assertTrue(app.screen(), app.waitForText("EU 1"));
            clickText(app, "Region");
            assertTrue(app.screen(), app.waitFor(() -> "accountRegionFragment".equals(tab(app)) && app.texts().containsAll(List.of(
                    "Current region", "Move to", "Europe (Frankfurt)", "Current", "US East (Virginia)", "Asia Pacific (Singapore)"))));
            assertEquals(gateway, J.str(sales, "gatewayId"));
            assertTrue(requested(app, "GET /api/gateways/options"));
            clickText(app, "US East (Virginia)");
            clickText(app, "Move to US East (Virginia)");
            app.tapInDialog("Move");
            assertTrue(app.screen(), app.waitFor(() -> "us-east".equals(J.str(sales, "gatewayId"))));
            assertTrue(app.screen(), app.waitFor(() -> "READY".equals(J.str(sales, "status")) && app.texts().contains("Move complete")));
            assertTrue(logged(sales, "Moved to US East (Virginia)"));
        }
    }

    /** Job 52: the account's Send pacing page: the server's default for normal and bulk sends; Edit pacing saves 2.5 s and 10 s. */
    @Test
    public void j52pacing() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetail(app, "Sales line");
            JsonObject sales = account(app, "Sales line");
            assertTrue(app.screen(), app.texts().contains("Default pacing"));
            clickText(app, "Send pacing");
            assertTrue(app.screen(), app.waitFor(() -> "accountPacingFragment".equals(tab(app)) && app.texts().containsAll(List.of(
                    "Current pacing", "Normal sends", "Default pacing (set by the server)", "Bulk sends", "Same as normal", "Edit pacing"))));
            assertTrue(sales.get("sendIntervalMs").isJsonNull());
            assertTrue(sales.get("sendIntervalBulkMs").isJsonNull());
            clickText(app, "Edit pacing");
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.openDialog() != null));
            List<EditText> fields = edits(AppDriver.openDialog().getWindow().getDecorView());
            fields.get(0).setText("2,5");
            fields.get(1).setText("10");
            app.idle();
            app.tapInDialog("Save");
            assertTrue(app.screen(), app.waitFor(() -> !sales.get("sendIntervalMs").isJsonNull() && AppDriver.openDialog() == null));
            assertEquals(2500, sales.get("sendIntervalMs").getAsInt());
            assertEquals(10000, sales.get("sendIntervalBulkMs").getAsInt());
            assertTrue(app.screen(), app.waitFor(() -> app.texts().containsAll(List.of("About 2.5 s between messages", "About 10 s between messages"))));
        }
    }

    // --- helpers ---

    /** A send of the account to Maria that the network refused with [reason]. */
    private static JsonObject failedSend(AppDriver app, JsonObject account, String reason) {
        JsonObject row;
        synchronized (app.backend.state) {
            JsonObject chat = app.backend.state.chatByWaId(J.str(account, "id"), "15550111@c.us");
            String ana = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
            row = app.backend.state.queueSend(account, chat, J.obj("type", "chat", "body", "Parcel " + reason), ana, "console", 0);
        }
        app.backend.accounts.fail(J.str(account, "id"), J.str(row, "id"), reason);
        return row;
    }

    /** Whether a text on screen contains [part]. */
    private static boolean shows(AppDriver app, String part) {
        return String.join("\n", app.texts()).contains(part);
    }

    /** Whether the stand-in logged an event with [message] for the account. */
    private static boolean logged(JsonObject account, String message) {
        for (com.google.gson.JsonElement e : J.array(account, "_events")) if (message.equals(J.str(e.getAsJsonObject(), "message"))) return true;
        return false;
    }

    /** Whether the app made a request starting with [line] (method and path). */
    private static boolean requested(AppDriver app, String line) {
        synchronized (app.backend.requests) {
            for (String r : app.backend.requests) if (r.startsWith(line + " ") || r.startsWith(line + "?")) return true;
        }
        return false;
    }

    // --- helpers ---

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
        app.tap(c);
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
        app.tapIn(root, text);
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
