/*
 * End-to-end tests of the chat details screen, driven through AppDriver's views against the test
 * backend. Each test signs in (or launches, changes the backend, then signs in), reaches a chat's
 * details with openDetails (inbox row, chat header), then taps rows, sheets and confirm dialogs.
 * Every tap goes through tapFound, and every wait through await, which fails with the screen's and
 * dialog's texts. Results are checked twice: on screen, and in the backend's state or request log.
 * That state is read and changed under a lock on backend.state, because the backend answers on its
 * own threads.
 */
package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltato.console.AppDriver.find;
import static com.peltato.console.AppDriver.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import backend.J;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat details (jobs 28-39), each run as a user runs it: signed in against the backend stand-in, a
 * chat row of the inbox, the chat screen's header, then the details screen and its rows, sheets and
 * edit pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsJobsTest {
    /**
     * Chat ids as the backend's chat objects hold them in "waChatId"; chat() looks chats up by
     * them, and participant() searches only GROUP's "_participants".
     */
    private static final String GROUP = "120363000000001@g.us";
    private static final String MARIA = "15550111@c.us";
    private static final String TOM = "15550122@c.us";

    // ---- the jobs ----

    @Test
    public void job28_groupAndContactInfo() throws Exception {
        // Closing the driver destroys the activity and closes the backend, so state changed here
        // cannot reach the next test.
        try (AppDriver app = AppDriver.signedIn()) {
            // The backend's own chat id comes from id(), not the waChatId; the seeded group reads
            // "2 members", so one more makes the "3 members" awaited below.
            app.backend.groups.addParticipant(id(app, GROUP), MARIA, false);
            openDetails(app, "Warehouse team");
            // The member list loads after the screen opens, so the test waits for it; assertShows
            // reads the texts only once.
            await(app, "3 members");
            assertShows(app, "Group · 3 members", "via Sales line", "This account · +1 5550100", "Group admin", "+1 5550133",
                    "~ Lena Fischer", "Approve new members", "Off", "Add members", "Only admins", "Leave group");
            // The request log holds one string per request; this checks the member list was
            // fetched from the chat's members path.
            assertTrue(app.backend.requests.stream().anyMatch(r -> r.contains("/chats/chat_") && r.contains("/members")));

            // Two backs undo openDetails' two steps, details then chat screen, and return to the
            // inbox.
            back(app, 2);
            openDetails(app, "Maria Lopez");
            // On a contact's details the shared group's name shows only after the groups load,
            // which the /contacts/groups check below confirms.
            await(app, "Warehouse team");
            assertShows(app, "Maria Lopez", "+1 5550111", "This chat", "Media and files", "Archive chat", "Delete chat");
            // The leave action belongs to group details only.
            assertFalse(app.texts().contains("Leave group"));
            assertTrue(app.backend.requests.stream().anyMatch(r -> r.contains("/contacts/groups")));
        }
    }

    @Test
    public void job29_renameGroupEditDescriptionRenameContact() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Warehouse team");
            await(app, "2 members");
            // The "Name" row opens a sheet; sheet() is the latest dialog's window.
            clickText(app, "Name");
            assertTrue(texts(sheet()).contains("Rename group"));
            typeInSheet(app, "Warehouse crew");
            // The backend's chat name changes first; the screen follows once it has reloaded,
            // hence two waits.
            await(app, () -> "Warehouse crew".equals(J.str(chat(app, GROUP), "name")), "group renamed");
            await(app, "Warehouse crew");

            app.click(R.id.btnEditDescription);
            typeInSheet(app, "Loading dock B, gate 4");
            await(app, "Loading dock B, gate 4");
            // The description is kept in the chat object's "_description" field.
            assertEquals("Loading dock B, gate 4", J.str(chat(app, GROUP), "_description"));

            back(app, 2);
            openDetails(app, "Maria Lopez");
            clickText(app, "Name");
            // A contact's rename sheet shows the name from the chat; the new name is kept apart
            // from it.
            assertTrue(texts(sheet()).contains("Name on WhatsApp: Maria Lopez"));
            typeInSheet(app, "Maria L. (VIP)");
            await(app, "Maria L. (VIP)");
            // The first workspace key the backend holds, under which the contact names are stored.
            String workspace = app.backend.state.workspaces.keySet().iterator().next();
            // Contact names are keyed by digits alone, without the "@c.us" suffix; the chat's own
            // "name" stays as it was (next line).
            assertEquals("Maria L. (VIP)", app.backend.misc.contactNames.get(workspace).get("15550111"));
            assertEquals("Maria Lopez", J.str(chat(app, MARIA), "name"));
        }
    }

    @Test
    public void job30_assignToTeammates() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // The picker's content comes from the details view model's accountUsers, so the Assign
            // tap has to wait until that list is filled.
            openDetails(app, "Tom Becker");
            // The picker lists the users of the chat's account, once the screen has loaded them.
            await(app, () -> !details(app).createViewModel().accountUsers.getValue().isEmpty(), "the account's users");
            clickText(app, "Assign");
            await(app, () -> sheetShows("Ben Kowalski"), "teammates listed");
            // The signed-in user is listed with "(you)" after the name.
            assertTrue(texts(sheet()).contains("Ana Ortiz (you)"));
            clickText(app, sheet(), "Ben Kowalski");
            // after() returns the text shown right after the "Assigned to" label, that is the
            // row's value.
            await(app, () -> "Ben Kowalski".equals(after(app.texts(), "Assigned to")), "shown assigned");
            // The backend stores the assignee's user id, looked up here by e-mail.
            assertEquals(userId(app, "ben@northdesk.test"), J.str(chat(app, TOM), "assignedUserId"));

            // Tapping the assigned row opens the same picker again.
            clickText(app, "Assigned to");
            await(app, () -> sheetShows("Ana Ortiz (you)"), "picker again");
            clickText(app, sheet(), "Ana Ortiz (you)");
            await(app, () -> userId(app, "ana@northdesk.test").equals(J.str(chat(app, TOM), "assignedUserId")), "reassigned");
            await(app, () -> "Ana Ortiz (you)".equals(after(app.texts(), "Assigned to")), "shown reassigned");
        }
    }

    @Test
    public void job31_note() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Tom Becker");
            clickText(app, "Note");
            await(app, "Only your team sees this note");
            View save = find(root(app), "Save");
            // Save stays disabled while the field is empty.
            assertFalse("nothing typed yet", save.isEnabled());
            // The leading and trailing spaces are trimmed on save: the backend's "note" reads
            // "Prefers e-mail; call after 5".
            edit(root(app)).setText("  Prefers e-mail; call after 5  ");
            app.idle();
            assertTrue(save.isEnabled());
            clickText(app, "Save");
            // Saving returns to the details screen, which then shows the note.
            await(app, "Chat details");
            await(app, "Prefers e-mail; call after 5");
            assertEquals("Prefers e-mail; call after 5", J.str(chat(app, TOM), "note"));
        }
    }

    @Test
    public void job32_tags() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Tom Becker");
            clickText(app, "Tags");
            await(app, "No tags");
            EditText input = edit(root(app));
            input.setText("vip");
            // Action 6 is EditorInfo.IME_ACTION_DONE, which commits the typed tag.
            input.onEditorAction(6);
            app.idle();
            // "VIP" repeats "vip" in another case, and only one of them is kept.
            input.setText("VIP");
            input.onEditorAction(6);
            app.idle();
            // Left typed and not committed; Save still adds it, so the tags are vip and wholesale,
            // as the stored array shows.
            input.setText("wholesale");
            app.idle();
            clickText(app, "Save");
            await(app, "vip, wholesale");
            assertEquals("[\"vip\",\"wholesale\"]", chat(app, TOM).get("tags").toString());
        }
    }

    @Test
    public void job33_addPromoteRemoveMembers() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Warehouse team");
            await(app, "2 members");
            clickText(app, "Add members");
            // Two numbers on separate lines, one formatted and one bare; both are added, and 2
            // members plus 2 make 4.
            typeInSheet(app, "+1 555 0144\n15550177");
            await(app, "4 members");
            assertShows(app, "+1 5550144", "+1 5550177");
            assertTrue(participant(app, "15550177@c.us") != null);

            // A member row opens the member sheet with its actions.
            clickText(app, "+1 5550133");
            clickText(app, sheet(), "Make group admin");
            await(app, () -> participant(app, "15550133@c.us").get("admin").getAsBoolean(), "promoted");
            // Two "Group admin" badges show: the one already there and the promoted member's.
            await(app, () -> app.texts().stream().filter("Group admin"::equals).count() == 2, "admin badge");

            clickText(app, "+1 5550144");
            clickText(app, sheet(), "Remove from group");
            // Removal asks for confirmation first; the count goes from 4 back to 3.
            confirm(app);
            await(app, "3 members");
            assertNull(participant(app, "15550144@c.us"));
        }
    }

    @Test
    public void job34_inviteLinkCopyRevoke() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Warehouse team");
            await(app, "2 members");
            // "Invite link" is shown twice, and the last match is the row that opens the link
            // page.
            clickLastText(app, "Invite link");
            await(app, "Copy invite link");
            // The link shown is the fixed prefix followed by the backend's "_inviteCode".
            String first = "https://chat.whatsapp.com/" + J.str(chat(app, GROUP), "_inviteCode");
            assertShows(app, first, "Revoke");

            // Tapping the link copies it to the clipboard.
            clickText(app, first);
            ClipboardManager clipboard = app.activity.getSystemService(ClipboardManager.class);
            assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            clickText(app, "Revoke");
            // Revoking gives the chat a new invite code; the screen then shows the new link and
            // drops the old one.
            await(app, () -> !first.equals("https://chat.whatsapp.com/" + J.str(chat(app, GROUP), "_inviteCode")), "revoked");
            String second = "https://chat.whatsapp.com/" + J.str(chat(app, GROUP), "_inviteCode");
            await(app, second);
            assertFalse(app.texts().contains(first));
            assertEquals("Invite link revoked", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void job35_approveAndDeclineJoinRequests() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // Approval has to be on and the requests made before the details open, so the first
            // load shows "2 join requests".
            String gid = id(app, GROUP);
            JsonObject approval = new JsonObject();
            approval.addProperty("approveMembers", true);
            app.backend.groups.setSettings(gid, approval);
            app.backend.groups.requestJoin(gid, "15550155@c.us");
            app.backend.groups.requestJoin(gid, "15550166@c.us");
            openDetails(app, "Warehouse team");
            await(app, "2 join requests");

            clickText(app, "+1 5550155");
            // Approving adds the requester as a member (2 to 3) and leaves one request, shown as
            // "1 join requests".
            clickText(app, sheet(), "Approve");
            await(app, "3 members");
            assertNotNull(participant(app, "15550155@c.us"));
            await(app, "1 join requests");

            clickText(app, "+1 5550166");
            clickText(app, sheet(), "Decline");
            // Declining empties "_requests" without adding the requester.
            await(app, "No pending requests");
            assertEquals(0, chat(app, GROUP).getAsJsonArray("_requests").size());
            assertNull(participant(app, "15550166@c.us"));
        }
    }

    @Test
    public void job36_pinMuteArchive() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Tom Becker");
            clickText(app, "Pin");
            await(app, () -> J.bool(chat(app, TOM), "pinned"), "pinned");

            clickText(app, "Mute");
            // Muting for a period stores "muteExpiresAt" in the backend besides "muted".
            clickText(app, sheet(), "For 8 hours");
            await(app, "Muted");
            await(app, () -> J.bool(chat(app, TOM), "muted"), "muted");
            assertNotNull(J.str(chat(app, TOM), "muteExpiresAt"));
            // The row then reads "Muted", and tapping it unmutes at once, with no sheet.
            clickText(app, "Muted");
            await(app, () -> !J.bool(chat(app, TOM), "muted"), "unmuted");

            clickText(app, "Archive chat");
            // Archiving is confirmed in a sheet; the row then offers unarchiving.
            clickText(app, sheet(), "Archive");
            await(app, "Unarchive chat");
            assertTrue(J.bool(chat(app, TOM), "archived"));
        }
    }

    @Test
    public void job36_leaveGroupAndDeleteChat() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Warehouse team");
            await(app, "2 members");
            clickText(app, "Leave group");
            confirm(app);
            // Leaving removes the account's own number from the participants and returns the app
            // to the inbox.
            await(app, () -> participant(app, "15550100@c.us") == null, "left");
            await(app, () -> app.texts().contains("Maria Lopez"), "back in the inbox");
            openDetails(app, "Maria Lopez");
            clickText(app, "Delete chat");
            confirm(app);
            // Deleting removes the chat from the backend's chats map.
            await(app, () -> app.backend.state.chats.values().stream().noneMatch(c -> MARIA.equals(J.str(c, "waChatId"))), "deleted");
            await(app, () -> !app.texts().contains("Chat details"), "left the details");
        }
    }

    @Test
    public void job37_starredMediaAndHistorySearch() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // The backend's state is changed under its lock before the details open: one existing
            // message is starred and a media message is added.
            synchronized (app.backend.state) {
                for (JsonObject m : app.backend.state.messages.values()) {
                    if ("Yes, it ships today.".equals(J.str(m, "body"))) m.addProperty("starred", true);
                }
                app.backend.state.addMessage(chat(app, MARIA), J.obj("fromMe", false, "fromWaId", MARIA, "fromName", "Maria Lopez",
                        "type", "image", "hasMedia", true, "body", "Receipt photo"));
            }
            openDetails(app, "Maria Lopez");
            clickText(app, "Starred messages");
            await(app, "Yes, it ships today.");
            // Each list shows only its kind of message, so an unstarred text message must be
            // absent.
            assertFalse(app.texts().contains("Great, thanks!"));
            app.click(R.id.btnBack);

            clickText(app, "Media and files");
            await(app, "Receipt photo");
            assertFalse(app.texts().contains("Great, thanks!"));
            app.click(R.id.btnBack);

            clickText(app, "All history");
            await(app, "Great, thanks!");
            // The history search filters the messages by the typed text.
            app.type(R.id.etSearch, "order");
            await(app, "Hi, is my order ready?");
            assertFalse(app.texts().contains("Great, thanks!"));
        }
    }

    @Test
    public void job38_crmCustomerPanel() throws Exception {
        // launch() rather than signedIn(): CRM and the customer are set up before sign-in, so the
        // first load after it already sees them.
        try (AppDriver app = AppDriver.launch()) {
            String workspace = app.backend.state.workspaces.keySet().iterator().next();
            app.backend.misc.enableCrm(workspace, false);
            synchronized (app.backend.state) {
                // The customer is linked to the workspace and the chat by its underscored fields.
                app.backend.misc.customers.add(J.obj("customer_id", 71, "name", "Maria Lopez GmbH", "phone_number", "+15550111",
                        "type", "Trader", "_workspaceId", workspace, "_waChatId", MARIA));
            }
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openDetails(app, "Maria Lopez");
            await(app, "Maria Lopez GmbH");
            assertTrue(app.backend.requests.stream().anyMatch(r -> r.startsWith("GET ") && r.contains("/customers/profile ")));

            // The info tab hides the customer panel, and the customer tab shows it again.
            app.click(R.id.tabInfo);
            await(app, "Media and files");
            assertFalse(app.texts().contains("Maria Lopez GmbH"));
            app.click(R.id.tabC360);
            await(app, "Maria Lopez GmbH");
        }
    }

    @Test
    public void job38_crmWebPanel() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.backend.state.workspaces.values().iterator().next().addProperty("crmPanelUrl", "https://crm.example/c/{chatId}?src=console");
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openDetails(app, "Maria Lopez");
            WebView web = app.activity.findViewById(R.id.webPanel);
            // The web panel becomes shown only once the workspace settings have loaded.
            await(app, () -> web.isShown(), "web panel");
            assertEquals("https://crm.example/c/15550111%40c.us?src=console", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void job39_addCrmCustomer() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            String workspace = app.backend.state.workspaces.keySet().iterator().next();
            app.backend.misc.enableCrm(workspace, true);
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openDetails(app, "Tom Becker");
            // A chat with no linked customer offers a form to add one.
            await(app, "No customer found");
            clickText(app, "Add customer");
            await(app, "Customer type");
            clickText(app, "Payer");
            // "Add customer" is both the row tapped above and the form's button; the last match is
            // the button.
            clickLastText(app, "Add customer");
            await(app, () -> !app.backend.misc.customers.isEmpty(), "customer created");
            JsonObject customer = app.backend.misc.customers.get(0);
            assertEquals("Tom Becker", J.str(customer, "name"));
            assertEquals("Payer", J.str(customer, "type"));
            assertEquals("+15550122", J.str(customer, "phone_number"));
            await(app, "Chat details");
            // The details show the new customer at once.
            await(app, () -> app.texts().containsAll(List.of("#" + J.str(customer, "customer_id") + " \u00b7 +15550122", "Payer"))
                    && !app.texts().contains("No customer found"), "new customer shown");
        }
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void plainMemberMeetsAdminRulesAndRefusedAdds() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String gid = id(app, GROUP);
            // The count still reads "2 members" afterwards, so these calls set the admin flags of
            // existing members: the account becomes a plain member and the other number an admin.
            app.backend.groups.addParticipant(gid, "15550100@c.us", false);
            app.backend.groups.addParticipant(gid, "15550133@c.us", true);
            JsonObject adminsOnly = new JsonObject();
            // Only admins may edit the group's info, while any member may add members.
            adminsOnly.addProperty("editInfo", "admins");
            adminsOnly.addProperty("addMembers", "all");
            app.backend.groups.setSettings(gid, adminsOnly);
            // Adding a number the backend lists as unregistered is refused.
            app.backend.groups.unregistered.add("15550188");
            openDetails(app, "Warehouse team");
            await(app, "2 members");

            clickText(app, "+1 5550133");
            // A plain member gets no remove action on another member.
            assertFalse(texts(sheet()).contains("Remove from group"));
            sheetDialog().dismiss();
            app.idle();

            clickText(app, "Add members");
            typeInSheet(app, "15550188");
            // The refusal shows as a toast, and nobody is added.
            await(app, () -> ShadowToast.getTextOfLatestToast() != null, "refusal shown");
            assertNull(participant(app, "15550188@c.us"));
        }
    }

    @Test
    public void addCustomerNeedsAPhoneWithItsCountryCode() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            String workspace = app.backend.state.workspaces.keySet().iterator().next();
            app.backend.misc.enableCrm(workspace, true);
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openDetails(app, "Tom Becker");
            await(app, "No customer found");
            clickText(app, "Add customer");
            await(app, "Customer type");
            List<EditText> fields = new ArrayList<>();
            // The form's shown fields in view order; the second is the country code and the third
            // the phone number.
            edits(root(app), fields);
            EditText code = fields.get(1);
            EditText phone = fields.get(2);

            // An empty phone number shows the phone-required message.
            phone.setText("");
            clickLastText(app, "Add customer");
            assertShows(app, app.activity.getString(R.string.details_add_customer_phone_required));

            phone.setText("5550122");
            // With this country code the form shows the code-required message instead of sending.
            code.setText("+1234");
            clickLastText(app, "Add customer");
            assertShows(app, app.activity.getString(R.string.details_add_customer_code_required));
            assertShows(app, "Customer type");
            // Both refusals leave the form open and send no POST to /customers.
            assertTrue(app.backend.misc.customers.isEmpty());
            assertFalse(app.backend.requests.stream().anyMatch(r -> r.startsWith("POST ") && r.contains("/customers ")));
        }
    }

    @Test
    public void crmPanelUrlMustBeHttp() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            // A panel URL that is not http or https is not loaded; the screen shows that the view
            // is not set up.
            app.backend.state.workspaces.values().iterator().next().addProperty("crmPanelUrl", "ftp://crm.example/{chatId}");
            app.continuePastDeviceWarning();
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openDetails(app, "Maria Lopez");
            await(app, "Customer view is not set up");
            assertFalse(app.activity.findViewById(R.id.webPanel).isShown());
        }
    }

    // ---- driving the screens ----

    private static void openDetails(AppDriver app, String chatName) {
        // The inbox with its workspace loaded (the first load after sign-in may take longer than
        // one wait on a busy machine), so that its list has settled before the row is tapped.
        BooleanSupplier inbox = () -> app.texts().contains("North Desk") && app.texts().contains(chatName);
        // A second wait of up to 20 s; on failure it reports the screen's texts.
        if (!app.waitFor(inbox)) await(app, inbox, "the inbox with " + chatName);
        clickText(app, chatName);
        // The header title exists only on the chat screen, and tapping it opens the details.
        await(app, () -> app.activity.findViewById(R.id.layoutHeaderTitle) != null, "chat screen");
        app.click(R.id.layoutHeaderTitle);
        await(app, "Chat details");
    }

    private static void back(AppDriver app, int times) {
        // click() waits for the back button, so each back can follow a screen change.
        for (int i = 0; i < times; i++) app.click(R.id.btnBack);
    }

    /** Types [text] into the open edit sheet's field and saves it. */
    private static void typeInSheet(AppDriver app, String text) {
        // The first shown field of the sheet; the idle lets the sheet react to the text before
        // Save is tapped.
        edit(sheet()).setText(text);
        app.idle();
        clickText(app, sheet(), "Save");
    }

    /** Confirms the open confirm sheet. */
    private static void confirm(AppDriver app) {
        // openDialog() returns only a showing dialog, and the supplier is asked again after each
        // wait, so the tap lands once the confirm sheet is up.
        app.tapFound(() -> AppDriver.openDialog() == null ? null : AppDriver.openDialog().findViewById(R.id.btnConfirm));
    }

    /** Whether a sheet is open (it may open once its data has loaded) and shows [text]. */
    private static boolean sheetShows(String text) {
        // The latest dialog may still be null before the sheet opens; checking it first keeps
        // sheet() from failing the assertion during a wait.
        return ShadowDialog.getLatestDialog() != null && texts(sheet()).contains(text);
    }

    private static Dialog sheetDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a message rather than a NullPointerException when no dialog was ever opened.
        assertNotNull("no sheet open", dialog);
        return dialog;
    }

    private static View sheet() {
        return sheetDialog().getWindow().getDecorView();
    }

    /** The details screen shown in the tabs' host. */
    private static com.peltato.console.presentation.chatinfo.ChatDetailsFragment details(AppDriver app) {
        androidx.fragment.app.FragmentContainerView host = app.activity.findViewById(R.id.tabNavHostFragment);
        // The tab host's primary navigation fragment, cast to the details fragment; this only
        // works while the details screen is the current page.
        return (com.peltato.console.presentation.chatinfo.ChatDetailsFragment) host.getFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View root(AppDriver app) {
        return app.activity.getWindow().getDecorView();
    }

    private static void await(AppDriver app, String text) {
        // The text is quoted in the failure message.
        await(app, () -> app.texts().contains(text), "\"" + text + "\"");
    }

    private static void await(AppDriver app, BooleanSupplier condition, String what) {
        // waitFor gives up after 20 s; the message then carries the screen's name, its texts and
        // any dialog's texts.
        assertTrue("waited for " + what + " on " + app.screen() + " " + AppDriver.dialogTexts(), app.waitFor(condition));
    }

    private static void assertShows(AppDriver app, String... texts) {
        // A single snapshot of the screen, with no waiting.
        List<String> shown = app.texts();
        for (String t : texts) assertTrue(t + " not on " + shown, shown.contains(t));
    }

    /** The text shown right after [label] (a row's value). */
    private static String after(List<String> texts, String label) {
        int i = texts.indexOf(label);
        // Null when the label is missing or is the last text; for ["Assigned to", "X"] it gives
        // "X".
        return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
    }

    private static void clickText(AppDriver app, String text) {
        app.tap(text);
    }

    private static void clickText(AppDriver app, View root, String text) {
        app.tapIn(root, text);
    }

    /** Clicks the last view showing [text] (a row under a section header of the same title, a page's button under its title). */
    private static void clickLastText(AppDriver app, String text) {
        app.tapFound(() -> {
            List<View> all = AppDriver.findAll(root(app), text);
            // findAll returns matches in view order, so the last one is the lowest on the screen.
            return all.isEmpty() ? null : AppDriver.tapTarget(all.get(all.size() - 1));
        });
    }

    private static EditText edit(View v) {
        // Depth-first, it returns the first shown field, or null when there is none.
        if (v instanceof EditText e && e.isShown()) return e;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = edit(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void edits(View v, List<EditText> out) {
        // Collects every shown field in view order, unlike edit(), which stops at the first.
        if (v instanceof EditText e && e.isShown()) out.add(e);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) edits(g.getChildAt(i), out);
    }

    // ---- the stand-in's state ----

    private static JsonObject chat(AppDriver app, String waChatId) {
        // The lock keeps the loop off the backend's threads while it reads; the chat object itself
        // is returned, so later reads see later changes.
        synchronized (app.backend.state) {
            for (JsonObject c : app.backend.state.chats.values()) if (waChatId.equals(J.str(c, "waChatId"))) return c;
        }
        // A missing chat fails the test at once.
        throw new AssertionError("no chat " + waChatId);
    }

    private static String id(AppDriver app, String waChatId) {
        // The backend's own chat id, which the group calls on backend.groups take.
        return J.str(chat(app, waChatId), "id");
    }

    private static JsonObject participant(AppDriver app, String waId) {
        synchronized (app.backend.state) {
            // Each participant's "id" is a waChatId-style id; null means no such member.
            for (JsonElement p : chat(app, GROUP).getAsJsonArray("_participants")) {
                if (waId.equals(J.str(p.getAsJsonObject(), "id"))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static String userId(AppDriver app, String email) {
        // The user id of the backend user with that e-mail.
        return J.str(app.backend.state.userByEmail(email), "id");
    }
}
