/*
 * Drives the inbox tab end to end under Robolectric. Each test gets an AppDriver that is signed in
 * and has settled on the inbox. It then edits the backend's in-memory records or taps views, and
 * polls with waitFor until the screen, the recorded request log or the backend's chat records show
 * the result. The private helpers find views by their exact text with recursive tree walks, pick
 * popup-menu items and dialog rows, switch bottom-navigation tabs, and reach the list's swipe
 * callback by reflection. Each tapping helper ends with app.idle(), so queued main-thread work
 * runs before the next check.
 */
package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The inbox's jobs (jobs.md 9 to 15), each run from the app's start against the backend stand-in:
 * signed in through the sign-in screen, then on the inbox tab as a user works it.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxJobsTest {

    // --- job 9: browse conversations ---

    @Test
    public void browseFiltersCountsBadgeAndAccountScope() throws Exception {
        // try-with-resources closes the driver even when an assertion inside throws, so no test
        // leaves an activity running for the next.
        try (AppDriver app = inbox()) {
            // The chip labels carry counts from the three seeded chats: three unread, one group
            // and two one-to-one contacts. waitFor reports whether its condition came true, so
            // each call is wrapped in an assertion.
            assertTrue(app.waitFor(() -> app.texts().containsAll(List.of("Maria Lopez", "Tom Becker", "Warehouse team", "Unread (3)", "Groups (1)", "Contacts (2)"))));
            // The null check comes first because the badge may not exist until the inbox has
            // counted its unread chats.
            assertTrue(app.waitFor(() -> badge(app) != null && badge(app).isVisible() && badge(app).getNumber() == 3));

            // click matches the chip's text exactly, so the label must include its count as the
            // screen shows it.
            click(app, R.id.chipGroupFilters, "Groups (1)");
            assertTrue(app.waitFor(() -> app.texts().contains("Warehouse team") && !app.texts().contains("Maria Lopez")));
            click(app, R.id.chipGroupFilters, "All");
            assertTrue(app.waitForText("Maria Lopez"));

            // A second connected account with a chat of its own; back on the inbox tab, the list
            // covers both until the filter menu narrows it to one account.
            JsonObject support = app.backend.accounts.create(app.backend.state.workspaces.keySet().iterator().next(), "Support line", null);
            // The new account takes the first workspace id in the map's iteration order, and it
            // must be ready before the incoming chat has an account to belong to.
            app.backend.accounts.markReady(support, "15550200");
            app.backend.chats.incoming(J.str(support, "id"), "15550301@c.us", null, "Olga Brandt", "My parcel is late");
            // The round trip through another tab is what the test relies on to make the inbox load
            // again and pick up the chat added on the backend.
            switchTab(app, R.id.connectionsFragment);
            switchTab(app, R.id.inboxFragment);
            assertTrue(app.waitForText("Olga Brandt"));
            // Four unread is the three seeded chats plus the new incoming one.
            assertTrue(app.waitForText("Unread (4)"));

            app.click(R.id.btnFilter);
            menuPick(app, "Choose accounts");
            // The account picker is taken as the latest dialog shown, which is the one the menu
            // pick just opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // performItemClick needs the row index, so the label is looked up among the list's
            // items as labels() renders them.
            int row = List.of(labels(dialog)).indexOf("Support line");
            dialog.getListView().performItemClick(dialog.getListView().getChildAt(row), row, row);
            // Tapping the row only toggles the choice; the positive button applies it to the list.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(app.waitFor(() -> app.texts().contains("Olga Brandt") && !app.texts().contains("Maria Lopez")));
            // The unread count follows the account filter: only the one new chat is unread in the
            // chosen account.
            assertTrue(app.waitForText("Unread (1)"));
            // The dot beside the filter button tells the user that a filter is narrowing the list.
            assertTrue(app.activity.findViewById(R.id.viewFilterDot).isShown());
        }
    }

    @Test
    public void pagingLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        try (AppDriver app = inbox()) {
            String account = accountId(app, "Sales line");
            for (int i = 0; i < 55; i++) {
                app.backend.chats.incoming(account, "1555070" + String.format("%02d", i) + "@c.us", null, "Customer " + i, "Question " + i);
            }
            switchTab(app, R.id.connectionsFragment);
            switchTab(app, R.id.inboxFragment);
            RecyclerView list = app.activity.findViewById(R.id.rvConversations);
            // The first page holds 50 chats, newest first; the seeded three come on the next page.
            assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 50));
            // The loop scrolls toward the end up to ten times while only the first page is loaded.
            // The waitFor result is ignored because the loop condition re-checks the count.
            for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 50; i++) {
                list.scrollBy(0, 5000);
                app.waitFor(() -> list.getAdapter().getItemCount() > 50);
            }
            // Fifty-eight is the 55 added chats plus the three seeded ones, so the second page
            // holds eight.
            assertEquals(58, list.getAdapter().getItemCount());
            // Scrolling to the last position lays out the oldest rows, so the seeded chat's text
            // can be found on screen.
            list.scrollToPosition(57);
            assertTrue(app.waitForText("Maria Lopez"));
            // At least two successful list requests means one for each page loaded.
            assertTrue(app.backend.requests.stream().filter(r -> r.startsWith("GET /api/chats ") && r.contains(" 200")).count() >= 2);
        }
    }

    /** Offline, the inbox keeps the saved chats under a banner with their time; its Retry loads them again; online, the banner goes. */
    @Test
    public void offlineBannerShowsTheSavedInboxAndRetries() throws Exception {
        try (AppDriver app = inbox()) {
            // Only the driver's device network goes down; the backend still answers, which the
            // Retry check below depends on.
            app.network(false);
            // Only the banner's prefix is matched, because it ends with the time the chats were
            // saved.
            assertTrue(app.screen(), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("You're offline. Showing chats saved at"))));
            assertTrue(app.texts().containsAll(List.of("Maria Lopez", "Tom Becker", "Warehouse team")));
            // The load count before Retry is the baseline that the next wait compares against.
            long loads = app.backend.requests.stream().filter(r -> r.startsWith("GET /api/chats ")).count();
            app.click(R.id.btnBannerRetry);
            assertTrue(app.waitFor(() -> app.backend.requests.stream().filter(r -> r.startsWith("GET /api/chats ")).count() > loads));
            app.network(true);
            // Turning the network back on is enough to clear the banner; no tap is made.
            assertTrue(app.waitFor(() -> app.texts().stream().noneMatch(t -> t.startsWith("You're offline"))));
            assertFalse(app.activity.findViewById(R.id.btnBannerRetry).isShown());
            assertTrue(app.texts().contains("Maria Lopez"));
        }
    }

    // --- job 10: search ---

    @Test
    public void searchFindsChatsMembersAndMessageText() throws Exception {
        try (AppDriver app = inbox()) {
            app.type(R.id.etSearch, "Maria");
            // The results come in sections, and a name match fills the Chats section while
            // Messages reports no hits.
            assertTrue(app.waitFor(() -> app.texts().containsAll(List.of("Chats", "Maria Lopez", "Messages", "No messages found"))));
            assertFalse(app.texts().contains("Tom Becker"));

            app.type(R.id.etSearch, "order");
            assertTrue(app.waitForText("Hi, is my order ready?"));
            // Text inside messages is found through the server's message-search endpoint, not from
            // the loaded list.
            assertTrue(app.backend.requests.stream().anyMatch(r -> r.startsWith("GET /api/chats/message-search ")));

            // Members: the group whose member is named.
            app.type(R.id.etSearch, "Lena");
            // The scope chip is chosen after typing, so the query is run again under the Members
            // scope.
            click(app, R.id.chipGroupScopes, "Members");
            assertTrue(app.waitFor(() -> app.texts().contains("Warehouse team") && !app.texts().contains("Maria Lopez")));
            assertTrue(app.backend.requests.stream().anyMatch(r -> r.startsWith("GET /api/chats/member-search ")));

            // A message hit opens its chat.
            click(app, R.id.chipGroupScopes, "All");
            app.type(R.id.etSearch, "order");
            assertTrue(app.waitForText("Hi, is my order ready?"));
            // The hit's text view is found first; the loop below climbs to its row, the direct
            // child of the list, because the row is what takes the click.
            View hit = find(app.activity.findViewById(R.id.rvSearch), "Hi, is my order ready?");
            while (!(hit.getParent() instanceof RecyclerView)) hit = (View) hit.getParent();
            clickView(app, hit);
            // AppDriver.tab gives the current destination inside the tab host, so opening a hit is
            // seen as the chat screen replacing the inbox.
            assertTrue(app.waitFor(() -> AppDriver.tab(app) == R.id.chatFragment));
        }
    }

    // --- job 11: row and swipe actions ---

    @Test
    public void rowAndSwipeActionsReachTheServer() throws Exception {
        try (AppDriver app = inbox()) {
            // Right, a little: pin. Right, far: read. Left, far: archive.
            swipe(app, "Maria Lopez", ItemTouchHelper.RIGHT, false);
            // The test's J.bool returns false for a missing chat, so the wait simply keeps polling
            // until the record exists and is pinned.
            assertTrue(app.waitFor(() -> J.bool(chat(app, "Maria Lopez"), "pinned")));
            swipe(app, "Tom Becker", ItemTouchHelper.RIGHT, true);
            // The fallback of -1 makes sure a missing field is never taken for zero unread.
            assertTrue(app.waitFor(() -> J.num(chat(app, "Tom Becker"), "unreadCount", -1) == 0));
            // Two unread remain: three seeded, minus the chat just marked read.
            assertTrue(app.screen(), app.waitForText("Unread (2)"));
            swipe(app, "Warehouse team", ItemTouchHelper.LEFT, true);
            assertTrue(app.waitFor(() -> J.bool(chat(app, "Warehouse team"), "archived")));
            // An archived chat leaves the list, so its name has to disappear from the screen as
            // well.
            assertTrue(app.waitFor(() -> !app.texts().contains("Warehouse team")));

            // Left, a little: the row sheet. Unread again, then mute for 8 hours.
            swipe(app, "Tom Becker", ItemTouchHelper.LEFT, false);
            // The short left swipe opened the row sheet, so this choice is picked from that
            // dialog.
            clickInDialog(app, "Mark as unread");
            // A fallback of 0 keeps a missing field from passing the greater-than-zero check.
            assertTrue(app.waitFor(() -> J.num(chat(app, "Tom Becker"), "unreadCount", 0) > 0));
            longPress(app, "Tom Becker");
            clickInDialog(app, "Mute");
            clickInDialog(app, "For 8 hours");
            assertTrue(app.waitFor(() -> J.bool(chat(app, "Tom Becker"), "muted")));

            // Delete asks first.
            longPress(app, "Maria Lopez");
            // Unpin is offered because the first swipe in this test pinned the same chat.
            assertTrue(dialogTexts().containsAll(List.of("Unpin", "Archive", "Mark as read", "Mute", "Delete chat")));
            clickInDialog(app, "Delete chat");
            assertTrue(app.waitFor(() -> dialogTexts().contains("Delete chat?")));
            clickInDialog(app, "Delete");
            // chat() returns null once the record is gone from the backend, which is how deletion
            // is seen there.
            assertTrue(app.waitFor(() -> chat(app, "Maria Lopez") == null));
            assertTrue(app.waitFor(() -> !app.texts().contains("Maria Lopez")));
        }
    }

    @Test
    public void refusedSwipeActionIsRolledBack() throws Exception {
        try (AppDriver app = inbox()) {
            // The chat went away on the server meanwhile: archiving it there fails.
            JsonObject tom = chat(app, "Tom Becker");
            // The removal holds the state's lock, the same one chat() takes, so it does not race
            // the backend's own threads.
            synchronized (app.backend.state) {
                app.backend.state.chats.remove(J.str(tom, "id"));
            }
            swipe(app, "Tom Becker", ItemTouchHelper.LEFT, true);
            // The failed archive appears in the request log as a 404 on a path ending in /archive.
            assertTrue(app.waitFor(() -> app.backend.requests.stream().anyMatch(r -> r.contains("/archive ") && r.contains(" 404"))));
            // The row coming back shows that the app undid its optimistic removal after the server
            // refused.
            assertTrue(app.waitForText("Tom Becker"));
        }
    }

    // --- job 12: mark everything read ---

    @Test
    public void markEverythingRead() throws Exception {
        try (AppDriver app = inbox()) {
            app.click(R.id.btnFilter);
            menuPick(app, "Mark all as read");
            // The confirmation is the latest dialog, opened by the menu pick just before.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Three is the number of seeded chats that were unread.
            assertTrue(app.waitForText("3 chats marked as read"));
            // Every chat on the backend must be at zero; the -1 fallback makes a missing field
            // fail.
            for (JsonObject chat : app.backend.state.chats.values()) assertEquals(0, J.num(chat, "unreadCount", -1));
            // With nothing unread, the chip reads plain Unread with no count, and the tab badge is
            // hidden.
            assertTrue(app.waitFor(() -> app.texts().contains("Unread") && !badge(app).isVisible()));
            clickView(app, find(app.activity.findViewById(R.id.noticeMarkRead), "Dismiss"));
            // No wait is needed here, because clickView idles the main looper after the tap.
            assertFalse(app.texts().contains("3 chats marked as read"));
        }
    }

    // --- job 13: new chat by phone number ---

    @Test
    public void newChatByPhoneNumber() throws Exception {
        try (AppDriver app = inbox()) {
            app.click(R.id.fabNew);
            menuPick(app, "New chat");
            // The menu pick navigates at once, so the destination is checked without waiting.
            assertEquals(R.id.newChatFragment, AppDriver.tab(app));
            assertTrue(app.texts().contains("Sales line"));
            // The phone field is the first EditText among the screen's touchable views.
            EditText phone = editText(app);
            // Letters make the number invalid, so the error must appear and no chat may be
            // created.
            phone.setText("12ab");
            clickView(app, find(app.activity.getWindow().getDecorView(), "Open chat"));
            assertTrue(app.waitForText("Enter a valid phone number with the country code."));
            // The chat count is taken before the valid submission, so exactly one new chat can be
            // checked.
            int before = app.backend.state.chats.size();

            phone.setText("+1 555 0177");
            // Idling lets the field's text listener clear the error without any tap.
            app.idle();
            assertFalse(app.texts().contains("Enter a valid phone number with the country code."));
            clickView(app, find(app.activity.getWindow().getDecorView(), "Open chat"));
            assertTrue(app.waitFor(() -> AppDriver.tab(app) == R.id.chatFragment));
            assertEquals(before + 1, app.backend.state.chats.size());
            // The typed +1 555 0177 is stored as its digits plus @c.us, the id form the seeded
            // chats use, under the chosen account.
            assertNotNull(app.backend.state.chatByWaId(accountId(app, "Sales line"), "15550177@c.us"));
        }
    }

    // --- job 14: create a group ---

    @Test
    public void createGroupChecksTheFormThenCreates() throws Exception {
        try (AppDriver app = inbox()) {
            // A number in the backend's unregistered set is left out of the group the backend
            // creates.
            app.backend.groups.unregistered.add("15550155");
            app.click(R.id.fabNew);
            menuPick(app, "New group");
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(dialogTexts().contains("Sales line"));
            View create = sheet.findViewById(R.id.btnCreate);
            // Create stays disabled until both the subject and the participants hold text.
            assertFalse(create.isEnabled());
            ((EditText) sheet.findViewById(R.id.etSubject)).setText("Night shift");
            ((EditText) sheet.findViewById(R.id.etParticipants)).setText("+1 555-0144, 12a");
            // Idling runs the text listeners that enable the Create button.
            app.idle();
            assertTrue(create.isEnabled());
            clickView(app, create);
            // The bad entry 12a is reported by its digits only, while the dashed first number is
            // accepted.
            assertTrue(dialogTexts().contains("These numbers are not valid: 12"));
            // Still three chats: a refused form creates nothing on the backend.
            assertEquals(3, app.backend.state.chats.size());

            ((EditText) sheet.findViewById(R.id.etParticipants)).setText("+1 555-0144\n15550155");
            // A newline separates the numbers here, where a comma was used before; both are
            // accepted.
            clickView(app, create);
            assertTrue(app.waitFor(() -> !sheet.isShowing()));
            assertTrue(app.waitForText("Night shift"));
            JsonObject group = chat(app, "Night shift");
            assertTrue(J.bool(group, "isGroup"));
            assertTrue(group.get("_participants").toString().contains("15550144@c.us"));
            // The unregistered number was dropped from the participants rather than failing the
            // whole group.
            assertFalse(group.get("_participants").toString().contains("15550155@c.us"));
            // Only the toast's start is matched, because the rest of it varies.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Group created. "));
        }
    }

    // --- job 15: onboarding and empty-state steps ---

    @Test
    public void gettingStartedStepsLeadAMemberToTheAdmins() throws Exception {
        try (AppDriver app = signedInAs("ben@northdesk.test", "Quiet-Meadow-17")) {
            // Ben, a plain member, is not given the workspace's account: his inbox starts empty.
            synchronized (app.backend.state) {
                // The assignee list for the Sales line account is replaced by one holding only the
                // default user's id, so the signed-in member has no account and no chats.
                JsonObject workspace = app.backend.state.workspaces.values().iterator().next();
                com.google.gson.JsonArray only = new com.google.gson.JsonArray();
                only.add(J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id"));
                workspace.getAsJsonObject("_assignees").add(accountId(app, "Sales line"), only);
            }
            // The tab round trip makes the inbox load again under the changed assignment.
            switchTab(app, R.id.connectionsFragment);
            switchTab(app, R.id.inboxFragment);
            // The welcome heading is matched by its prefix because the rest varies.
            assertTrue(app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("Welcome to"))));
            assertTrue(app.texts().containsAll(List.of("Join the workspace", "Get access", "Answer chats")));
            assertFalse(app.texts().contains("Maria Lopez"));
            // The See admins step lives in the state layout shown in place of the list.
            clickView(app, find(app.activity.findViewById(R.id.layoutState), "See admins"));
            assertTrue(app.waitFor(() -> AppDriver.tab(app) == R.id.workspaceMembersFragment));
        }
    }

    @Test
    public void accountNotConnectedShowsItsStateInPlaceOfChats() throws Exception {
        try (AppDriver app = signedInAs("ben@northdesk.test", "Quiet-Meadow-17")) {
            synchronized (app.backend.state) {
                // With no chats and the account logged out, the inbox shows the account's state
                // instead of an empty list.
                app.backend.state.chats.clear();
                app.backend.state.accounts.values().iterator().next().addProperty("status", "LOGGED_OUT");
            }
            switchTab(app, R.id.connectionsFragment);
            switchTab(app, R.id.inboxFragment);
            assertTrue(app.waitForText("Connect your accounts"));
            // The count sentence is singular because exactly one account is not connected.
            assertTrue(app.texts().containsAll(List.of("1 account is not connected yet.", "Sales line", "An admin of the workspace can connect the accounts.")));
        }
    }

    // --- helpers ---

    /**
     * Launched and signed in as another user through the sign-in screen (past the start's
     * device warning, where it asks), the device online, the inbox tab showing.
     */
    private static AppDriver signedInAs(String email, String password) throws Exception {
        AppDriver app = AppDriver.launch();
        // find returns null when there is no such view, and the view may exist hidden, so both
        // cases skip the tap.
        View go = find(app.activity.getWindow().getDecorView(), "Continue anyway");
        if (go != null && go.isShown()) clickView(app, go);
        app.signIn(email, password);
        // A failed sign-in stops the test with a dump of the screen.
        if (!app.waitFor(() -> app.destination() == R.id.mainFragment)) throw new AssertionError("Sign-in failed: " + app.screen());
        // The network is turned on only after sign-in, as the inbox tests expect.
        app.network(true);
        return app;
    }

    /** Signed in, the device online, the inbox showing the seeded chats. */
    private static AppDriver inbox() throws Exception {
        AppDriver app = AppDriver.signedIn();
        app.network(true);
        // The seeded chat's name appearing is the first sign that the list has loaded.
        if (!app.waitForText("Maria Lopez")) throw new AssertionError("The inbox did not load: " + app.screen());
        // the loads the network's return started again (the list and its counts) have ended before the first tap
        if (!app.waitFor(() -> loaded(app))) throw new AssertionError("The inbox kept loading: " + app.screen());
        return app;
    }

    /**
     * Walks two nested navigation hosts: the activity's host gives the main screen, whose tab host
     * gives the page now showing.
     */
    private static boolean loaded(AppDriver app) {
        androidx.fragment.app.Fragment main = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        androidx.fragment.app.Fragment page = main.getChildFragmentManager().findFragmentById(R.id.tabNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Any page other than the inbox counts as not loaded yet.
        if (!(page instanceof com.peltato.console.presentation.inbox.InboxFragment inbox)) return false;
        app.inbox.InboxViewModel vm = inbox.createViewModel();
        // A null job means no refresh has started, so loading counts as done only once a job
        // exists, has completed and the loading flag is false.
        return vm.getRefreshJob() != null && vm.getRefreshJob().isCompleted() && !vm.getLoadingFlow().getValue();
    }

    /** Test-side access to the stand-in's JSON helpers. */
    private static final class J {
        /**
         * Guards null, so waits on a chat that is not yet there read false instead of throwing.
         */
        static boolean bool(JsonObject o, String key) {
            return o != null && backend.J.bool(o, key);
        }

        /**
         * A null object yields the fallback, which lets callers choose a value that their check
         * rejects.
         */
        static long num(JsonObject o, String key, long fallback) {
            return o == null ? fallback : backend.J.num(o, key, fallback);
        }

        static String str(JsonObject o, String key) {
            return backend.J.str(o, key);
        }
    }

    /**
     * Returns the id of the first account whose label matches, in the map's order, and fails the
     * test when none does.
     */
    private static String accountId(AppDriver app, String label) {
        for (JsonObject a : app.backend.state.accounts.values()) if (label.equals(J.str(a, "label"))) return J.str(a, "id");
        throw new AssertionError("no account " + label);
    }

    private static JsonObject chat(AppDriver app, String name) {
        // Reads under the state's lock; null when no chat has the name, which the deletion checks
        // rely on.
        synchronized (app.backend.state) {
            for (JsonObject c : app.backend.state.chats.values()) if (name.equals(J.str(c, "name"))) return c;
        }
        return null;
    }

    private static BadgeDrawable badge(AppDriver app) {
        BottomNavigationView nav = app.activity.findViewById(R.id.bottomNavigation);
        // Material's getBadge gives null until the app has created a badge for the tab.
        return nav.getBadge(R.id.inboxFragment);
    }

    private static void switchTab(AppDriver app, int tab) {
        BottomNavigationView nav = app.activity.findViewById(R.id.bottomNavigation);
        // Selecting the item runs the navigation listener as a user's tap would, and idling lets
        // the navigation finish.
        nav.setSelectedItemId(tab);
        app.idle();
    }

    private static void menuPick(AppDriver app, String title) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // Titles are CharSequences, so contentEquals compares them with the String.
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                // The popup's listener is invoked directly with the item, with no view click
                // involved.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                app.idle();
                return;
            }
        }
        // A missing title fails the test at once instead of leaving the menu open.
        throw new AssertionError("no menu item " + title);
    }

    private static String[] labels(AlertDialog dialog) {
        String[] out = new String[dialog.getListView().getCount()];
        // The labels are the adapter items as String.valueOf renders them, in list order.
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(dialog.getListView().getItemAtPosition(i));
        return out;
    }

    private static void click(AppDriver app, int parent, String text) {
        clickView(app, find(app.activity.findViewById(parent), text));
    }

    private static void clickView(AppDriver app, View view) {
        // A null view fails here with the screen dump as the message, before performClick could
        // throw without context.
        assertNotNull(app.screen(), view);
        view.performClick();
        app.idle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order; the first exact match wins, and visibility is not checked.
        if (view instanceof TextView tv && text.contentEquals(tv.getText())) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findPrefix(View view, String prefix) {
        // Unlike find, only shown views match, and only the text's start is compared.
        if (view instanceof TextView tv && tv.isShown() && tv.getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPrefix(group.getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText editText(AppDriver app) {
        // The first EditText in the decor view's touchable order is returned.
        for (View v : app.activity.getWindow().getDecorView().getTouchables()) if (v instanceof EditText e) return e;
        throw new AssertionError("no field on " + app.screen());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        // A dismissed or absent dialog yields an empty list rather than stale text.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        // Empty texts are skipped, so the list holds only words the user can see.
        if (view instanceof TextView tv && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (view instanceof ViewGroup group) for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }

    private static void clickInDialog(AppDriver app, String text) {
        // the dialog is up and shows the choice before it is tapped
        assertTrue(app.screen(), app.waitFor(() -> dialogTexts().contains(text)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is read again after the wait, since the latest one may have changed while
        // polling.
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in " + dialogTexts());
        // A sheet row's click listener may sit on the row around its title.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View parent) view = parent;
        // If no ancestor has a listener, the click goes to the top view of the climb.
        view.performClick();
        app.idle();
    }

    private static RecyclerView.ViewHolder row(AppDriver app, String name) {
        RecyclerView list = app.activity.findViewById(R.id.rvConversations);
        // the list has settled (no update pending or running) and the row is laid out in its place
        app.waitFor(() -> {
            // Rows are only trusted when no adapter update is queued and no animation runs.
            if (list.hasPendingAdapterUpdates() || list.isAnimating()) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A positive width shows the row is laid out, and a bound position shows it is
                // attached to its adapter item.
                if (find(child, name) != null) return child.getWidth() > 0 && list.getChildViewHolder(child).getBindingAdapterPosition() != RecyclerView.NO_POSITION;
            }
            return false;
        });
        // The wait's outcome is ignored; the rescan finds the row or fails the test with the
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), name) != null) return list.getChildViewHolder(list.getChildAt(i));
        }
        throw new AssertionError("no row " + name + " on " + app.screen());
    }

    private static void longPress(AppDriver app, String name) {
        // The long press goes to the row's item view, the same view a finger would hold.
        row(app, name).itemView.performLongClick();
        app.idle();
    }

    /** Swipes a row as the list's ItemTouchHelper reports it: the callback the app attached, with a short or a far drag. */
    private static void swipe(AppDriver app, String name, int direction, boolean far) {
        // ItemTouchHelper attaches itself to the list as an item decoration, so the decorations
        // are where it is found.
        RecyclerView list = app.activity.findViewById(R.id.rvConversations);
        RecyclerView.ViewHolder holder = row(app, name);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper helper) {
                try {
                    // mCallback is ItemTouchHelper's private field, read by reflection to reach
                    // the app's callback.
                    java.lang.reflect.Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                    field.setAccessible(true);
                    app.inbox.SwipeActionCallback callback = (app.inbox.SwipeActionCallback) field.get(helper);
                    float width = holder.itemView.getWidth();
                    // The sign gives the direction and the fraction gives the distance: a row 1000
                    // wide gets 300 for a short swipe and 800 for a far one, negated for left.
                    callback.swipeOffset = (direction == ItemTouchHelper.LEFT ? -1 : 1) * width * (far ? 0.8f : 0.3f);
                    // onSwiped is called directly, after the offset is set, as the helper would
                    // report a finished swipe.
                    callback.onSwiped(holder, direction);
                    app.idle();
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Reached only when no decoration is an ItemTouchHelper.
        throw new AssertionError("the list has no swipe handler");
    }
}
