package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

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
    private static final String GROUP = "120363000000001@g.us";
    private static final String MARIA = "15550111@c.us";
    private static final String TOM = "15550122@c.us";

    // ---- the jobs ----

    @Test
    public void job29_renameGroupEditDescriptionRenameContact() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Warehouse team");
            await(app, "2 members");
            clickText(app, "Name");
            assertTrue(texts(sheet()).contains("Rename group"));
            typeInSheet(app, "Warehouse crew");
            await(app, () -> "Warehouse crew".equals(J.str(chat(app, GROUP), "name")), "group renamed");
            await(app, "Warehouse crew");

            app.click(R.id.btnEditDescription);
            typeInSheet(app, "Loading dock B, gate 4");
            await(app, "Loading dock B, gate 4");
            assertEquals("Loading dock B, gate 4", J.str(chat(app, GROUP), "_description"));

            back(app, 2);
            openDetails(app, "Maria Lopez");
            clickText(app, "Name");
            assertTrue(texts(sheet()).contains("Name on WhatsApp: Maria Lopez"));
            typeInSheet(app, "Maria L. (VIP)");
            await(app, "Maria L. (VIP)");
            String workspace = app.backend.state.workspaces.keySet().iterator().next();
            assertEquals("Maria L. (VIP)", app.backend.misc.contactNames.get(workspace).get("15550111"));
            assertEquals("Maria Lopez", J.str(chat(app, MARIA), "name"));
        }
    }

    @Test
    public void job31_note() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openDetails(app, "Tom Becker");
            clickText(app, "Note");
            await(app, "Only your team sees this note");
            View save = find(root(app), "Save");
            assertFalse("nothing typed yet", save.isEnabled());
            edit(root(app)).setText("  Prefers e-mail; call after 5  ");
            app.idle();
            assertTrue(save.isEnabled());
            clickText(app, "Save");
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
            input.onEditorAction(6);
            app.idle();
            input.setText("VIP");
            input.onEditorAction(6);
            app.idle();
            input.setText("wholesale");
            app.idle();
            clickText(app, "Save");
            await(app, "vip, wholesale");
            assertEquals("[\"vip\",\"wholesale\"]", chat(app, TOM).get("tags").toString());
        }
    }

    @Test
    public void job35_approveAndDeclineJoinRequests() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String gid = id(app, GROUP);
            JsonObject approval = new JsonObject();
            approval.addProperty("approveMembers", true);
            app.backend.groups.setSettings(gid, approval);
            app.backend.groups.requestJoin(gid, "15550155@c.us");
            app.backend.groups.requestJoin(gid, "15550166@c.us");
            openDetails(app, "Warehouse team");
            await(app, "2 join requests");

            clickText(app, "+1 5550155");
            clickText(app, sheet(), "Approve");
            await(app, "3 members");
            assertNotNull(participant(app, "15550155@c.us"));
            await(app, "1 join requests");

            clickText(app, "+1 5550166");
            clickText(app, sheet(), "Decline");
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
            clickText(app, sheet(), "For 8 hours");
            await(app, "Muted");
            await(app, () -> J.bool(chat(app, TOM), "muted"), "muted");
            assertNotNull(J.str(chat(app, TOM), "muteExpiresAt"));
            clickText(app, "Muted");
            await(app, () -> !J.bool(chat(app, TOM), "muted"), "unmuted");

            clickText(app, "Archive chat");
            clickText(app, sheet(), "Archive");
            await(app, "Unarchive chat");
            assertTrue(J.bool(chat(app, TOM), "archived"));
        }
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void plainMemberMeetsAdminRulesAndRefusedAdds() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String gid = id(app, GROUP);
            app.backend.groups.addParticipant(gid, "15550100@c.us", false);
            app.backend.groups.addParticipant(gid, "15550133@c.us", true);
            JsonObject adminsOnly = new JsonObject();
            adminsOnly.addProperty("editInfo", "admins");
            adminsOnly.addProperty("addMembers", "all");
            app.backend.groups.setSettings(gid, adminsOnly);
            app.backend.groups.unregistered.add("15550188");
            openDetails(app, "Warehouse team");
            await(app, "2 members");

            clickText(app, "+1 5550133");
            assertFalse(texts(sheet()).contains("Remove from group"));
            sheetDialog().dismiss();
            app.idle();

            clickText(app, "Add members");
            typeInSheet(app, "15550188");
            await(app, () -> ShadowToast.getTextOfLatestToast() != null, "refusal shown");
            assertNull(participant(app, "15550188@c.us"));
        }
    }

    // ---- driving the screens ----

    private static void openDetails(AppDriver app, String chatName) {
        await(app, chatName);
        clickText(app, chatName);
        await(app, () -> app.activity.findViewById(R.id.layoutHeaderTitle) != null, "chat screen");
        app.click(R.id.layoutHeaderTitle);
        await(app, "Chat details");
    }

    private static void back(AppDriver app, int times) {
        for (int i = 0; i < times; i++) app.click(R.id.btnBack);
    }

    /** Types [text] into the open edit sheet's field and saves it. */
    private static void typeInSheet(AppDriver app, String text) {
        edit(sheet()).setText(text);
        app.idle();
        clickText(app, sheet(), "Save");
    }

    /** Confirms the open confirm sheet. */
    private static void confirm(AppDriver app) {
        View button = sheet().findViewById(R.id.btnConfirm);
        assertNotNull(texts(sheet()).toString(), button);
        button.performClick();
        app.idle();
    }

    private static Dialog sheetDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no sheet open", dialog);
        return dialog;
    }

    private static View sheet() {
        return sheetDialog().getWindow().getDecorView();
    }

    private static View root(AppDriver app) {
        return app.activity.getWindow().getDecorView();
    }

    private static void await(AppDriver app, String text) {
        await(app, () -> app.texts().contains(text), "\"" + text + "\"");
    }

    private static void await(AppDriver app, BooleanSupplier condition, String what) {
        assertTrue("waited for " + what + " on " + app.screen(), app.waitFor(condition));
    }

    private static void assertShows(AppDriver app, String... texts) {
        List<String> shown = app.texts();
        for (String t : texts) assertTrue(t + " not on " + shown, shown.contains(t));
    }

    /** The text shown right after [label] (a row's value). */
    private static String after(List<String> texts, String label) {
        int i = texts.indexOf(label);
        return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
    }

    private static void clickText(AppDriver app, String text) {
        clickText(app, root(app), text);
    }

    private static void clickText(AppDriver app, View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not on " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View parent) v = parent;
        v.performClick();
        app.idle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView tv && text.contentEquals(tv.getText())) return v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText edit(View v) {
        if (v instanceof EditText e && e.isShown()) return e;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = edit(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }

    // ---- the stand-in's state ----

    private static JsonObject chat(AppDriver app, String waChatId) {
        synchronized (app.backend.state) {
            for (JsonObject c : app.backend.state.chats.values()) if (waChatId.equals(J.str(c, "waChatId"))) return c;
        }
        throw new AssertionError("no chat " + waChatId);
    }

    private static String id(AppDriver app, String waChatId) {
        return J.str(chat(app, waChatId), "id");
    }

    private static JsonObject participant(AppDriver app, String waId) {
        synchronized (app.backend.state) {
            for (JsonElement p : chat(app, GROUP).getAsJsonArray("_participants")) {
                if (waId.equals(J.str(p.getAsJsonObject(), "id"))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static String userId(AppDriver app, String email) {
        return J.str(app.backend.state.userByEmail(email), "id");
    }
}
