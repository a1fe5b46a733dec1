/*
 * Robolectric end-to-end tests of the chat screen. Each test starts the app through AppDriver,
 * signs in, taps a seeded chat's inbox row and works the composer, menus, sheets and viewer as a
 * user would. It then checks the result in two places: the screen, whose message rows `rows` binds
 * straight from the adapter, and the JsonObjects held in app.backend (chats, messages, outbound
 * sends, templates, request log). The backend answers on its own threads, so every check polls
 * through app.waitFor or `await`, and reads of backend maps lock app.backend.state. `PickedFiles`
 * serves the files that picker results point to.
 */
package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 16-27, the chat screen: each from the app's start, signed in, through the inbox row of a
 * seeded chat, on the chat screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Chat names that `chat` matches against a chat's "name" or "waChatId", and that `openChat`
     * looks for as inbox row text.
     */
    private static final String MARIA = "Maria Lopez";
    private static final String GROUP = "Warehouse team";

    // --- job 16: read a conversation, page older messages, mark read ---

    @Test
    public void readsConversationPagesOlderMessagesAndMarksRead() throws Exception {
        // launch, unlike signedIn, leaves the user signed out, so the backend can be seeded before
        // the app first loads anything.
        try (AppDriver app = AppDriver.launch()) {
            JsonObject account = account(app);
            // 55 updates plus the 3 new ones make 58 fresh messages, more than the first page of
            // 50 that the test's own comment names, so the older seeded messages only arrive by
            // paging.
            for (int i = 1; i <= 55; i++) {
                app.backend.chats.incoming(id(account), "15550111@c.us", null, MARIA, "Update " + i);
            }
            // those were read on the account's phone; three more come in unread
            app.backend.chats.markRead(chat(app, MARIA));
            for (int i = 1; i <= 3; i++) {
                app.backend.chats.incoming(id(account), "15550111@c.us", null, MARIA, "New " + i);
            }
            // Checks the backend's own count before the UI is involved, so a later failure points
            // at the app and not at the seeding.
            assertEquals(3, chat(app, MARIA).get("unreadCount").getAsInt());
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openChat(app, MARIA);
            assertTrue(app.screen(), app.waitForText("New 3"));
            // the divider sits above the first message that came in unread
            assertTrue(app.waitFor(() -> rows(app).contains("3 unread")));
            List<String> rows = rows(app);
            // The divider is its own row, and the row right after it must be the oldest unread
            // message.
            assertEquals("New 1", rows.get(rows.indexOf("3 unread") + 1));
            // Opening the chat must push the read state back, bringing the backend's unreadCount
            // to zero.
            assertTrue(app.waitFor(() -> chat(app, MARIA).get("unreadCount").getAsInt() == 0));

            // scrolling to the top asks for the page before the first 50
            assertFalse(rows(app).contains("Hi, is my order ready?"));
            // Scrolling to position 0 binds the top row, which asks for the older page.
            list(app).scrollToPosition(0);
            assertTrue(app.waitFor(() -> rows(app).contains("Hi, is my order ready?")));
            assertTrue(rows(app).containsAll(List.of("Update 1", "Update 55", "New 1")));
            // scrolling up again, with no older page left, reaches the start of the conversation
            // (as a user scrolls again until it shows: a load may still be on its way when the first scroll comes)
            assertTrue(app.waitFor(() -> {
                // The header row only appears once a load finds no older page. Scrolling away to
                // 10 and back to 0 makes the top row bind again, and the idle in between lets the
                // scroll away take effect first.
                if (rows(app).contains("Start of the conversation")) return true;
                list(app).scrollToPosition(10);
                app.idle();
                list(app).scrollToPosition(0);
                return false;
            }));
            // Row 0 is the start-of-conversation header, as `rows` reports it, so the day label of
            // the oldest messages comes right after it.
            assertEquals("Today", rows(app).get(1));
        }
    }

    // --- job 17: send text, with a reply and an @mention ---

    @Test
    public void sendsTextReplyingToAMessageAndMentioningAMember() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, GROUP);
            assertTrue(app.waitForText("Pallets arrive at 9."));
            // The reply bar (layoutReply) showing proves the long-pressed message is now quoted
            // for the next send.
            longPress(app, "Pallets arrive at 9.");
            tapInDialog(app, "Reply");
            assertTrue(app.waitFor(() -> app.activity.findViewById(R.id.layoutReply).isShown()));

            // A partial "@Len" is enough to open the member suggestions. Matching by prefix
            // tolerates extra text on a suggestion row.
            app.type(R.id.etMessage, "Thanks @Len");
            View mentions = app.activity.findViewById(R.id.layoutMentions);
            assertTrue(app.screen(), app.waitFor(() -> texts(mentions).stream().anyMatch(t -> t.startsWith("Lena Fischer"))));
            tapIn(app, mentions, texts(mentions).stream().filter(t -> t.startsWith("Lena Fischer")).findFirst().get());
            TextView composer = app.activity.findViewById(R.id.etMessage);
            // Choosing a suggestion replaces the partial mention with the full display name and a
            // trailing space, ready for more text.
            assertEquals("Thanks @Lena Fischer ", composer.getText().toString());
            app.type(R.id.etMessage, composer.getText() + "see you then");
            send(app);

            // The stored body carries the member's number after the @, where the composer showed
            // the name. The same number comes back as the first mentionedIds entry.
            JsonObject sent = await(app, () -> message(app, GROUP, "Thanks @15550133 see you then"));
            assertNotNull(app.screen(), sent);
            JsonObject raw = sent.getAsJsonObject("raw");
            assertEquals("Pallets arrive at 9.", raw.getAsJsonObject("quotedMsg").get("body").getAsString());
            assertEquals("15550133@c.us", raw.getAsJsonArray("mentionedIds").get(0).getAsString());
            // After a send the composer is empty and the reply bar hidden, so a quote never
            // carries into the next message.
            assertEquals("", composer.getText().toString());
            assertFalse(app.activity.findViewById(R.id.layoutReply).isShown());

            // reply privately: the 1:1 chat with Lena opens in place (opened on the stand-in too)
            longPress(app, "Pallets arrive at 9.");
            tapInDialog(app, "Reply privately");
            // The private chat is found by its waChatId, since `chat` also matches that key. The
            // group's message leaving the rows shows the screen switched chats.
            assertTrue(app.screen(), app.waitFor(() -> chat(app, "15550133@c.us") != null && !rows(app).contains("Pallets arrive at 9.")));
            assertTrue(app.screen(), app.waitFor(() -> !app.texts().contains(GROUP)));
            app.type(R.id.etMessage, "Is 9 firm?");
            send(app);
            assertNotNull(app.screen(), await(app, () -> message(app, "15550133@c.us", "Is 9 firm?")));
        }
    }

    /** Blank text sends nothing; a mention of a number that is no member sends no mention id. */
    @Test
    public void blankTextIsNotSentAndUnknownNumbersAreNotMentioned() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, GROUP);
            // Outbound sends are counted before and after a blank send. An unchanged count means
            // the app sent nothing.
            int before = app.backend.state.outbound.size();
            app.type(R.id.etMessage, "   ");
            // Clicked directly on the view and then idled, so the check below runs after the click
            // has been handled.
            app.activity.findViewById(R.id.btnSend).performClick();
            app.idle();
            assertEquals(before, app.backend.state.outbound.size());

            app.type(R.id.etMessage, "Ask @15559999 too");
            send(app);
            JsonObject sent = await(app, () -> message(app, GROUP, "Ask @15559999 too"));
            assertNotNull(sent);
            // Passes when the send has no "raw" at all, or a raw without mentionedIds. A number
            // that belongs to no member gets no mention id.
            assertFalse(sent.has("raw") && sent.getAsJsonObject("raw").has("mentionedIds"));
        }
    }

    // --- job 18: send a photo or a document ---

    @Test
    public void sendsAPhotoFromTheGalleryAndADocument() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            // Registers the bytes under a content URI that the app can query for name and type and
            // then open.
            Uri photo = PickedFiles.add("harbor.png", "image/png", png());
            attach(app, "Gallery");
            // Answers the picker the attach tile started, as the system would after the user chose
            // this file.
            answerPicker(app, photo);
            JsonObject image = await(app, () -> lastOwn(app, MARIA, "image"));
            assertNotNull(app.screen(), image);
            assertEquals("image/png", image.get("mediaMime").getAsString());
            // The media map is keyed by the sent message's mediaId, so a hit proves the upload
            // reached the backend.
            assertTrue(app.backend.chats.media.containsKey(image.get("mediaId").getAsString()));

            Uri pdf = PickedFiles.add("invoice.pdf", "application/pdf", "%PDF-1.4 invoice".getBytes());
            attach(app, "Document");
            answerPicker(app, pdf);
            JsonObject doc = await(app, () -> lastOwn(app, MARIA, "document"));
            assertNotNull(app.screen(), doc);
            assertEquals("invoice.pdf", doc.get("mediaFilename").getAsString());

            // a voice note: the mic records (the microphone writes the take), Send sends it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            app.click(R.id.btnMic);
            // The ChatFragment is reached through two nested navigation hosts: the activity's
            // navHostFragment, then the tab host's tabNavHostFragment. Its recorder field exposes
            // the take's file and start time.
            androidx.fragment.app.Fragment tabs = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
            recording.RecordingState take = ((com.peltato.console.presentation.chat.ChatFragment) tabs.getChildFragmentManager()
                    .findFragmentById(R.id.tabNavHostFragment).getChildFragmentManager().getPrimaryNavigationFragment()).recorder;
            // a take of a second or more
            assertTrue(app.screen(), app.waitFor(() -> take.getFile() != null && System.currentTimeMillis() - take.getStartedAt() >= 1100));
            assertTrue(app.activity.findViewById(R.id.tvRecordingTime).isShown());
            // Writes the take's content in place of a real microphone, so the send has bytes to
            // upload.
            Files.write(take.getFile().toPath(), "voice take".getBytes());
            app.click(R.id.btnSendVoice);
            JsonObject voice = await(app, () -> lastOwn(app, MARIA, "ptt"));
            assertNotNull(app.screen(), voice);
            // A voice note goes out as type "ptt" with audio/mp4.
            assertEquals("audio/mp4", voice.get("mediaMime").getAsString());
        }
    }

    // --- job 19: share the current location ---

    @Test
    public void sharesTheCurrentLocation() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // Permission, an enabled GPS provider and a simulated fix are all set before the chat
            // opens, so the sheet can read the position when it appears.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(52.52);
            here.setLongitude(13.405);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(lm).simulateLocation(here);
            openChat(app, MARIA);
            attach(app, "Location");
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The sheet shows the position as "latitude, longitude", here "52.52, 13.405".
            assertTrue(app.waitFor(() -> dialogTexts(sheet).contains("52.52, 13.405")));
            ((TextView) sheet.findViewById(R.id.etName)).setText("Harbor office");
            app.tap(sheet.findViewById(R.id.btnSend));
            JsonObject sent = await(app, () -> lastOwn(app, MARIA, "location"));
            assertNotNull(app.screen(), sent);
            // Compared with a 1e-9 tolerance, since the latitude is sent as a double.
            assertEquals(52.52, sent.getAsJsonObject("raw").get("lat").getAsDouble(), 1e-9);
            // The name typed into the sheet becomes the message body.
            assertEquals("Harbor office", sent.get("body").getAsString());
        }
    }

    @Test
    public void aRefusedLocationPermissionOpensNoLocationSheet() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            attach(app, "Location");
            // Without a granted location permission, the Location tile asks for it instead of
            // opening the sheet.
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
            assertNotNull(app.screen(), request);
            // Both entries of the result are denied, as a user refusing the request.
            app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            app.idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Passes when no dialog is showing, or when the showing one lacks the location sheet's
            // name field (etName).
            assertFalse(app.screen(), latest != null && latest.isShowing() && latest.findViewById(R.id.etName) != null);
        }
    }

    // --- job 20: share a contact ---

    @Test
    public void sharesAContactFromTheChatList() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            attach(app, "Contact");
            Dialog sheet = ShadowDialog.getLatestDialog();
            // a number that does not parse leaves "send this number" off
            ((TextView) sheet.findViewById(R.id.etPhone)).setText("12");
            assertFalse(sheet.findViewById(R.id.btnSendNumber).isEnabled());
            assertTrue(app.waitFor(() -> dialogTexts(sheet).contains("Tom Becker")));
            // Tapping a listed contact sends its card at once; no separate Send is tapped.
            tapIn(app, sheet.getWindow().getDecorView(), "Tom Becker");
            JsonObject card = await(app, () -> lastOwn(app, MARIA, "vcard"));
            assertNotNull(app.screen(), card);
            // The card body is a vCard, whose FN line holds the contact's name.
            assertTrue(card.get("body").getAsString().contains("FN:Tom Becker"));
        }
    }

    // --- job 21: the message menu ---

    @Test
    public void messageMenuReactsStarsPinsEditsAndDeletes() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            // The backend's message object is held by reference. The backend updates it in place,
            // so the waits below see reactions, star and pin as they land.
            JsonObject greeting = message(app, MARIA, "Great, thanks!");
            longPress(app, "Great, thanks!");
            // The first reaction offered in the message menu.
            tapInDialog(app, "\uD83D\uDC4D");
            assertTrue(app.waitFor(() -> greeting.getAsJsonObject("reactions").size() == 1));

            longPress(app, "Great, thanks!");
            tapInDialog(app, "Star");
            assertTrue(app.waitFor(() -> greeting.has("starred") && greeting.get("starred").getAsBoolean()));
            // the loads and the realtime catch-up these started are in, as a user's pause gives them: a copy of the message
            // answered before the pin and applied after it would show it unpinned until the next load
            settle(app);
            longPress(app, "Great, thanks!");
            tapInDialog(app, "Pin");
            assertTrue(app.waitFor(() -> greeting.has("pinned") && greeting.get("pinned").getAsBoolean()));
            // The pinned bar shows exactly two texts: its label, then the pinned message.
            assertTrue(app.screen(), app.waitFor(() -> texts(app.activity.findViewById(R.id.layoutPinned)).equals(List.of("Pinned message", "Great, thanks!"))));

            longPress(app, "Great, thanks!");
            tapInDialog(app, "Copy text");
            android.content.ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class);
            // "Copy text" puts the body on the system clipboard as the first clip item.
            assertEquals("Great, thanks!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            longPress(app, "Great, thanks!");
            tapInDialog(app, "Forward");
            // The forward dialog lists chats to choose from. After a chat is ticked, its Send
            // forwards the message, which then appears in that chat with the same body.
            Dialog forward = ShadowDialog.getLatestDialog();
            assertTrue(app.screen(), app.waitFor(() -> dialogTexts(forward).contains("Tom Becker")));
            tapIn(app, forward.getWindow().getDecorView(), "Tom Becker");
            app.tap(forward.findViewById(R.id.btnSend));
            assertNotNull(app.screen(), await(app, () -> message(app, "Tom Becker", "Great, thanks!")));

            // own text: edit, then delete for everyone
            app.type(R.id.etMessage, "We ship at noon");
            send(app);
            JsonObject own = await(app, () -> message(app, MARIA, "We ship at noon"));
            assertNotNull(own);
            // Waiting until the row shows as sent makes sure the message has a server copy before
            // Edit is offered and used.
            assertTrue(waitSent(app, "We ship at noon"));
            longPress(app, "We ship at noon");
            tapInDialog(app, "Edit");
            Dialog edit = ShadowDialog.getLatestDialog();
            ((TextView) findClass(edit.getWindow().getDecorView(), android.widget.EditText.class)).setText("We ship at one");
            app.tap(((androidx.appcompat.app.AlertDialog) edit).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            assertTrue(app.waitFor(() -> "We ship at one".equals(own.get("body").getAsString()) && own.get("edited").getAsBoolean()));

            longPress(app, "We ship at one");
            tapInDialog(app, "Delete");
            // Delete opens a choice, and "Delete for everyone" then asks for a last confirmation,
            // which is the third tap.
            tapInDialog(app, "Delete for everyone");
            tapInDialog(app, "Delete");
            assertTrue(app.waitFor(() -> own.has("revoked") && own.get("revoked").getAsBoolean()));
            // A revoked message stays as a placeholder row, and its old text leaves the list.
            assertTrue(app.waitFor(() -> rows(app).contains("This message was deleted") && !rows(app).contains("We ship at one")));
            // opened again: the deleted message and the pinned one show as before
            refreshChat(app, MARIA);
            assertTrue(rows(app).toString(), app.waitFor(() -> rows(app).contains("This message was deleted")));
            assertTrue(app.screen(), app.waitFor(() -> texts(app.activity.findViewById(R.id.layoutPinned)).contains("Great, thanks!")));
        }
    }

    /** Incoming messages offer no edit and only "delete for me", which removes them on the stand-in. */
    @Test
    public void othersMessagesCannotBeEditedOrDeletedForEveryone() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            longPress(app, "Hi, is my order ready?");
            // The long-pressed message's menu is read from the latest dialog, before any item is
            // tapped.
            List<String> menu = dialogTexts(ShadowDialog.getLatestDialog());
            assertFalse(menu.toString(), menu.contains("Edit"));
            tapInDialog(app, "Delete");
            List<String> choices = dialogTexts(ShadowDialog.getLatestDialog());
            assertFalse(choices.contains("Delete for everyone"));
            // The first tap chooses "Delete for me", the second confirms it.
            tapInDialog(app, "Delete for me");
            tapInDialog(app, "Delete for me");
            // `message` returns null once the backend has dropped it, so "delete for me" removes
            // the message there too.
            assertTrue(app.waitFor(() -> message(app, MARIA, "Hi, is my order ready?") == null));
            assertTrue(app.waitFor(() -> !rows(app).contains("Hi, is my order ready?")));
        }
    }

    // --- job 22: retry or discard a failed send ---

    @Test
    public void retriesAFailedSendAndDiscardsAnother() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            JsonObject account = account(app);
            // the phone drops off: sends queue up on the stand-in
            account.addProperty("status", "DISCONNECTED");
            app.type(R.id.etMessage, "First try");
            send(app);
            // The queued outbound row, found by body, gives the id that `fail` needs below.
            JsonObject first = await(app, () -> outbound(app, "First try"));
            // Send stays off while the first send is under way
            app.type(R.id.etMessage, "Second try");
            // The wait gives Send time to be enabled again before the second send.
            assertTrue(app.waitFor(() -> app.activity.findViewById(R.id.btnSend).isEnabled()));
            send(app);
            JsonObject second = await(app, () -> outbound(app, "Second try"));
            assertNotNull(first);
            assertNotNull(second);
            // Fails both queued sends with a reason, then marks the account ready again, so a
            // retry can succeed.
            app.backend.accounts.fail(id(account), first.get("id").getAsString(), "Phone offline");
            app.backend.accounts.fail(id(account), second.get("id").getAsString(), "Phone offline");
            account.addProperty("status", "READY");
            // Reopening loads the failed state. A failed row's status line ends with "· !", and
            // exactly two rows must show it.
            refreshChat(app, MARIA);
            assertTrue(app.screen(), app.waitFor(() -> rows(app).stream().filter(t -> t.endsWith("· !")).count() == 2));

            // Tapping a failed row retries it, and its outbound row turns to SENT.
            tap(app, "First try");
            assertTrue(app.waitFor(() -> "SENT".equals(first.get("status").getAsString())));
            assertNotNull(await(app, () -> message(app, MARIA, "First try")));
            // the retried row has settled as sent before the next row is pressed
            assertTrue(app.screen(), waitSent(app, "First try"));

            longPress(app, "Second try");
            tapInDialog(app, "Delete");
            tapInDialog(app, "Delete for me");
            tapInDialog(app, "Delete");
            // Deleting a failed send removes its outbound entry, found by the id kept from before.
            assertTrue(app.waitFor(() -> !app.backend.state.outbound.containsKey(second.get("id").getAsString())));
            assertTrue(rows(app).toString(), app.waitFor(() -> !rows(app).contains("Second try")));
        }
    }

    // --- job 23: message info ---

    @Test
    public void showsMessageInfoOfAnOwnMessage() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            // two own messages; the phone receives the second within the minute
            app.type(R.id.etMessage, "Leaving at six");
            send(app);
            assertTrue(app.screen(), waitSent(app, "Leaving at six"));
            app.type(R.id.etMessage, "Gate code 4411");
            send(app);
            assertTrue(app.screen(), waitSent(app, "Gate code 4411"));
            // Only the second message is marked delivered. The first keeps the ack of a message no
            // phone has received.
            app.backend.chats.delivered(id(message(app, MARIA, "Gate code 4411")));
            assertTrue(app.waitFor(() -> meta(app, "Gate code 4411").endsWith("delivered")));
            // right after sending, nobody is asked and no row shows the notice
            settle(app);
            // Right after sending, the app has asked nothing at the messages/delivery path, and no
            // row shows the notice yet.
            assertEquals(0, countRequests(app, "messages/delivery"));
            assertFalse(rows(app).toString(), showsNotice(app, "Leaving at six"));
            // a minute on, the message no phone received (ack 1) shows the server's notice under its time
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
            assertTrue(app.screen(), app.waitFor(() -> showsNotice(app, "Leaving at six")));
            settle(app);
            // The delivered message never gets the notice, even after the minute.
            assertFalse(rows(app).toString(), showsNotice(app, "Gate code 4411"));
            // read on the contact's phone, the row loses the notice
            app.backend.chats.contactReads(id(message(app, MARIA, "Leaving at six")));
            // Once read on the contact's phone, the status line ends in "read" and the notice line
            // goes.
            assertTrue(rows(app).toString(), app.waitFor(() -> !showsNotice(app, "Leaving at six") && meta(app, "Leaving at six").endsWith("read")));
            // A seeded own message in the chat; it is marked read before its info screen is
            // opened.
            JsonObject own = message(app, MARIA, "Yes, it ships today.");
            app.backend.chats.contactReads(own.get("id").getAsString());
            longPress(app, "Yes, it ships today.");
            tapInDialog(app, "Message info");
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.messageInfoFragment));
            assertTrue(app.screen(), app.texts().contains("Yes, it ships today."));
        }
    }

    // --- job 24: typing state ---

    @Test
    public void typingIsShownToTheOtherSideAndClearedWhenEmpty() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            app.type(R.id.etMessage, "Let me check");
            // The backend records the app's chat state on the chat as "_chatState": typing while
            // the composer has text, paused once it is emptied.
            assertTrue(app.waitFor(() -> "typing".equals(chatState(app, MARIA))));
            app.type(R.id.etMessage, "");
            assertTrue(app.waitFor(() -> "paused".equals(chatState(app, MARIA))));
        }
    }

    // --- job 25: media viewer ---

    @Test
    public void opensAPhotoInTheViewerAndSharesIt() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            attach(app, "Gallery");
            answerPicker(app, PickedFiles.add("dock.png", "image/png", png()));
            assertNotNull(await(app, () -> lastOwn(app, MARIA, "image")));
            attach(app, "Gallery");
            // A few bytes typed as video/mp4. They give the viewer a second page next to the
            // photo.
            answerPicker(app, PickedFiles.add("clip.mp4", "video/mp4", new byte[] {0, 0, 0, 8, 'f', 'r', 'e', 'e'}));
            assertNotNull(await(app, () -> lastOwn(app, MARIA, "video")));
            // the photo's row names its file
            assertTrue(app.waitFor(() -> rows(app).contains("dock.png")));
            assertTrue(waitSent(app, "dock.png"));
            // The row opens the viewer once the chat's media token has come; till then a user taps again.
            assertTrue(app.screen(), app.waitFor(() -> {
                // Taps again on each poll until the viewer opens, since earlier taps can come
                // before the media token.
                if (AppDriver.tab(app) != R.id.mediaViewerFragment) tap(app, "dock.png");
                return AppDriver.tab(app) == R.id.mediaViewerFragment;
            }));
            app.click(R.id.btnShare);
            // the picker started before stands in the same record of started activities
            Intent chooser = await(app, () -> {
                // Drains the record of started activities. The earlier picker intents are skipped
                // until the chooser is found.
                for (Intent i = shadowOf(app.activity).getNextStartedActivity(); i != null; i = shadowOf(app.activity).getNextStartedActivity()) {
                    if (Intent.ACTION_CHOOSER.equals(i.getAction())) return i;
                }
                return null;
            });
            assertNotNull(app.screen(), chooser);
            // The chooser wraps an ACTION_SEND that carries the media as EXTRA_STREAM.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

            // The clip, a page on: back on its page after a swipe away, it plays again.
            androidx.viewpager2.widget.ViewPager2 pager = app.activity.findViewById(R.id.pager);
            // Moving one page on from the photo reaches the clip, without animation.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            android.widget.VideoView clip = await(app, () -> app.activity.findViewById(R.id.videoView) instanceof android.widget.VideoView v && v.isShown() ? v : null);
            assertNotNull(app.screen(), clip);
            // Away and back again, so the clip's page becomes current a second time; the player
            // must then be in the START state.
            pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(clip).getCurrentVideoState());
            // Its media token expires; the player, refused, reports an error at 4.2 s: the viewer gets a fresh token and plays on there.
            String refused = shadowOf(clip).getVideoURIString();
            // Sets every token to expire now, under the backend's state lock, so the URI the
            // player holds is refused.
            synchronized (app.backend.state) {
                app.backend.misc.mediaTokens.values().forEach(t -> t.addProperty("expiresAt", app.backend.state.now().toString()));
            }
            // A player whose position reads 4200 ms, which the viewer reads as the point the error
            // happened.
            android.media.MediaPlayer player = new android.media.MediaPlayer() {
                @Override public int getCurrentPosition() { return 4200; }
            };
            // Raises the error the way a refused stream would, through the listener the viewer set
            // on the clip.
            shadowOf(clip).getOnErrorListener().onError(player, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            assertTrue(app.screen(), app.waitFor(() -> !refused.equals(shadowOf(clip).getVideoURIString())));
            // The "t" query parameter carries the token. The new one must be known to the backend
            // and absent from the refused URI.
            String fresh = Uri.parse(shadowOf(clip).getVideoURIString()).getQueryParameter("t");
            assertTrue(app.backend.misc.mediaTokens.containsKey(fresh) && !refused.contains(fresh));
            // Once prepared again, the clip must be back at the 4200 ms position.
            shadowOf(clip).getOnPreparedListener().onPrepared(player);
            assertEquals(4200, clip.getCurrentPosition());
        }
    }

    // --- job 26: quick replies ---

    @Test
    public void managesQuickRepliesAndPicksOneIntoTheComposer() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            // The quick-replies sheet's Manage button opens the list of templates.
            app.tap(quickReplies(app).findViewById(R.id.btnManage));
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.quickRepliesFragment));
            // The add button is found by its content description, and tapFound taps it once found.
            app.tapFound(() -> findByDescription(app.activity.getWindow().getDecorView(), "New quick reply"));
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.quickReplyEditFragment));
            // Shown EditTexts in layout order: the first is the title, the second the body.
            List<android.widget.EditText> fields = editTexts(app);
            fields.get(0).setText("Shipping");
            fields.get(1).setText("Your order ships today.");
            save(app);
            // Found by title in the backend's templates; the object is then watched in place for
            // the edit below.
            JsonObject template = await(app, () -> template(app, "Shipping"));
            assertNotNull(app.screen(), template);
            // saved, the editor goes back to the list, which loads again
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.quickRepliesFragment && app.texts().contains("Your order ships today.")));

            // edit it: the row's menu
            editQuickReply(app, "Your order ships today.");
            assertTrue(app.waitFor(() -> AppDriver.tab(app) == R.id.quickReplyEditFragment));
            assertTrue(app.waitFor(() -> editTexts(app).size() > 1 && "Your order ships today.".contentEquals(editTexts(app).get(1).getText())));
            editTexts(app).get(1).setText("Your order ships tomorrow.");
            save(app);
            // Editing updates the same template object, so its body changes without a new lookup.
            assertTrue(app.waitFor(() -> "Your order ships tomorrow.".equals(template.get("body").getAsString())));

            // pick it in the chat
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.quickRepliesFragment));
            // From the list, the screen's back button returns to the chat's composer.
            app.click(R.id.btnBack);
            assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.etMessage) != null && app.activity.findViewById(R.id.etMessage).isShown()));
            quickReplies(app);
            // Tapping a quick reply in the sheet fills the composer with its body.
            tapInDialog(app, "Your order ships tomorrow.");
            TextView composer = app.activity.findViewById(R.id.etMessage);
            assertEquals("Your order ships tomorrow.", composer.getText().toString());
        }
    }

    @Test
    public void deletesAQuickReplyAfterConfirming() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            // The template gets the first workspace's id so it belongs to a workspace the list
            // loads.
            String workspaceId = app.backend.state.workspaces.keySet().iterator().next();
            JsonObject t = new JsonObject();
            t.addProperty("id", "tpl_900");
            t.addProperty("title", "Hours");
            t.addProperty("body", "We are open 9-5.");
            t.addProperty("workspaceId", workspaceId);
            // Seeded before the chat opens, so the first load of the list already includes it.
            app.backend.misc.templates.put("tpl_900", t);
            openChat(app, MARIA);
            app.tap(quickReplies(app).findViewById(R.id.btnManage));
            assertTrue(app.waitForText("We are open 9-5."));
            editQuickReply(app, "We are open 9-5.");
            assertTrue(app.waitFor(() -> AppDriver.tab(app) == R.id.quickReplyEditFragment));
            // The editor's delete asks for confirmation. Once confirmed, the template leaves the
            // backend and the editor returns to the list.
            tap(app, "Delete quick reply");
            tapInDialog(app, "Delete");
            assertTrue(app.waitFor(() -> !app.backend.misc.templates.containsKey("tpl_900")));
            assertTrue(app.waitFor(() -> AppDriver.tab(app) == R.id.quickRepliesFragment));
        }
    }

    // --- job 27: a blocked chat's banner ---

    @Test
    public void blockedChatBannerLeadsToPairing() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            // the account's phone was logged out before the user signs in: it needs a new QR scan
            account(app).addProperty("status", "QR_PENDING");
            app.signIn(AppDriver.EMAIL, AppDriver.PASSWORD);
            openChat(app, MARIA);
            TextView banner = app.activity.findViewById(R.id.tvComposerStatus);
            app.waitFor(banner::isShown);
            assertTrue(app.screen(), app.waitFor(banner::isShown));
            // While the banner shows, attaching is disabled; the banner's action leads to pairing.
            assertFalse(app.activity.findViewById(R.id.btnAttach).isEnabled());
            app.click(R.id.btnComposerAction);
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.pairFragment));
        }
    }

    /** Offline, the composer's banner offers a retry, which loads the chat again; back online the banner goes. */
    @Test
    public void offlineBannerRetriesOnceOnline() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            app.network(false);
            TextView banner = app.activity.findViewById(R.id.tvComposerStatus);
            assertTrue(app.screen(), app.waitFor(() -> banner.isShown() && "You are offline.".contentEquals(banner.getText())));
            assertFalse(app.activity.findViewById(R.id.btnAttach).isEnabled());
            // Counts the request log entries for chat message loads before the retry. The retry
            // must add at least one, even while offline.
            int loads = countRequests(app, "/messages HTTP");
            app.click(R.id.btnComposerAction);
            assertTrue(app.waitFor(() -> countRequests(app, "/messages HTTP") > loads));
            app.network(true);
            // Back online, the banner goes and attaching is enabled again.
            assertTrue(app.waitFor(() -> !banner.isShown()));
            assertTrue(app.activity.findViewById(R.id.btnAttach).isEnabled());
        }
    }

    /** The system back from a chat returns to the inbox's list, with the inbox tab still selected; from another tab's page it
     *  goes to the inbox tab, and from the inbox's own page it leaves the app. */
    @Test
    public void systemBackFromAChatReturnsToTheInbox() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            openChat(app, MARIA);
            // System back from the chat must return to the inbox list and keep the inbox selected
            // in the bottom bar.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.inboxFragment && app.texts().contains(GROUP)));
            com.google.android.material.bottomnavigation.BottomNavigationView nav = app.activity.findViewById(R.id.bottomNavigation);
            assertEquals(R.id.inboxFragment, nav.getSelectedItemId());
            assertFalse(app.activity.isFinishing());

            nav.findViewById(R.id.connectionsFragment).performClick();
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.connectionsFragment));
            // From another tab, back goes to the inbox tab instead of leaving.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.inboxFragment && nav.getSelectedItemId() == R.id.inboxFragment));
            assertFalse(app.activity.isFinishing());
            // From the inbox itself, back finishes the activity.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(app.waitFor(app.activity::isFinishing));
        }
    }

    // --- helpers ---

    /** Waits until [value] gives non-null (the stand-in answers on its own threads); null after 10 s. */
    private static <T> T await(AppDriver app, java.util.function.Supplier<T> value) {
        // The lambda can't assign a local, so the last value goes into an AtomicReference. On
        // timeout the last value seen was null, and that null is what the method returns.
        java.util.concurrent.atomic.AtomicReference<T> seen = new java.util.concurrent.atomic.AtomicReference<>();
        app.waitFor(() -> {
            seen.set(value.get());
            return seen.get() != null;
        });
        return seen.get();
    }

    /**
     * Brings the network up first, so no offline banner blocks the chat. It then taps the inbox
     * row by name and waits for both the chat tab with its composer and at least one adapter item,
     * so callers can act on rows at once.
     */
    private static void openChat(AppDriver app, String name) {
        online(app);
        assertTrue(app.screen(), app.waitForText(name));
        tap(app, name);
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) == R.id.chatFragment && app.activity.findViewById(R.id.etMessage) != null));
        assertTrue(app.screen(), app.waitFor(() -> list(app).getAdapter() != null && list(app).getAdapter().getItemCount() > 0));
    }

    /** The device's network is up: the app's registered network callbacks hear of it, as the system tells them. */
    private static void online(AppDriver app) {
        app.network(true);
    }

    /** Back to the inbox (the system back, as a user presses it) and into the chat again: the chat loads anew. */
    private static void refreshChat(AppDriver app, String name) {
        // Waits until the chat tab is left before opening it again, so the reopen taps an inbox
        // row and not a chat row with the same text.
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.tab(app) != R.id.chatFragment));
        openChat(app, name);
    }

    /** Taps Send as a user does: not within the same instant as a tap before (the button ignores double taps). */
    private static void send(AppDriver app) {
        app.click(R.id.btnSend);
    }

    /** Taps the editor's Save once it is on (something changed and no save is under way). */
    private static void save(AppDriver app) {
        // Waits for Save to exist and be enabled before clicking, so the click is not lost on a
        // disabled button.
        assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.btnSave) != null && app.activity.findViewById(R.id.btnSave).isEnabled()));
        app.click(R.id.btnSave);
    }

    /** Whether the row of [body] shows the "nobody received" notice under its time. */
    private static boolean showsNotice(AppDriver app, String body) {
        // The notice is the second text after the body, below the status line.
        return lineUnder(app, body, 2).equals("Not delivered to any phone yet");
    }

    /** Waits until the row of [body] shows its message as sent (the server answered the send). */
    private static boolean waitSent(AppDriver app, String body) {
        // Accepts any later state as well, since delivery or reading can overtake the check.
        return app.waitFor(() -> {
            String meta = meta(app, body);
            return meta.endsWith("sent") || meta.endsWith("delivered") || meta.endsWith("read");
        });
    }

    /** The line under the row of [body] (its time and, for an own message, status); "" with no such row. */
    private static String meta(AppDriver app, String body) {
        return lineUnder(app, body, 1);
    }

    /** The [n]th text after [body] in the chat's rows; "" with no such row or line. */
    private static String lineUnder(AppDriver app, String body, int n) {
        // Uses the first row whose text equals body. Example: rows ["Hi", "10:02 · sent", "Not
        // delivered to any phone yet"] with body "Hi" give "10:02 · sent" for n = 1 and the notice
        // for n = 2. A missing body or an index past the end gives "".
        List<String> rows = rows(app);
        int i = rows.indexOf(body);
        return i >= 0 && i + n < rows.size() ? rows.get(i + n) : "";
    }

    /** The attach sheet's "Quick replies": the sheet of the workspace's quick replies, once they have loaded. */
    private static Dialog quickReplies(AppDriver app) {
        // Opens the sheet from the attach tile, then waits for a showing dialog that has a Manage
        // button; that button only appears on this sheet.
        attach(app, "Quick replies");
        Dialog sheet = await(app, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnManage) != null ? d : null;
        });
        assertNotNull(app.screen(), sheet);
        return sheet;
    }

    /** A quick reply's row in the list: its menu, then Edit. */
    private static void editQuickReply(AppDriver app, String body) {
        // Tapping the row opens its menu. The wait for "Edit" in the latest showing dialog keeps
        // the tap below from landing on an older dialog.
        tap(app, body);
        assertTrue(app.screen(), app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts(ShadowDialog.getLatestDialog()).contains("Edit")));
        tapInDialog(app, "Edit");
    }

    private static void attach(AppDriver app, String tile) {
        // The attach button must be present, shown and enabled. It is disabled when offline or
        // blocked, and a click then would open nothing.
        assertTrue(app.screen(), app.waitFor(() -> app.activity.findViewById(R.id.btnAttach) != null && app.activity.findViewById(R.id.btnAttach).isShown()
                && app.activity.findViewById(R.id.btnAttach).isEnabled()));
        app.click(R.id.btnAttach);
        tapInDialog(app, tile);
    }

    /** The system picker (photo picker or documents UI) hands back [uri]. */
    private static void answerPicker(AppDriver app, Uri uri) {
        // Takes the next activity started for a result, which is the picker, and hands RESULT_OK
        // with the URI back to it. The idle lets the app handle the result.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        assertNotNull("no picker was started", request);
        Intent data = new Intent().setData(uri);
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        app.idle();
    }

    private static RecyclerView list(AppDriver app) {
        // The chat's message list. It is null when no chat is on screen, which `rows` checks for.
        return app.activity.findViewById(R.id.rvMessages);
    }

    /** The texts of every row of the message list, laid out or not. */
    private static List<String> rows(AppDriver app) {
        // Each row is bound into a fresh holder, so rows off screen count too. An empty list comes
        // back when no chat is shown or no adapter is set.
        RecyclerView rv = list(app);
        List<String> out = new ArrayList<>();
        if (rv == null || rv.getAdapter() == null) return out;
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The adapter is cast to the chat's MessageAdapter to read its current item list.
        List<app.chat3.KeyedItem> items = ((chat.MessageAdapter) adapter).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                // binding the first row would ask for older messages, as scrolling up does
                app.chat3.KeyedItem first = items.get(0);
                // The first item is read from its data instead: a message gives its body, the
                // history header gives the start string, and any other kind adds nothing.
                if (first instanceof app.chat3.MessageItem m) out.add(m.message.getBody());
                else if (first instanceof app.chat3.HistoryHeaderItem) out.add(app.activity.getString(R.string.chat_history_start));
                continue;
            }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Every text view of the bound row is added in order, so one row can add its body,
            // status line and notice.
            AppDriver.texts(holder.itemView, out);
        }
        return out;
    }

    private static List<String> texts(View root) {
        return AppDriver.texts(root);
    }

    /**
     * Collects every text in the dialog's window, such as menu items and list rows.
     */
    static List<String> dialogTexts(Dialog d) {
        List<String> out = new ArrayList<>();
        AppDriver.texts(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void tap(AppDriver app, String text) {
        app.tap(text);
    }

    private static void tapInDialog(AppDriver app, String text) {
        app.tapInDialog(text);
    }

    private static void tapIn(AppDriver app, View root, String text) {
        app.tapIn(root, text);
    }

    private static void longPress(AppDriver app, String text) {
        // Waits until the text is in the list at all before choosing among the matches.
        assertTrue(app.screen(), app.waitFor(() -> AppDriver.find(list(app), text) != null));
        // in the list (the pinned bar above it repeats a pinned text), the topmost: a reply's quote repeats the text lower down, and a list's child order need not follow its rows
        View v = AppDriver.findAll(list(app), text).stream().min(java.util.Comparator.comparingInt(f -> {
            int[] at = new int[2];
            f.getLocationOnScreen(at);
            return at[1];
        })).orElse(null);
        while (v != null && !v.isLongClickable()) v = v.getParent() instanceof View p ? p : null;
        assertNotNull("Nothing long-clickable around " + text, v);
        v.performLongClick();
        app.idle();
    }

    private static View findByDescription(View view, String description) {
        // Depth-first search for the first shown view whose content description equals the text; a
        // null description counts as "".
        if (description.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription()) && view.isShown()) return view;
        if (view instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByDescription(g.getChildAt(i), description);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View findClass(View view, Class<?> type) {
        // Depth-first search that returns the first view of the given class, itself included, or
        // null.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findClass(g.getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static List<android.widget.EditText> editTexts(AppDriver app) {
        List<android.widget.EditText> out = new ArrayList<>();
        editTexts(app.activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void editTexts(View view, List<android.widget.EditText> out) {
        // Hidden subtrees are skipped, so only shown fields are returned, in layout order.
        if (!view.isShown()) return;
        if (view instanceof android.widget.EditText e) out.add(e);
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) editTexts(g.getChildAt(i), out);
    }

    private static JsonObject account(AppDriver app) {
        // Takes the first account in the backend's map; the tests work with that one account.
        return app.backend.state.accounts.values().iterator().next();
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    private static JsonObject chat(AppDriver app, String name) {
        synchronized (app.backend.state) {
            // Matches a chat by display name or by waChatId. Returns null when neither matches.
            for (JsonObject c : app.backend.state.chats.values()) if (name.equals(str(c, "name")) || name.equals(str(c, "waChatId"))) return c;
        }
        return null;
    }

    private static String chatState(AppDriver app, String name) {
        // Null when the chat or its "_chatState" is missing, since `str` handles both.
        return str(chat(app, name), "_chatState");
    }

    private static JsonObject message(AppDriver app, String chatName, String body) {
        // The chat must exist, because `id` reads its id. The body must match exactly.
        String chatId = id(chat(app, chatName));
        synchronized (app.backend.state) {
            for (JsonObject m : app.backend.state.messages.values()) {
                if (chatId.equals(str(m, "chatId")) && body.equals(str(m, "body"))) return m;
            }
        }
        return null;
    }

    private static JsonObject lastOwn(AppDriver app, String chatName, String type) {
        String chatId = id(chat(app, chatName));
        JsonObject found = null;
        synchronized (app.backend.state) {
            for (JsonObject m : app.backend.state.messages.values()) {
                // Keeps overwriting found, so the result is the last own message of that type in
                // the map's iteration order.
                if (chatId.equals(str(m, "chatId")) && type.equals(str(m, "type")) && m.get("fromMe").getAsBoolean()) found = m;
            }
        }
        return found;
    }

    private static JsonObject outbound(AppDriver app, String body) {
        synchronized (app.backend.state) {
            // The first queued send in outbound whose body matches, or null.
            for (JsonObject row : app.backend.state.outbound.values()) if (body.equals(str(row, "body"))) return row;
        }
        return null;
    }

    private static JsonObject template(AppDriver app, String title) {
        for (JsonObject t : app.backend.misc.templates.values()) if (title.equals(str(t, "title"))) return t;
        return null;
    }

    /** Waits until the app has sent the stand-in nothing for half a second (its loads are in). */
    private static void settle(AppDriver app) {
        // last[0] holds when the request count last changed, last[1] the count, starting at -1 so
        // the first poll stamps the time. Example: counts 12, 12, 12 over 500 ms return true; a 13
        // restarts the clock.
        long[] last = {0, -1};
        assertTrue(app.waitFor(() -> {
            int n = countRequests(app, "");
            if (n != last[1]) last[0] = System.currentTimeMillis();
            last[1] = n;
            return System.currentTimeMillis() - last[0] >= 500;
        }));
    }

    private static int countRequests(AppDriver app, String part) {
        synchronized (app.backend.requests) {
            // Counts request log entries that contain part; an empty part counts them all. The
            // log's own lock is taken while streaming.
            return (int) app.backend.requests.stream().filter(r -> r.contains(part)).count();
        }
    }

    private static String str(JsonObject o, String key) {
        // Null for a missing object, a missing key or a JSON null, so callers can compare with
        // equals without checks.
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** A 2x2 PNG. */
    static byte[] png() throws IOException {
        // Encoded by ImageIO, giving real PNG bytes that image decoding accepts.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The files the system's photo picker and documents UI hand out (content://picked/...): each
     * with its display name and type, as their providers answer the app.
     */
    public static final class PickedFiles extends ContentProvider {
        /**
         * The authority the content URIs use. Every add registers the provider under it again.
         */
        private static final String AUTHORITY = "com.peltato.console.test.picked";
        /**
         * File name mapped to its MIME type and its temp file path. Adding the same name again
         * replaces the entry.
         */
        private static final java.util.Map<String, String[]> FILES = new java.util.HashMap<>();
        /**
         * Records each query and open, as "query <uri>" or "open <uri>".
         */
        static final java.util.List<String> HITS = java.util.Collections.synchronizedList(new ArrayList<>());

        static Uri add(String name, String mime, byte[] bytes) throws IOException {
            // The file name is the temp file's suffix; the bytes are written before the URI is
            // handed out.
            File file = File.createTempFile("picked", name);
            Files.write(file.toPath(), bytes);
            FILES.put(name, new String[] {mime, file.getPath()});
            Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
            Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
            // Also registers the bytes with the content resolver's shadow, so opening the URI as a
            // stream gives them without going through openFile.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            HITS.add("query " + uri);
            // One row with the display name taken from the URI's last segment; the projection,
            // selection and sort are not used.
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[] {uri.getLastPathSegment()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            String[] f = FILES.get(uri.getLastPathSegment());
            // The MIME type given at add; null for a name never added.
            return f == null ? null : f[0];
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            HITS.add("open " + uri);
            String[] f = FILES.get(uri.getLastPathSegment());
            // An unknown name throws FileNotFoundException. Known files open read-only, whatever
            // mode is asked for.
            if (f == null) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(f[1]), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider only serves added files. Insert returns null, and delete and update
            // change nothing and report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
