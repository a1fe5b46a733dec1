package app.chat3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.core.os.BundleKt;

import com.google.gson.Gson;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.ui.ChatArgs;
import com.peltato.console.model.ui.Conversation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.attachment.RawAttachment;
import kotlin.Pair;
import kotlin.io.ByteStreamsKt;

/** Loads attachments from a Uri and builds the chat screen arguments. */
public final class AttachmentUtils {

    // Largest attachment accepted: 64 MiB.
    private static final long MAX_ATTACHMENT_BYTES = 67108864L;

    public static AttachmentResult loadAttachment(
            Context context,
            Uri uri,
            String mimeType,
            String fileName,
            String fileUri) {
        try {
            // The provider's size lets oversized files be rejected without reading them. When it
            // is unknown, the limit is checked only after the whole stream is in memory.
            Long size = getAttachmentSize(context, uri);
            if (size != null && size > MAX_ATTACHMENT_BYTES) return EmptyResult.INSTANCE;

            byte[] bytes = null;
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                if (is != null) {
                    // available() is only a hint, so the initial buffer is never smaller than 8192
                    // bytes.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(8192, is.available()));
                    ByteStreamsKt.copyTo(is, bos, 8192);
                    bytes = bos.toByteArray();
                }
            }
            // A null stream from the provider counts as a failure, distinct from the over-limit
            // result.
            if (bytes == null) return EventSettings.INSTANCE;
            // Exactly 64 MiB is accepted; only larger attachments are rejected.
            if (bytes.length > MAX_ATTACHMENT_BYTES) return EmptyResult.INSTANCE;

            return new Ok(new RawAttachment(bytes, mimeType, fileName, fileUri, null, null));
        } catch (IOException | SecurityException e) {
            return EventSettings.INSTANCE;
        }
    }

    // Size reported by the content provider, or null if it is unknown.
    public static Long getAttachmentSize(Context context, Uri uri) throws IOException {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            // A missing row or a null column returns null rather than 0, so the caller skips the
            // early size check.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        }
        return null;
    }

    // Builds the argument bundle for the chat screen.
    public static Bundle createChatBundle(
            Conversation conversation,
            WaAccount account,
            String defaultMessage,
            List defaultAttachments) {

        ChatArgs args = new ChatArgs(
                conversation, account, defaultMessage, defaultAttachments);

        // The arguments travel as JSON under the key "chat" and must be read back with Gson into
        // ChatArgs.
        return BundleKt.bundleOf(
                new Pair("chat", new Gson().toJson(args))
        );
    }

    /**
     * The chat screen's arguments for [conversation] on [account] that scroll to and reveal the
     * message [revealWid] (ChatArgs.revealWid) once the chat is shown; no account list.
     */
    public static Bundle createChatBundle(Conversation conversation, WaAccount account, String revealWid) {
        return createChatBundle(conversation, account, revealWid, null);
    }

    // Bit 4 of the mask drops the message, bit 8 drops the attachments.
    public static Bundle createChatBundleWithDefaults(
            Conversation conversation,
            WaAccount account,
            String defaultMessage,
            List defaultAttachments,
            int defaultIntValue) {

        // For example, a mask of 12 drops both values; other bits are ignored.
        if ((defaultIntValue & 4) != 0) defaultMessage = null;
        if ((defaultIntValue & 8) != 0) defaultAttachments = null;

        return createChatBundle(conversation, account, defaultMessage, defaultAttachments);
    }

    /** {@link #createChatBundleWithDefaults} under the name the chat details call it by. */
    public static Bundle createChatBundle(
            Conversation conversation,
            WaAccount account,
            String defaultMessage,
            List defaultAttachments,
            int mask) {
        return createChatBundleWithDefaults(conversation, account, defaultMessage, defaultAttachments, mask);
    }

    /** {@link #createChatBundleWithDefaults} under the name the contacts screen calls it by. */
    public static Bundle createChatBundleDefaults(
            Conversation conversation,
            WaAccount account,
            String defaultMessage,
            List defaultAttachments,
            int mask) {
        return createChatBundleWithDefaults(conversation, account, defaultMessage, defaultAttachments, mask);
    }
}
