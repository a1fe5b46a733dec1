/*
 * Robolectric tests that sign in as the seeded admin and drive the app as a user would, through
 * the You tab's pages and the address book tab, checking both what the screen shows and what the
 * backend recorded (its request log, API keys, contact names, tickets, messages and web-login
 * status). Every test opens an AppDriver in try-with-resources, so it is closed even when an
 * assertion fails. The private helpers at the end share one order for a tap: pastClickGuard moves
 * the main looper past the app's double-tap interval, the view is found by text, id or content
 * description, its nearest clickable ancestor is clicked, and the looper is idled so the next
 * assertion sees the result. Dialog helpers read openDialog(), so a dialog must be showing when
 * they run.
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
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import backend.J;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The You hub and what it leads to (jobs 80-83, 85-91 and 93), and the address book's tab (84) as a user runs them: signed in as the seeded
 * admin, the You tab of the bottom navigation, its rows, sheets and pages, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    // ---- job 80: the You hub ----

    @Test
    public void youHubShowsProfileAlertsAndUpdateAndClearsCache() throws Exception {
        // The local signedIn helper is used so a 1.1.0 release can be published on the backend
        // through its setUp hook; the hub then reports it against the running 1.0.0.
        try (AppDriver app = signedIn(backend -> backend.misc.publish(2, "1.1.0", false, "Faster inbox"))) {
            // The admin's id is looked up so that the alert added below carries it in _userId and
            // is listed for this user.
            String ana = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
            // A web sign-in alert is added straight into the backend's alert list; its deviceLabel
            // is what the hub's alert card shows, with an "It was me" action.
            app.backend.auth.alerts.add(J.obj("sessionId", "web-1", "at", app.backend.state.iso(), "client", "web",
                    "deviceLabel", "Office laptop", "method", "password", "_userId", ana));
            // The hub's cache size covers this attachments folder; mkdirs is needed because the
            // folder may not exist yet in a fresh cache directory.
            java.io.File attachments = new java.io.File(app.activity.getCacheDir(), "attachments");
            attachments.mkdirs();
            // One file of 300 * 1024 zero bytes, which the hub must report as "300 KB"; after
            // clearing it must read "0 KB" and the file must be gone.
            java.nio.file.Files.write(new java.io.File(attachments, "photo.jpg").toPath(), new byte[300 * 1024]);
            openYouTab(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Ana Ortiz", "ana@northdesk.test", "Admin",
                    "Version 1.0.0 · update 1.1.0 available", "300 KB", "It was me"))));
            // Only the start of the text is matched, since the row may carry more after the device
            // label.
            assertTrue(screen(app), app.texts().stream().anyMatch(t -> t.startsWith("Office laptop")));
            // "It was me": the card goes, and stays gone when the tab is opened again.
            app.click(R.id.btnAlertMe);
            assertTrue(screen(app), app.waitFor(() -> !app.texts().contains("It was me")));
            // Leaving for the inbox and coming back makes the hub load again; waiting for a second
            // sign-in-alerts request proves that load happened, so the check below tests the
            // server's answer rather than the screen left over from the tap.
            app.click(R.id.inboxFragment);
            app.click(R.id.youFragment);
            assertTrue(screen(app), app.waitFor(() -> app.backend.requests.stream().filter(r -> r.contains("auth/sign-in-alerts")).count() >= 2));
            // Lets the second response reach the screen before the card's absence is checked.
            app.idle();
            assertFalse(screen(app), app.texts().contains("It was me"));
            // Clear cache, confirmed.
            clickText(app, "Clear cache");
            clickInDialog("Clear cache");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("0 KB")));
            assertFalse(new java.io.File(attachments, "photo.jpg").exists());
        }
    }

    @Test
    public void youHubLanguageIsPickedFromItsSheet() throws Exception {
        // No backend setup is needed here, so the driver's own signedIn is used.
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Language", "Same as device"))));
            clickText(app, "Language");
            assertTrue(screen(app), app.waitFor(() -> openDialog() != null && dialogTexts().containsAll(List.of("Same as device", "English", "Português"))));
            // The sheet's search.
            AppDriver.fields(openDialog().getWindow().getDecorView()).get(0).setText("brasil");
            app.idle();
            assertTrue(String.valueOf(dialogTexts()), dialogTexts().contains("Português (Brasil)") && !dialogTexts().contains("English"));
            clickInDialog("Português (Brasil)");
            assertTrue(screen(app), app.waitFor(() -> openDialog() == null));
            // The choice is applied through AppCompatDelegate's application locales, so the stored
            // language tag is read there rather than from the screen.
            assertEquals("pt-BR", androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().toLanguageTags());
            // The hub, opened again, names it; "Same as device" goes back to the device's language.
            app.click(R.id.inboxFragment);
            openYouTab(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Português (Brasil)")));
            clickText(app, "Language");
            assertTrue(screen(app), app.waitFor(() -> openDialog() != null && dialogTexts().contains("Same as device")));
            clickInDialog("Same as device");
            // An empty application locale list means the app follows the device's language again.
            assertTrue(app.waitFor(() -> androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().isEmpty()));
        } finally {
            // Application locales are static state, so they are reset even when an assertion
            // fails, keeping later tests on the device language.
            androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
        }
    }

    // ---- job 81: API keys ----

    @Test
    public void apiKeysAreCreatedSwitchedOffAndDeleted() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "API keys");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Create key")));
            // A list of addresses the server refuses: the sheet stays open with the error.
            clickText(app, "Create key");
            // The sheet's fields are taken once in order, label first and allowed addresses
            // second; the same EditText references are reused after the refusal, which only works
            // because the sheet stays the same dialog.
            List<EditText> sheet = AppDriver.fields(openDialog().getWindow().getDecorView());
            sheet.get(0).setText("Office");
            // The second entry has an octet above 255, so it is not an IPv4 address and the server
            // must refuse the whole list.
            sheet.get(1).setText("10.0.0.1, 300.1.2.3");
            app.idle();
            clickInDialog("Create key");
            // The failure message carries the dialog texts and the request log, so a failing run
            // shows what was sent and what the sheet displayed.
            assertTrue(dialogTexts() + " " + app.backend.requests, app.waitFor(() -> openDialog() != null && dialogTexts().stream().anyMatch(t -> t.contains("Not an IPv4 address"))));
            assertTrue(app.backend.misc.apiKeys.isEmpty());
            // A plain address and a /24 range together form a list the server accepts.
            sheet.get(1).setText("10.0.0.1, 192.168.1.0/24");
            // A tap, not a double tap: the button ignores a second tap within half a second.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            clickInDialog("Create key");
            assertTrue(screen(app), app.waitFor(() -> openDialog() == null && app.texts().containsAll(List.of("Your new API key", "Office"))));
            // Taken as the only key, since the map was asserted empty after the refusal and one
            // create followed.
            JsonObject key = app.backend.misc.apiKeys.values().iterator().next();
            assertEquals("Office", J.str(key, "label"));
            assertTrue(J.str(key, "allowedIps"), J.str(key, "allowedIps").contains("192.168.1.0/24"));
            clickText(app, "Done");
            // The "Keys (1)" header shows the list reloaded with the new key after the one-time
            // key screen closed.
            assertTrue(screen(app), app.waitFor(() -> !app.texts().contains("Your new API key") && app.texts().contains("Keys (1)")));
            // Switched off from the list.
            View toggle = byDescription(app, "Enable Office");
            toggle.performClick();
            // The poll reads the same JsonObject taken from the backend's map, so it relies on the
            // backend changing that object in place rather than replacing it.
            assertTrue(app.waitFor(() -> !J.bool(key, "enabled")));
            // The list shows the switch again once the change is over (a key with a change in flight takes no other).
            assertTrue(screen(app), app.waitFor(() -> byDescription(app, "Enable Office").isEnabled()
                    && !((android.widget.CompoundButton) byDescription(app, "Enable Office")).isChecked()));
            // Opened and deleted.
            clickText(app, "Office");
            // Tapping the key's label opens its own page, where the delete action lives.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Delete key")));
            clickText(app, "Delete key");
            // The page's button and the dialog's button share the label; clickInDialog picks the
            // dialog's last match, the confirm button.
            clickInDialog("Delete key");
            assertTrue(screen(app), app.waitFor(() -> app.backend.misc.apiKeys.isEmpty()));
            // After deletion the tab's graph returns to the key list, and the deleted label must
            // no longer be on screen.
            assertTrue(screen(app), app.waitFor(() -> tabs(app).getCurrentDestination().getId() == R.id.apiKeysFragment && !app.texts().contains("Office")));
        }
    }

    // ---- job 82: API docs ----

    @Test
    public void apiDocsOpenThePortalSignedIn() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "API docs");
            // The view is fetched once; if it is missing, the first half of the wait condition
            // keeps it from passing.
            android.webkit.WebView web = app.activity.findViewById(R.id.webView);
            // Robolectric's WebView shadow records the last URL and headers passed to loadUrl, so
            // nothing is really fetched.
            assertTrue(screen(app), app.waitFor(() -> web != null && shadowOf(web).getLastLoadedUrl() != null));
            assertEquals("https://portal.example/sso/?next=/api-docs/", shadowOf(web).getLastLoadedUrl());
            // The portal is opened with an Authorization header rather than a query token; its
            // value has the form "Bearer <token>".
            String auth = shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization");
            assertNotNull(auth);
            // Stripping the "Bearer " prefix leaves the raw token, which the backend maps to a
            // session; that session must belong to the signed-in admin.
            JsonObject session = app.backend.state.sessionByToken(auth.substring("Bearer ".length()));
            assertNotNull(auth, session);
            assertEquals(J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id"), J.str(session, "_userId"));
        }
    }

    // ---- job 83: broadcast ----

    @Test
    public void broadcastSendsToPastedNumbers() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "Broadcast");
            // The result page before any send: the limits and the way to a new broadcast.
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Up to 500 numbers", "New broadcast"))));
            clickText(app, "New broadcast");
            // "Sales line" is a name the composer shows once it has loaded.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Sales line")));
            // A number that is not one: named, and Send stays off.
            typeField(app, 0, "+1 555 0144\n12ab");
            typeField(app, 1, "Store opens at 9 tomorrow.");
            // Only the bad entry is named; the valid number still counts, which is why the button
            // reads "Send to 1 recipient".
            assertTrue(screen(app), app.texts().contains("These numbers are not valid: 12ab"));
            assertFalse(viewWithText(app, "Send to 1 recipient").isEnabled());
            // Two numbers (one pasted twice), comma and line separated.
            typeField(app, 0, "+1 555 0144,\n+1 (555) 0155\n+1 555 0144");
            assertTrue(screen(app), app.texts().contains("Send to 2 recipients"));
            assertTrue(viewWithText(app, "Send to 2 recipients").isEnabled());
            clickText(app, "Send to 2 recipients");
            // The request log is searched as one string for the broadcast call's 200 response
            // line.
            assertTrue(screen(app), app.waitFor(() -> app.backend.requests.toString().contains("/messages/broadcast HTTP/1.1 200")));
            List<String> bodies = new ArrayList<>();
            // Messages are picked by their body, and each one's chatId is kept; two entries means
            // one message per distinct number.
            for (JsonObject m : app.backend.state.messages.values()) if ("Store opens at 9 tomorrow.".equals(J.str(m, "body"))) bodies.add(J.str(m, "chatId"));
            assertEquals(2, bodies.size());
            // The composer goes back to the result page, which shows the send.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("2 of 2 messages queued")));
            // The destination is read from the tabs' nav graph, showing the composer closed back
            // onto the result page.
            assertEquals(R.id.broadcastFragment, tabs(app).getCurrentDestination().getId());
            // A new broadcast opened and left again: the page still shows the last send.
            clickText(app, "New broadcast");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Sales line")));
            // The system back path is used here rather than the header button, to show leaving the
            // composer keeps the last result.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("2 of 2 messages queued")));
        }
    }

    // ---- job 84: address book ----

    @Test
    public void addressBookSearchesRenamesFiltersAndOpensAChat() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // The inbox's chats must be loaded first, since the address book lists the people of
            // those chats.
            app.waitForText("Maria Lopez");
            app.click(R.id.contactsFragment);
            // The people of the chats, without the group.
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.contactsFragment
                    && app.texts().containsAll(List.of("Maria Lopez", "Tom Becker"))));
            // A group chat's name must not appear: only single contacts are listed.
            assertFalse(screen(app), app.texts().contains("Warehouse team"));
            app.type(R.id.etSearch, "tom");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Tom Becker") && !app.texts().contains("Maria Lopez")));
            // An empty search brings back the full list.
            app.type(R.id.etSearch, "");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Maria Lopez", "Tom Becker"))));
            // A name given to Tom: Save waits for a name.
            pastClickGuard();
            // Each contact row has a naming button whose content description names the contact.
            byDescription(app, "Name for Tom Becker").performClick();
            app.idle();
            List<EditText> sheet = AppDriver.fields(openDialog().getWindow().getDecorView());
            // An empty name must leave Save disabled; viewInDialog climbs to the clickable
            // ancestor, so the real button's state is checked.
            sheet.get(0).setText("");
            app.idle();
            assertFalse(viewInDialog("Save").isEnabled());
            sheet.get(0).setText("Tom (supplier)");
            app.idle();
            clickInDialog("Save");
            // Each stored entry in contactNames is a map, so any of its values holding the new
            // name counts as saved.
            assertTrue(screen(app), app.waitFor(() -> app.backend.misc.contactNames.values().stream().anyMatch(n -> n.containsValue("Tom (supplier)"))));
            assertTrue(screen(app), app.waitFor(() -> openDialog() == null && app.texts().containsAll(List.of("Tom (supplier)", "Maria Lopez"))));
            // Named only: Tom alone.
            clickText(app, "Named only");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Tom (supplier)") && !app.texts().contains("Maria Lopez")));
            // His chat opens, on the inbox tab.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Named only (1)")));
            clickText(app, "Tom (supplier)");
            // Tapping a contact asks the backend to open (or find) the chat before the app
            // navigates.
            assertTrue(app.backend.requests.toString(), app.waitFor(() -> app.backend.requests.toString().contains("/chats/open")));
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.chatFragment));
            // The chat opens on the inbox tab, so the bottom navigation's selection moves there
            // even though the tap came from the address book.
            assertEquals(R.id.inboxFragment, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                    app.activity.findViewById(R.id.bottomNavigation)).getSelectedItemId());
            // Back on the address book, his sheet names the number and his WhatsApp name, and removes the name.
            app.click(R.id.contactsFragment);
            assertTrue(screen(app), app.waitFor(() -> destination(app) == R.id.contactsFragment && app.texts().contains("Tom (supplier)")));
            pastClickGuard();
            byDescription(app, "Name for Tom (supplier)").performClick();
            app.idle();
            // Both lines are matched as whole strings, so the sheet must show the number and the
            // contact's own name exactly in this form.
            assertTrue(screen(app), dialogTexts().containsAll(List.of("Name for +1 5550122", "Saved for North Desk only WhatsApp name: Tom Becker")));
            clickInDialog("Remove name");
            // "Remove name" only asks; the second tap on "Remove" confirms it.
            clickInDialog("Remove");
            assertTrue(screen(app), app.waitFor(() -> app.backend.misc.contactNames.values().stream().noneMatch(n -> n.containsValue("Tom (supplier)"))));
        }
    }

    // ---- job 85: help centre ----

    @Test
    public void helpCentreOpensItsPagesAndWritesToSupport() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "Help");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Help center", "Connect an account", "Report a problem", "My tickets", "Email support"))));
            // Opening the help centre also fetches the user's tickets from the backend.
            assertTrue(screen(app), app.waitFor(() -> app.backend.requests.stream().anyMatch(r -> r.contains("support/tickets"))));
            clickText(app, "Connect an account");
            assertTrue(screen(app), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.contains("scan the QR code the app shows"))));
            // back() taps the page's header button rather than the system back.
            back(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Email support")));
            clickText(app, "Email support");
            // Robolectric records the started intent instead of launching a mail app, so the next
            // started activity is the mail intent.
            Intent mail = shadowOf(app.activity).getNextStartedActivity();
            assertNotNull(mail);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            // For a mailto URI the scheme-specific part is the bare address.
            assertEquals("support@console.example", mail.getData().getSchemeSpecificPart());
        }
    }

    // ---- job 86: notification settings ----

    @Test
    public void notificationSettingsAreKeptAndResetAfterAsking() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "Notifications");
            // The reactions switch starts on; the row may not exist until the page loads, hence
            // the null check inside the wait.
            assertTrue(screen(app), app.waitFor(() -> switchIn(app, R.id.rowReactions) != null && switchIn(app, R.id.rowReactions).isChecked()));
            pastClickGuard();
            // Tapping the row, not the switch, must toggle the switch it holds.
            app.click(R.id.rowReactions);
            assertFalse(switchIn(app, R.id.rowReactions).isChecked());
            // Stored on the device before the page is left (its save stops with the page).
            assertTrue(app.waitFor(() -> !storedNotificationPrefs(app).getMessages().getReactions()));
            // Kept: the page opened again shows it off.
            back(app);
            clickText(app, "Notifications");
            assertTrue(screen(app), app.waitFor(() -> switchIn(app, R.id.rowReactions) != null && !switchIn(app, R.id.rowReactions).isChecked()));
            // Reset asks first.
            pastClickGuard();
            // The footer is the reset action; it opens a confirmation dialog first.
            app.click(R.id.tvFooter);
            assertTrue(String.valueOf(dialogTexts()), dialogTexts().contains("Reset notification settings?"));
            // Merely asking changes nothing: the switch is still off while the dialog is open.
            assertFalse(switchIn(app, R.id.rowReactions).isChecked());
            clickInDialog("Reset");
            assertTrue(screen(app), app.waitFor(() -> switchIn(app, R.id.rowReactions).isChecked()));
            // Read from the open page's view model right after the switch shows on, so the reset
            // reached the stored prefs too.
            assertTrue(storedNotificationPrefs(app).getMessages().getReactions());
        }
    }

    // ---- job 87: about ----

    @Test
    public void aboutChecksForUpdatesAndOpensLegalPagesAndContact() throws Exception {
        // The page loads with release 1.1.0 already published.
        try (AppDriver app = signedIn(backend -> backend.misc.publish(2, "1.1.0", false, "Faster inbox"))) {
            openYouTab(app);
            clickText(app, "About PeltaTo");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Version 1.0.0 · update 1.1.0 available", "Faster inbox"))));
            // A newer release, checked for again.
            app.backend.misc.publish(3, "1.2.0", false, "Quicker search");
            clickText(app, "Check for updates");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Version 1.0.0 · update 1.2.0 available", "Quicker search"))));
            clickText(app, "Terms of Service");
            assertTrue(screen(app), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.startsWith("These terms govern your use"))));
            back(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Privacy Policy")));
            // The contact button's mail intent is compared as one string, scheme and address
            // together.
            app.click(R.id.btnSupportEmail);
            Intent mail = shadowOf(app.activity).getNextStartedActivity();
            assertNotNull(mail);
            assertEquals("mailto:support@console.example", String.valueOf(mail.getData()));
        }
    }

    // ---- job 88: my tickets ----

    @Test
    public void myTicketsListsTheUsersTickets() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // One ticket gets a support reply, so it waits on the user and stays open; the other
            // is resolved.
            String printer = seedTicket(app, "Printer labels cut off", "bug");
            app.backend.misc.answer(printer, "Which label size do you use?");
            String invoice = seedTicket(app, "Invoice address wrong", "billing");
            app.backend.misc.resolve(invoice, "Fixed, the next invoice shows the new address.");
            openYouTab(app);
            clickText(app, "Help");
            clickText(app, "My tickets");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Printer labels cut off", "Invoice address wrong"))));
            // The waiting ticket under "Open (1)", the resolved one under "Resolved", with the footnote.
            List<String> shown = app.texts();
            assertTrue(screen(app), shown.indexOf("Open (1)") >= 0 && shown.indexOf("Open (1)") < shown.indexOf("Printer labels cut off")
                    && shown.indexOf("Printer labels cut off") < shown.indexOf("Resolved") && shown.indexOf("Resolved") < shown.indexOf("Invoice address wrong")
                    && shown.contains("Resolved tickets are kept for 90 days."));
            clickText(app, "Printer labels cut off");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Which label size do you use?")));
            // Opening the ticket must mark it read on the backend.
            assertFalse(J.bool(app.backend.misc.tickets.get(printer), "unread"));
        }
    }

    // ---- job 89: report a problem ----

    @Test
    public void reportAProblemIsKeptOfflineAndSentOnceOnline() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "Help");
            clickText(app, "My tickets");
            back(app);
            clickText(app, "Report a problem");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Bug")));
            // The "Bug" choice is what the backend later stores as category "bug".
            clickText(app, "Bug");
            typeField(app, 0, "Search misses old chats");
            // A description is required.
            assertFalse(viewWithText(app, "Send").isEnabled());
            typeField(app, 1, "Searching for Maria finds nothing older than a week.");
            assertTrue(viewWithText(app, "Send").isEnabled());
            // With the network off the app must not even try: no ticket and no POST in the request
            // log.
            app.network(false);
            clickText(app, "Send");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("No connection", "You are offline. Connect to the internet and try again."))));
            assertTrue(app.backend.misc.tickets.isEmpty());
            assertFalse(app.backend.requests.toString(), app.backend.requests.toString().contains("POST /api/support/tickets"));
            // The draft is kept: leaving and coming back puts its subject and message into the empty fields,
            // and opening the form throws nothing (an uncaught exception on the main thread ends the app).
            // Whether the draft's read suspends depends on timing, so the form is opened a few times.
            List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
            Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
            // Only the current thread's handler is replaced, and it is restored in finally so
            // later code sees the original one.
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
            try {
                // Five rounds of leaving and reopening, each of which must refill both fields from
                // the draft.
                for (int i = 0; i < 5; i++) {
                    clickText(app, "Cancel");
                    clickText(app, "Report a problem");
                    assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Search misses old chats", "Searching for Maria finds nothing older than a week."))));
                }
            } finally {
                Thread.currentThread().setUncaughtExceptionHandler(handler);
            }
            // Compared with an empty list so a failure prints the caught exceptions.
            assertEquals(List.of(), uncaught);
            // A second offline send fails the same way.
            clickText(app, "Send");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("No connection")));
            // No further tap follows: turning the network back on must send the kept ticket by
            // itself.
            app.network(true);
            assertTrue(screen(app), app.waitFor(() -> !app.backend.misc.tickets.isEmpty()));
            JsonObject ticket = app.backend.misc.tickets.values().iterator().next();
            assertEquals("Search misses old chats", J.str(ticket, "subject"));
            assertEquals("bug", J.str(ticket, "category"));
            assertEquals("Searching for Maria finds nothing older than a week.", J.str(app.backend.misc.ticketMessages.get(J.str(ticket, "id")).get(0), "body"));
            // Exactly one ticket, so the two offline attempts did not each send one.
            assertEquals(1, app.backend.misc.tickets.size());
            // No screenshot: the line shows only the diagnostics part.
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Ticket #" + J.num(ticket, "number", 0) + " sent", "Diagnostics included"))));
            assertWorkspaceDiagnostics(app, ticket);
        }
    }

    // ---- job 90: ticket sent ----

    @Test
    public void sendingATicketShowsItsConfirmationWhichOpensIt() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openYouTab(app);
            clickText(app, "Help");
            clickText(app, "Report a problem");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Bug")));
            clickText(app, "Bug");
            typeField(app, 0, "Export stops at 1000 rows");
            typeField(app, 1, "The CSV export of Sales line ends after 1000 rows.");
            // Online but the backend cannot be reached: the send fails, with e-mail as the way out.
            app.backend.down = true;
            clickText(app, "Send");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Could not send", "Your ticket could not be sent. Please try again.", "Email us instead"))));
            clickText(app, "Email us instead");
            Intent mail = shadowOf(app.activity).getNextStartedActivity();
            // Here the address in the mailto URI is percent-encoded, with the at-sign written as
            // %40.
            assertEquals("mailto:support%40console.example", String.valueOf(mail.getData()));
            assertTrue(app.backend.misc.tickets.isEmpty());
            // The backend is back, so the next Send can succeed.
            app.backend.down = false;
            // A screenshot from the picker is listed before the add button and goes up with the ticket.
            app.click(R.id.btnAddShot);
            // The add button starts a picker for a result; the test answers that same intent with
            // RESULT_OK and a file URI made by ChatJobsTest's helpers.
            shadowOf(app.activity).receiveResult(shadowOf(app.activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                    new Intent().setData(ChatJobsTest.PickedFiles.add("export.png", "image/png", ChatJobsTest.png())));
            // Two children: the picked screenshot and the add button after it.
            assertTrue(screen(app), app.waitFor(() -> ((ViewGroup) app.activity.findViewById(R.id.layoutShots)).getChildCount() == 2));
            clickText(app, "Send");
            assertTrue(screen(app), app.waitFor(() -> !app.backend.misc.tickets.isEmpty()));
            JsonObject ticket = app.backend.misc.tickets.values().iterator().next();
            assertEquals("Export stops at 1000 rows", J.str(ticket, "subject"));
            // The first message of the new ticket carries the one screenshot as its single
            // attachment.
            assertEquals(1, app.backend.misc.ticketMessages.get(J.str(ticket, "id")).get(0).getAsJsonArray("attachments").size());
            assertWorkspaceDiagnostics(app, ticket);
            // The form gives way to the confirmation, with the ticket's number and subject.
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Ticket #" + J.num(ticket, "number", 0) + " sent", "Export stops at 1000 rows",
                    "1 screenshot \u00b7 Diagnostics included"))));
            // The tab's graph is now on the confirmation page, which replaced the form.
            assertEquals(R.id.ticketSentFragment, tabs(app).getCurrentDestination().getId());
            // It opens the ticket's thread.
            app.click(R.id.btnView);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("The CSV export of Sales line ends after 1000 rows.")));
            // The thread page shows the ticket's first message, the description typed in the form.
            assertEquals(R.id.ticketDetailFragment, tabs(app).getCurrentDestination().getId());
        }
    }

    // ---- job 91: the ticket thread ----

    @Test
    public void ticketThreadTakesARepliesAndARating() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            String open = seedTicket(app, "Printer labels cut off", "bug");
            app.backend.misc.answer(open, "Which label size do you use?");
            String done = seedTicket(app, "Invoice address wrong", "billing");
            app.backend.misc.resolve(done, "Fixed, the next invoice shows the new address.");
            openYouTab(app);
            clickText(app, "Help");
            clickText(app, "My tickets");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Printer labels cut off")));
            clickText(app, "Printer labels cut off");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Which label size do you use?")));
            app.type(R.id.etReply, "4 by 6 inches");
            app.click(R.id.btnSend);
            // The backend's message list for this ticket; the poll reads its last entry each time,
            // so it sees the reply once it is appended.
            List<JsonObject> thread = app.backend.misc.ticketMessages.get(open);
            assertTrue(screen(app), app.waitFor(() -> "4 by 6 inches".equals(J.str(thread.get(thread.size() - 1), "body"))));
            // The reply shows in the thread and the field is emptied.
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("4 by 6 inches")
                    && ((EditText) app.activity.findViewById(R.id.etReply)).getText().length() == 0));
            back(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Invoice address wrong")));
            clickText(app, "Invoice address wrong");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("How did we do?")));
            // The rating stars are found by content description; the fourth one sets a rating of
            // 4.
            byDescription(app, "4 stars").performClick();
            assertTrue(screen(app), app.waitFor(() -> J.num(app.backend.misc.tickets.get(done), "rating", 0) == 4));
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Thanks for your rating")));
            // Once its resolution has run out the ticket is closed: a follow-up opens the form as "Re: #101 ...".
            app.backend.misc.tickets.get(done).addProperty("closesAt", app.backend.state.iso());
            back(app);
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Invoice address wrong")));
            clickText(app, "Invoice address wrong");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Open a follow-up ticket")));
            clickText(app, "Open a follow-up ticket");
            // The follow-up form's subject is prefilled with the old ticket's number: seedTicket
            // numbered the tickets 100 and 101, so the resolved one is #101.
            assertTrue(screen(app), app.waitFor(() -> AppDriver.fields(app.activity.getWindow().getDecorView()).stream()
                    .anyMatch(f -> f.getText().toString().startsWith("Re: #101 Invoice address wrong"))));
            // Opening the follow-up form creates nothing yet: the backend still holds just the two
            // seeded tickets.
            assertEquals(2, app.backend.misc.tickets.size());
        }
    }

    // ---- job 93: a web-console sign-in ----

    @Test
    public void webSignInIsApprovedOrDeniedAfterScanning() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // The camera permission is granted up front so the scanner opens without a permission
            // prompt.
            shadowOf(app.activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            // The backend starts a web login for the given browser and system and returns the
            // value the QR code carries.
            String approved = app.backend.auth.startWebLogin("Firefox", "Linux");
            // The shadow camera provider feeds this image to the scanner in place of a camera
            // frame.
            cameradevice.ShadowProcessCameraProvider.showImage(qr(approved));
            openYouTab(app);
            clickText(app, "Scan QR code");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Firefox", "Linux", "Confirm sign-in"))));
            // Scanning alone already moves the request to "scanned", before any confirmation.
            assertEquals("scanned", J.str(app.backend.auth.webLoginState(approved), "status"));
            clickText(app, "Confirm sign-in");
            assertTrue(screen(app), app.waitFor(() -> app.texts().contains("Signed in")));
            assertEquals("approved", J.str(app.backend.auth.webLoginState(approved), "status"));
            // Another computer's request, turned down.
            String denied = app.backend.auth.startWebLogin("Safari", "macOS");
            cameradevice.ShadowProcessCameraProvider.showImage(qr(denied));
            // A second request is scanned from the result screen without leaving it.
            clickText(app, "Scan again");
            assertTrue(screen(app), app.waitFor(() -> app.texts().containsAll(List.of("Safari", "macOS", "Confirm sign-in"))));
            clickText(app, "Cancel");
            assertTrue(screen(app), app.waitFor(() -> "cancelled".equals(J.str(app.backend.auth.webLoginState(denied), "status"))));
            // Cancelling the second request leaves the first approval unchanged.
            assertEquals("approved", J.str(app.backend.auth.webLoginState(approved), "status"));
        }
    }

    // ---- helpers ----

    private static AppDriver signedIn(java.util.function.Consumer<backend.ConsoleBackend> setUp) throws Exception {
        // The setUp hook is handed to launch so backend state can be prepared for the test.
        AppDriver app = AppDriver.launch(setUp);
        app.continuePastDeviceWarning();
        app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
        // Fails with a dump of the screen if the app never leaves the login page.
        if (!app.waitFor(() -> app.destination() != R.id.loginFragment)) throw new AssertionError(app.screen());
        return app;
    }

    /** The ticket is the current workspace's, and its diagnostics list the workspace's accounts. */
    private static void assertWorkspaceDiagnostics(AppDriver app, JsonObject ticket) {
        // The first workspace in the backend's map is taken as the current one.
        String ws = J.str(app.backend.state.workspaces.values().iterator().next(), "id");
        assertEquals(ws, J.str(ticket, "workspaceId"));
        // The account ids are turned into a JSON array and compared with the diagnostics as JSON,
        // so their order must match accountsOf's order.
        assertEquals(J.tree(app.backend.state.accountsOf(ws).stream().map(a -> J.str(a, "id")).toList()), ticket.getAsJsonObject("_diagnostics").get("accountIds"));
    }

    private static void openYouTab(AppDriver app) {
        // Waiting for an inbox chat first means the main screen and its bottom navigation are up
        // before the tab is tapped.
        app.waitForText("Maria Lopez");
        app.click(R.id.youFragment);
        // Fails with a screen dump if the tabs' graph never reaches the You page.
        if (!app.waitFor(() -> tabs(app).getCurrentDestination().getId() == R.id.youFragment)) throw new AssertionError(screen(app));
    }

    /** A QR code of [text], black on white, as zxing's writer draws it. */
    private static android.graphics.Bitmap qr(String text) throws Exception {
        // The matrix is 320 by 320, one bitmap pixel per module cell the writer returns.
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 320, 320);
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        return image;
    }

    /** A ticket of the signed-in user, opened a minute ago with its first message. */
    private static String seedTicket(AppDriver app, String subject, String category) {
        // Ids come from the backend so they do not collide with ids it creates itself.
        String id = app.backend.state.newId("tkt");
        String at = app.backend.state.iso();
        // The number is 100 plus the tickets already stored: the first seeded ticket is 100, the
        // second 101.
        app.backend.misc.tickets.put(id, J.obj("id", id, "number", 100 + app.backend.misc.tickets.size(), "workspaceId", null,
                "category", category, "subject", subject, "status", "open", "createdAt", at, "updatedAt", at,
                "lastMessageAt", at, "lastMessagePreview", subject, "lastMessageAuthor", "user", "unread", false, "rating", null,
                "closesAt", null, "resolvedAt", null, "closedAt", null, "_userId", J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id"),
                "_diagnostics", null));
        // The thread starts with one user message whose body is the subject.
        List<JsonObject> thread = new ArrayList<>();
        thread.add(J.obj("id", app.backend.state.newId("tmsg"), "author", "user", "authorName", "Ana Ortiz", "body", subject,
                "attachments", new com.google.gson.JsonArray(), "createdAt", at));
        app.backend.misc.ticketMessages.put(id, thread);
        return id;
    }

    /** The notification settings as the open settings page has them from the app's preference store. */
    private static com.peltato.console.model.ui.NotificationPrefs storedNotificationPrefs(AppDriver driver) {
        // Walks the nested nav hosts: the activity's host, its current fragment, that fragment's
        // tab host, and the tab host's current page.
        androidx.fragment.app.Fragment host = driver.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        androidx.fragment.app.Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        androidx.fragment.app.Fragment tabsHost = main.getChildFragmentManager().findFragmentById(R.id.tabNavHostFragment);
        com.peltato.console.presentation.more.NotificationsFragment page =
                (com.peltato.console.presentation.more.NotificationsFragment) tabsHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // The view model's current state is cast to the notification prefs state to read the prefs
        // it holds.
        return ((app.chats.NotificationPrefsUiState) page.getViewModel().state.getValue()).getPrefs();
    }

    private static View byDescription(AppDriver app, String description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches by case-insensitive containment, so a longer description
        // containing the text also matches; the first match found is returned.
        app.activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) throw new AssertionError("No " + description + " on " + screen(app));
        return found.get(0);
    }

    /**
     * Takes the first shown view with the row id and returns the first CompoundButton inside it;
     * null when either is missing, which lets callers poll with it.
     */
    private static android.widget.CompoundButton switchIn(AppDriver app, int rowId) {
        List<View> rows = new ArrayList<>();
        byId(app.activity.getWindow().getDecorView(), rowId, rows);
        if (rows.isEmpty()) return null;
        List<View> found = new ArrayList<>();
        compound(rows.get(0), found);
        return found.isEmpty() ? null : (android.widget.CompoundButton) found.get(0);
    }

    private static void compound(View view, List<View> out) {
        // The view itself counts, so a row that is itself a switch is returned.
        if (view instanceof android.widget.CompoundButton) out.add(view);
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) compound(g.getChildAt(i), out);
    }

    /** The page's own back button (the header's, the one shown). */
    private static void back(AppDriver app) {
        List<View> found = new ArrayList<>();
        byId(app.activity.getWindow().getDecorView(), R.id.btnBack, found);
        if (found.isEmpty()) throw new AssertionError("No back button on " + screen(app));
        // The last shown match is tapped, since more than one back button can be on screen at
        // once.
        found.get(found.size() - 1).performClick();
        app.idle();
    }

    private static void byId(View view, int id, List<View> out) {
        // A view that is not shown is skipped with all its children, so hidden pages' views never
        // match.
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) byId(g.getChildAt(i), id, out);
    }

    private static View viewWithText(AppDriver app, String text) {
        List<View> found = new ArrayList<>();
        AppDriver.findAll(app.activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("No " + text + " on " + screen(app));
        return found.get(0);
    }

    /**
     * Taps the first view whose text matches, guarded against the double-tap window and idled
     * afterwards.
     */
    private static void clickText(AppDriver app, String text) {
        pastClickGuard();
        List<View> found = new ArrayList<>();
        AppDriver.findAll(app.activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("No " + text + " on " + screen(app));
        click(found.get(0));
        app.idle();
    }

    private static void clickInDialog(String text) {
        pastClickGuard();
        List<View> found = new ArrayList<>();
        AppDriver.findAll(openDialog().getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("No " + text + " in " + dialogTexts());
        // The last match is taken so that a confirm button wins over a title with the same words,
        // as with "Clear cache" or "Delete key".
        click(found.get(found.size() - 1));
        // Only the main looper is idled, since there is no driver here to call idle on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View viewInDialog(String text) {
        List<View> found = new ArrayList<>();
        AppDriver.findAll(openDialog().getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("No " + text + " in " + dialogTexts());
        View v = found.get(found.size() - 1);
        while (!v.isClickable() && v.getParent() instanceof View parent) v = parent;
        return v;
    }

    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View parent) v = parent;
        v.performClick();
    }

    /** A user's next tap comes no sooner than the app's double-tap guard (ClickBinder) lets it through. */
    private static void pastClickGuard() {
        // The wait is the app's own interval constant, so the helper keeps up if that interval
        // changes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(app.ui.click.ClickBinder.CLICK_INTERVAL_MS));
    }

    private static void typeField(AppDriver app, int index, String text) {
        // Fields are found in the window's view order, so the index depends on the page's layout.
        AppDriver.fields(app.activity.getWindow().getDecorView()).get(index).setText(text);
        app.idle();
    }
}
