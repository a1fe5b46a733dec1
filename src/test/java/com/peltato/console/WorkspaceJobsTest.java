/*
 * Robolectric tests for the Workspace tab, each started signed in as the seeded admin through
 * AppDriver. They cover the overview, create and join, members and access, invites, the CRM panel,
 * the webhook, the command endpoint, muted numbers and the activity feed. Each test taps views
 * found by their text and then polls with waitFor until both the screen and the backend's
 * workspace JSON show the change. The tests that call an outside URL point the app at a local
 * MockWebServer, which finally blocks shut down. Helpers at the end find views, wait out the app's
 * double-tap guard and tap the way a user would.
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

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import app.ui.click.ClickBinder;

import backend.J;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The workspace jobs (53-64) as a user runs them: signed in as the seeded admin, the Workspace tab
 * of the bottom navigation, its rows, sheets and pages, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceJobsTest {

    // ---- job 53: the overview, rename, switch and leave ----

    @Test
    public void overviewRenamesTheWorkspace() throws Exception {
        // The overview must show the workspace name, the admin role and the admin rows. Renaming
        // through the dialog's first field must update both the screen and the stored name.
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            assertTrue(screen(app), app.texts().containsAll(List.of("North Desk", "Admin", "Members", "Invite people")));
            clickText(app, "Rename");
            typeInDialog(0, "North Desk Support");
            clickInDialog("Save");
            assertTrue(screen(app), app.waitForText("North Desk Support"));
            assertEquals("North Desk Support", J.str(northDesk(app), "name"));
        }
    }

    @Test
    public void overviewSwitchesAndLeavesAWorkspace() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // A second workspace is created with the second seeded user as its owner, and the
            // signed-in user is added as a member directly in its _members object, so the Switch
            // row appears.
            JsonObject harbor = app.backend.workspaces.create("Harbor Crew", userId(app, "ben@northdesk.test"));
            J.child(harbor, "_members").add(userId(app, AppDriver.EMAIL), J.obj("role", "member", "joinedAt", app.backend.state.iso()));
            openWorkspaceTab(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Switch")));
            clickText(app, "Switch");
            // The switch dialog lists each workspace with its role and account count: the seeded
            // one with 1 account as admin, the new one with 0 as member.
            assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("North Desk", "Admin · 1 account", "Harbor Crew", "Member · 0 accounts")));
            clickInDialog("Harbor Crew");
            // A member's overview: no rename, no admin pages.
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Harbor Crew", "Member", "Leave"))));
            assertFalse(screen(app), app.texts().contains("Rename") || app.texts().contains("Invite people") || app.texts().contains("CRM"));
            clickText(app, "Leave");
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Leave Harbor Crew?"));
            clickInDialog("Leave");
            // Leaving must bring back the seeded workspace and remove the signed-in user's entry
            // from the other workspace's _members.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("North Desk") && !app.texts().contains("Harbor Crew")));
            assertNull(J.child(harbor, "_members").get(userId(app, AppDriver.EMAIL)));
        }
    }

    @Test
    public void overviewRequiresTwoFactorToJoin() throws Exception {
        // Tapping the two-factor row must set requireTwoFactor on the stored workspace, and the
        // row must then read "Required".
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Two-factor authentication to join");
            assertTrue(screen(app), app.waitFor(() -> J.bool(northDesk(app), "requireTwoFactor")));
            assertTrue(screen(app), app.waitForText("Required"));
        }
    }

    // ---- job 54: create a workspace ----

    @Test
    public void createsAWorkspace() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            assertTrue(screen(app), app.waitForText("Create workspace"));
            clickText(app, "Create workspace");
            // The create page has one field and a save button. Save stays disabled while the field
            // is empty or only spaces.
            assertTrue(screen(app), app.waitFor(() -> fieldCount(app) == 1 && app.activity.findViewById(R.id.btnSave) != null));
            assertFalse(saveButton(app).isEnabled());
            typeField(app, 0, "   ");
            assertFalse(saveButton(app).isEnabled());
            typeField(app, 0, "  Night Shift ");
            // "  Night Shift " trims to "Night Shift", which is 11 characters, so the counter
            // reads 11 / 64. This shows that the counter and the enabled check both use the
            // trimmed name.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("11 / 64") && saveButton(app).isEnabled()));
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Night Shift") && app.texts().contains("Rename")));
            JsonObject created = workspaceNamed(app, "Night Shift");
            assertNotNull(created);
            // The new workspace is found by its trimmed name, and its creator must be its admin.
            assertEquals("admin", app.backend.state.roleOf(created, userId(app, AppDriver.EMAIL)));
        }
    }

    // ---- job 55: join by invite code ----

    @Test
    public void joinsByInviteCode() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // The invite code is read from the workspace the backend created, so the test never
            // depends on how codes are made.
            JsonObject harbor = app.backend.workspaces.create("Harbor Crew", userId(app, "ben@northdesk.test"));
            String code = J.str(harbor, "inviteCode");
            openWorkspaceTab(app);
            clickText(app, "Join workspace");
            app.waitFor(() -> fieldCount(app) == 1);
            // A made-up code must be refused with a message and must not join anything.
            typeField(app, 0, "WRONG1");
            click(saveButton(app));
            assertTrue(screen(app), app.waitForText("No workspace has this invite code"));
            // The code is entered with its first three characters in lower case and a space after
            // them (a code like ABC123 becomes "abc 123"). The app must still accept it and join
            // the user as a member.
            typeField(app, 0, code.substring(0, 3).toLowerCase() + " " + code.substring(3));
            assertTrue(screen(app), app.waitFor(() -> saveButton(app).isEnabled()));
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Harbor Crew") && app.texts().contains("Leave")));
            assertEquals("member", app.backend.state.roleOf(harbor, userId(app, AppDriver.EMAIL)));
        }
    }

    /** A workspace that requires 2FA refuses a user without it; the join page says why. */
    @Test
    public void joinNeedsTwoFactorWhenTheWorkspaceRequiresIt() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject harbor = app.backend.workspaces.create("Harbor Crew", userId(app, "ben@northdesk.test"));
            // The flag is set straight on the stored workspace before joining. The join must fail
            // with a message starting "This workspace requires 2FA" and leave the user with no
            // role there.
            harbor.addProperty("requireTwoFactor", true);
            openWorkspaceTab(app);
            clickText(app, "Join workspace");
            app.waitFor(() -> fieldCount(app) == 1);
            typeField(app, 0, J.str(harbor, "inviteCode"));
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("This workspace requires 2FA"))));
            assertNull(app.backend.state.roleOf(harbor, userId(app, AppDriver.EMAIL)));
        }
    }

    // ---- job 56: members ----

    @Test
    public void listsMembers() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Members");
            // The list must group people by role, with counts in the headers, and mark the
            // signed-in user with "(you)".
            assertTrue(screen(app), app.waitForText("Ben Kowalski"));
            assertTrue(screen(app), app.texts().containsAll(List.of("Admins (1)", "Ana Ortiz (you)", "Members (1)", "ben@northdesk.test")));
        }
    }

    // ---- job 57: member detail ----

    @Test
    public void memberDetailChangesRoleAndRemoves() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Members");
            app.waitForText("Ben Kowalski");
            clickText(app, "Ben Kowalski");
            assertTrue(screen(app), app.waitForText("Remove from workspace"));
            // Account access from the member's page: the sheet lists the accounts; Sales line is given to Ben.
            String ben = userId(app, "ben@northdesk.test");
            String account = J.str(app.backend.state.accountsOf(J.str(northDesk(app), "id")).get(0), "id");
            assertTrue(screen(app), app.waitForText("0 of 1"));
            clickText(app, "0 of 1");
            assertTrue(app.waitFor(() -> dialogTexts().containsAll(List.of("Accounts Ben Kowalski sees", "Sales line"))));
            clickInDialog("Sales line");
            clickInDialog("Save");
            // The assignment is checked in the workspace's _assignees map: the account key must
            // exist, and its value must contain the user's id.
            assertTrue(screen(app), app.waitFor(() -> J.child(northDesk(app), "_assignees").has(account)
                    && J.child(northDesk(app), "_assignees").get(account).toString().contains(ben)));
            assertTrue(screen(app), app.waitForText("1 of 1"));
            // Promoting the user to admin changes the access row to say that admins always have
            // access.
            clickText(app, "Role");
            clickInDialog("Admin");
            clickInDialog("Save");
            assertTrue(screen(app), app.waitFor(() -> "admin".equals(app.backend.state.roleOf(northDesk(app), ben))));
            assertTrue(screen(app), app.waitForText("Admins always have access"));
            clickText(app, "Remove from workspace");
            assertTrue(dialogTexts().toString(), dialogTexts().contains("Remove Ben Kowalski?"));
            // The confirm button is clicked by id, because the dialog's title also contains the
            // person's name. After removal the user has no role, and the app goes back to the
            // members list without that row.
            clickInDialogId(R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> app.backend.state.roleOf(northDesk(app), ben) == null));
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.workspaceMembersFragment && !app.texts().contains("Ben Kowalski")));
        }
    }

    /** The last admin's own page: the role is locked and there is no remove row. */
    @Test
    public void lastAdminCannotBeDemotedOrRemoved() throws Exception {
        // With a single admin, the signed-in user's own page has no remove row, and tapping Role
        // opens no dialog.
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Members");
            app.waitForText("Ana Ortiz (you)");
            clickText(app, "Ana Ortiz (you)");
            assertTrue(screen(app), app.waitForText("In this workspace"));
            assertFalse(screen(app), app.texts().contains("Remove from workspace"));
            clickText(app, "Role");
            assertNull(openDialog());
        }
    }

    // ---- job 58: account access ----

    @Test
    public void accountAccessAssignsMembers() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Access");
            assertTrue(screen(app), app.waitForText("Sales line"));
            // The seeded account starts with no assigned members, so it is shown as visible only
            // to admins.
            assertTrue(screen(app), app.texts().containsAll(List.of("No members", "Only admins")));
            assertTrue(screen(app), app.waitForText("Assign members"));
            clickText(app, "Assign members");
            assertTrue(screen(app), app.waitFor(() -> dialogTexts().containsAll(List.of("Ben Kowalski", "Save access"))));
            // "Save access" stays disabled until a member is picked; the wait covers the sheet
            // redrawing after the pick.
            assertFalse(dialogButton("Save access").isEnabled());
            clickInDialog("Ben Kowalski");
            assertTrue(dialogTexts().toString(), app.waitFor(() -> dialogButton("Save access").isEnabled()));
            clickInDialog("Save access");
            // After saving, the account must appear in _assignees, and its row must show one
            // member and offer "Change access".
            String account = J.str(app.backend.state.accountsOf(J.str(northDesk(app), "id")).get(0), "id");
            assertTrue(screen(app), app.waitFor(() -> J.child(northDesk(app), "_assignees").has(account)));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("1 member", "Ben Kowalski", "Change access"))));
        }
    }

    // ---- job 59: invite ----

    @Test
    public void invitePageShowsRotatesAndShares() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            // The page shows the code split after its third character (see spaced). Only opening
            // the page must leave the stored code unchanged.
            String before = J.str(northDesk(app), "inviteCode");
            clickText(app, "Invite people");
            assertTrue(screen(app), app.waitForText(spaced(before)));
            assertEquals("opening the page keeps the code", before, J.str(northDesk(app), "inviteCode"));
            clickText(app, "New code");
            clickInDialogId(R.id.btnConfirm);
            // Confirming "New code" must replace the stored code, and the page must show the new
            // one.
            assertTrue(screen(app), app.waitFor(() -> !before.equals(J.str(northDesk(app), "inviteCode"))));
            String after = J.str(northDesk(app), "inviteCode");
            assertTrue(screen(app), app.waitForText(spaced(after)));
            clickText(app, "Share");
            // Share starts a chooser. The SEND intent inside it must carry a text with a join link
            // whose fragment holds the new code.
            Intent chooser = shadowOf(app.activity).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/join/#code=" + after));
        }
    }

    // ---- job 60: CRM panel ----

    @Test
    public void crmPanelSetCheckAndTurnOff() throws Exception {
        MockWebServer panel = new MockWebServer();
        // The local server answers one request with 200 and a small HTML page, which the "Check
        // the panel" step uses.
        panel.enqueue(new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody("<p>crm</p>"));
        panel.start();
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "CRM");
            app.waitForText("Set up");
            clickText(app, "Set up");
            app.waitFor(() -> fieldCount(app) == 1);
            typeField(app, 0, panel.url("/chat/").toString());
            // A URL without the {chatId} placeholder must be refused. The second attempt appends
            // the placeholder and must be stored exactly as typed.
            click(saveButton(app));
            assertTrue(screen(app), app.waitForText("Enter a valid URL that contains {chatId}."));
            String url = panel.url("/chat/").toString() + "{chatId}";
            typeField(app, 0, url);
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> url.equals(J.str(northDesk(app), "crmPanelUrl"))));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Web panel", url, "Saved"))));
            clickText(app, "Check the panel");
            assertTrue(screen(app), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("The panel answered with status 200"))));
            // The check must have reached the local server on a path under /chat/.
            assertTrue(panel.takeRequest().getPath().startsWith("/chat/"));
            clickText(app, "Edit");
            app.waitForText("Turn off");
            clickText(app, "Turn off");
            clickInDialogId(R.id.btnConfirm);
            // Turning the panel off clears crmPanelUrl on the workspace, and the page must say it
            // is not configured.
            assertTrue(screen(app), app.waitFor(() -> J.str(northDesk(app), "crmPanelUrl") == null));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Not configured", "CRM panel turned off"))));
        } finally {
            panel.shutdown();
        }
    }

    // ---- job 61: event webhook ----

    @Test
    public void webhookSetTestAndRemove() throws Exception {
        MockWebServer hook = new MockWebServer();
        // One queued 200 answer is enough, because the test delivery is the only request expected.
        hook.enqueue(new MockResponse().setResponseCode(200));
        hook.start();
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Event webhook");
            app.waitForText("Set up");
            clickText(app, "Set up");
            app.waitFor(() -> fieldCount(app) == 1);
            String url = hook.url("/hook").toString();
            typeField(app, 0, url);
            click(saveButton(app));
            // A saved webhook is stored as an object under "webhook" and shown as covering all
            // events. After removal that property is JSON null rather than absent.
            assertTrue(screen(app), app.waitFor(() -> northDesk(app).get("webhook").isJsonObject()));
            assertEquals(url, J.str(northDesk(app).getAsJsonObject("webhook"), "url"));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of(url, "All events", "Saved"))));
            clickText(app, "Send test");
            assertTrue(screen(app), app.waitForText("Test delivered"));
            // The test delivery must carry the event name "test" in the X-MC-Event header.
            assertEquals("test", hook.takeRequest().getHeader("X-MC-Event"));
            clickText(app, "Edit");
            app.waitForText("Remove webhook");
            clickText(app, "Remove webhook");
            clickInDialogId(R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> northDesk(app).get("webhook").isJsonNull()));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Not set up", "Webhook removed"))));
        } finally {
            hook.shutdown();
        }
    }

    // ---- job 62: command endpoint ----

    @Test
    public void commandEndpointSetTestNewSecretAndRemove() throws Exception {
        MockWebServer endpoint = new MockWebServer();
        endpoint.enqueue(new MockResponse().setResponseCode(200));
        endpoint.start();
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Business endpoint");
            app.waitForText("Set up");
            clickText(app, "Set up");
            // The endpoint page has two fields: the URL at index 0 and the signing secret at index
            // 1. A first save with the URL only shows the secret as "Not set".
            app.waitFor(() -> fieldCount(app) == 2);
            String url = endpoint.url("/cmd").toString();
            typeField(app, 0, url);
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> northDesk(app).get("command").isJsonObject()));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of(url, "Not set", "Saved"))));
            // A new signing secret for the same URL.
            clickText(app, "Edit");
            app.waitFor(() -> fieldCount(app) == 2);
            // Reopened with nothing changed, the form keeps Save disabled. Typing a secret enables
            // it, and the backend stores the secret as _secret under "command".
            assertFalse(saveButton(app).isEnabled());
            typeField(app, 1, "s3cret-one");
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> "s3cret-one".equals(J.str(northDesk(app).getAsJsonObject("command"), "_secret"))));
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Set") && app.texts().contains("Send test")));
            clickText(app, "Send test");
            assertTrue(screen(app), app.waitForText("Test delivered"));
            // With a secret set, the test call must be signed, and its X-MC-Signature header must
            // start with "sha256=".
            assertTrue(endpoint.takeRequest().getHeader("X-MC-Signature").startsWith("sha256="));
            clickText(app, "Edit");
            app.waitForText("Remove endpoint");
            clickText(app, "Remove endpoint");
            clickInDialogId(R.id.btnConfirm);
            assertTrue(screen(app), app.waitFor(() -> northDesk(app).get("command").isJsonNull()));
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Not set up", "Command endpoint removed"))));
        } finally {
            endpoint.shutdown();
        }
    }

    // ---- job 63: muted numbers ----

    @Test
    public void mutedNumbersAreCheckedAndSaved() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openWorkspaceTab(app);
            clickText(app, "Muted numbers");
            app.waitForText("Edit numbers");
            clickText(app, "Edit numbers");
            app.waitFor(() -> fieldCount(app) == 1);
            // "1234" has 4 digits, under the minimum of 5. "+1 555 0100" reduces to 15550100, so
            // typing "15550100" next is caught as a duplicate.
            typeField(app, 0, "1234");
            clickText(app, "Add");
            assertTrue(screen(app), app.texts().contains("Enter at least 5 digits"));
            typeField(app, 0, "+1 555 0100");
            clickText(app, "Add");
            typeField(app, 0, "15550100");
            clickText(app, "Add");
            assertTrue(screen(app), app.texts().contains("This number is already in the list"));
            // 16 digits: the app takes it, the server drops it (at most 15).
            typeField(app, 0, "1234567890123456");
            clickText(app, "Add");
            // Two entries are accepted locally, 15550100 and the 16-digit number, so the list
            // reads 2 added. After saving, the server keeps only the first, and the page reports
            // one number dropped.
            assertTrue(screen(app), app.texts().containsAll(List.of("Muted numbers (2)", "2 added, 0 removed")));
            click(saveButton(app));
            assertTrue(screen(app), app.waitFor(() -> J.array(northDesk(app), "unreadMuteNumbers").size() == 1));
            assertEquals("15550100", J.array(northDesk(app), "unreadMuteNumbers").get(0).getAsString());
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Muted numbers (1)", "Saved. 1 number was not valid and was dropped."))));
        }
    }

    // ---- job 64: activity feed ----

    @Test
    public void activityFeedFiltersByTypeAndAccount() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String ws = J.str(northDesk(app), "id");
            String account = J.str(app.backend.state.accountsOf(ws).get(0), "id");
            // Two events are seeded: a status change tied to the first account and an error with
            // no account. Each filter then hides exactly one of them.
            app.backend.workspaces.event(ws, "status", account, null, "Sales line is ready");
            app.backend.workspaces.event(ws, "error", null, null, "Gateway timeout");
            openWorkspaceTab(app);
            clickText(app, "Activity");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Sales line · Sales line is ready", "Gateway timeout"))));
            clickText(app, "Status changed");
            assertTrue(screen(app), app.waitFor(() -> !app.texts().contains("Gateway timeout") && app.texts().contains("Sales line · Sales line is ready")));
            clickText(app, "All");
            assertTrue(screen(app), app.waitForText("Gateway timeout"));
            clickText(app, "All accounts");
            // Filtering to the one account hides the error, since that event has no account.
            clickInDialog("Sales line");
            assertTrue(screen(app), app.waitFor(() -> !app.texts().contains("Gateway timeout") && app.texts().contains("Sales line · Sales line is ready")));
            // Picking Error together with the account filter offers "Clear filters". Clearing must
            // bring back both events and the "All accounts" label.
            clickText(app, "Error");
            assertTrue(screen(app), app.waitForText("Clear filters"));
            clickText(app, "Clear filters");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Gateway timeout") && app.texts().contains("All accounts")));
            assertTrue(app.backend.requests.stream().anyMatch(r -> r.contains("/events") ));
        }
    }

    // ---- helpers ----

    private static void openWorkspaceTab(AppDriver app) {
        // The seeded chat's text shows the inbox has loaded before the Workspace tab is tapped.
        // The tab's page counts as open when it shows either Members or the empty state.
        app.waitForText("Maria Lopez");
        app.click(R.id.workspaceFragment);
        if (!app.waitForText("Members") && !app.waitForText("No workspace yet")) throw new AssertionError(screen(app));
    }

    private static JsonObject northDesk(AppDriver app) {
        return workspaceNamed(app, null);
    }

    /** The workspace named [name]; null name: the seeded one (the first). */
    private static JsonObject workspaceNamed(AppDriver app, String name) {
        // Returns the first workspace in the map's iteration order whose name matches, or the
        // first of all when name is null. Returns null when nothing matches.
        for (JsonObject w : app.backend.state.workspaces.values()) {
            if (name == null || name.equals(J.str(w, "name"))) return w;
        }
        return null;
    }

    private static String userId(AppDriver app, String email) {
        return J.str(app.backend.state.userByEmail(email), "id");
    }

    private static String spaced(String code) {
        // Inserts a space after the third character, so "ABC123" becomes "ABC 123"; a code shorter
        // than three characters throws.
        return code.substring(0, 3) + " " + code.substring(3);
    }

    /** The edit pages' save button (the single-field pages and the setting editors). */
    private static View saveButton(AppDriver app) {
        // Looks up btnSave in the activity at the moment of the call. If it is missing, the test
        // fails with the current screen instead of a NullPointerException later.
        View v = app.activity.findViewById(R.id.btnSave);
        if (v == null) throw new AssertionError("No save button on " + screen(app));
        return v;
    }

    private static View dialogButton(String text) {
        List<View> found = new ArrayList<>();
        // Takes the last view in traversal order that matches the text, the same choice
        // clickInDialog makes.
        AppDriver.findAll(openDialog().getWindow().getDecorView(), text, found);
        return found.get(found.size() - 1);
    }

    private static void clickText(AppDriver app, String text) {
        clickText(app, text, 0);
    }

    /** Clicks the [nth] view on the screen showing [text] (or its clickable parent). */
    private static void clickText(AppDriver app, String text, int nth) {
        // The views are looked up after the double-tap guard's wait, so a list drawn again meanwhile is tapped as shown.
        waitOutClickGuard();
        // nth counts matches in the view tree's traversal order, starting at 0. Having too few
        // matches fails with the screen dump.
        List<View> found = new ArrayList<>();
        AppDriver.findAll(app.activity.getWindow().getDecorView(), text, found);
        if (found.size() <= nth) throw new AssertionError("No " + text + " on " + screen(app));
        tap(found.get(nth));
        app.idle();
    }

    private static void clickInDialog(String text) {
        // Uses the last match in the open dialog, then runs due main-looper tasks without moving
        // the clock forward.
        waitOutClickGuard();
        List<View> found = new ArrayList<>();
        AppDriver.findAll(openDialog().getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("No " + text + " in " + dialogTexts());
        tap(found.get(found.size() - 1));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void clickInDialogId(int id) {
        // Clicks the view with this id in the open dialog directly. It fails at once if no dialog
        // is open.
        Dialog d = openDialog();
        if (d == null) throw new AssertionError("No dialog open");
        d.findViewById(id).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Taps [v] (or its clickable parent; a list row by its list) as a user does, no sooner than the
     * app's double-tap guard (ClickBinder) lets a second tap through.
     */
    private static void click(View v) {
        waitOutClickGuard();
        tap(v);
    }

    /** Lets the app's double-tap guard (ClickBinder) time pass, so that the next tap goes through. */
    private static void waitOutClickGuard() {
        // Moves the main looper's clock forward by the guard interval and runs everything that
        // falls due. A tap made right after this is not treated as a double tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(ClickBinder.CLICK_INTERVAL_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps [v] at once (or its clickable parent; a list row by its list). */
    private static void tap(View v) {
        // Walks up the ancestors. At the first AbsListView, the child of the list on this path is
        // the row, and clicking it by position reaches the list's item listener as a real tap
        // would.
        for (View row = v; row.getParent() instanceof View parent; row = parent) {
            if (parent instanceof android.widget.AbsListView list) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View parent) v = parent;
        v.performClick();
    }

    private static int fieldCount(AppDriver app) {
        return AppDriver.fields(app.activity.getWindow().getDecorView()).size();
    }

    private static void typeField(AppDriver app, int index, String text) {
        // Sets the text on the field at this index, in the order AppDriver.fields finds them.
        // Idling afterwards lets text watchers and validation update the screen before the next
        // check.
        AppDriver.fields(app.activity.getWindow().getDecorView()).get(index).setText(text);
        app.idle();
    }

    private static void typeInDialog(int index, String text) {
        // Same as typeField for the open dialog's fields. It idles only the main looper, because
        // no AppDriver is at hand here.
        AppDriver.fields(openDialog().getWindow().getDecorView()).get(index).setText(text);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
