/*
 * Turns incoming chat messages into system notifications and keeps the app's notification channels
 * in step with the current preferences. notifyMessage works out the text and asks NotificationGate
 * whether to play an in-app sound, post, preview or stay silent, then hands off to
 * postNotification. postNotification reapplies the channels and posts a notification that opens
 * MainActivity for that chat when tapped. The volatile fields prefs, previewEnabled and active can
 * be written from other threads, for example by SettingsCollector, and are read again for each
 * message. Until such writes arrive, the controller uses default prefs with previews on and stays
 * inactive, so nothing is posted.
 */
package app.coroutines;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.avatar.ChatUtilsKt;
import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;
import app.data.support.AppRepository;
import app.pool.SoundPlayer;
import app.support2.Outcome;
import app.text.StringUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.peltato.console.R;
import com.peltato.console.model.response.WaMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.NotificationChannels;
import com.peltato.console.model.ui.NotificationDecision;
import com.peltato.console.model.ui.NotificationGate;
import com.peltato.console.model.ui.NotificationKind;
import com.peltato.console.model.ui.NotificationPrefs;
import com.peltato.console.model.ui.NotificationSound;
import com.peltato.console.presentation.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationController {
    /**
     * Starts false, so notifyMessage ignores every message until something sets it;
     * SettingsCollector sets it true only for a non-empty account id.
     */
    public volatile boolean active;
    /**
     * The channel set applied last; null until the first applyChannels, so the first call never
     * takes the early return.
     */
    public Set<String> appliedChannels;
    public final Context context;
    public final NotificationManagerCompat manager;
    public final NotificationManager nm;
    public final CoroutineScope scope;
    public final SoundPlayer sound;
    public final Outcome store;
    public volatile NotificationPrefs prefs;
    public volatile boolean previewEnabled;

    public NotificationController(Context context, AppRepository repository, Outcome store) {
        NotificationPrefs notificationPrefs;
        this.context = context;
        this.store = store;
        this.manager = NotificationManagerCompat.from(this.context);
        this.nm = this.context.getSystemService(NotificationManager.class);
        // A SupervisorJob keeps one failing child coroutine from cancelling the others launched on
        // this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        this.sound = new SoundPlayer(this.context);
        notificationPrefs = NotificationPrefs.Companion.getDEFAULT();
        this.prefs = notificationPrefs;
        this.previewEnabled = true;
        // Every field is assigned before these launches, because each coroutine gets this
        // controller and may start at once on the default dispatcher.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ControllerCoroutine(this, null, 0));
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ControllerCoroutine(this, null, 1));
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatCoroutine(repository, this, null, 0));
    }

    /**
     * Synchronized because settings updates and postNotification can both call it, and both read
     * and write appliedChannels. It creates one channel per NotificationKind, deletes the ids
     * NotificationChannels.obsolete names for these prefs, and then records the set. If the set
     * equals the one applied last, it returns without touching the system.
     */
    public final synchronized void applyChannels(NotificationPrefs prefs) {
        Set current = NotificationChannels.INSTANCE.current(prefs);
        if (Intrinsics.areEqual(current, this.appliedChannels)) {
            return;
        }
        NotificationChannel channel = this.nm.getNotificationChannel("messages");
        // The "messages" channel exists but is blocked (IMPORTANCE_NONE)
        if (channel != null && channel.getImportance() == 0) {
            // Only a "messages" channel that exists and is blocked starts this extra coroutine; a
            // missing channel does not.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ControllerCoroutine(this, null, 2));
        }
        for (NotificationKind kind : NotificationKind.getEntries()) {
            NotificationSound sound = prefs.of(kind).getSound();
            // GROUPS gets the group channel title, and every other kind uses the messages title.
            int i = kind == NotificationKind.GROUPS ? R.string.notification_channel_groups : R.string.notification_channel_messages;
            Context context = this.context;
            String string = context.getString(i);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The id comes from both the kind and its chosen sound, so the same kind with another
            // sound gets another channel id.
            NotificationChannel channel2 = new NotificationChannel(NotificationChannels.INSTANCE.id(kind, sound), string, 4);
            Context context2 = this.context;
            channel2.setDescription(context2.getString(R.string.notif_channel_sound, new Object[]{context2.getString(NotificationSounds.soundTitleRes(sound))}));
            channel2.setSound(NotificationSounds.soundUri(this.context, sound), NotificationSounds.audioAttributes);
            this.nm.createNotificationChannel(channel2);
        }
        NotificationChannels notificationChannels = NotificationChannels.INSTANCE;
        List<NotificationChannel> channels = this.nm.getNotificationChannels();
        Intrinsics.checkNotNullExpressionValue(channels, "getNotificationChannels(...)");
        // The obsolete check needs the id of every channel the system now holds, not only the ones
        // created above.
        ArrayList<String> channelIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
        for (NotificationChannel existing : channels) {
            channelIds.add(existing.getId());
        }
        Iterable obsolete = notificationChannels.obsolete(channelIds, prefs);
        NotificationManager nm = this.nm;
        Intrinsics.checkNotNullExpressionValue(nm, "system");
        Iterator it = obsolete.iterator();
        while (it.hasNext()) {
            nm.deleteNotificationChannel((String) it.next());
        }
        // This is recorded only after creation and deletion finish, so an exception before this
        // point leaves the old value and the next call tries again.
        this.appliedChannels = current;
    }

    public final void notifyMessage(Conversation conversation, String accountId, WaMessage message) {
        Intrinsics.checkNotNullParameter(conversation, "conversation");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(message, "message");
        if (!this.active) {
            return;
        }
        // The foreground flag is true when the process lifecycle is at least STARTED.
        boolean group = conversation.isGroup();
        // The last argument but one tells whether the app is in the foreground
        NotificationDecision decision = NotificationGate.INSTANCE.decide(this.prefs, this.previewEnabled, group, false, ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0, this.manager.areNotificationsEnabled());
        // The in-app sound plays whether or not a notification is posted afterwards.
        NotificationSound inAppSound = decision.getInAppSound();
        if (inAppSound != null) {
            this.sound.play(inAppSound);
        }
        String channelId = decision.getChannelId();
        String sender = null;
        if (channelId == null) {
            return;
        }
        // A notification is posted only when the decision has a channel id and its post flag is
        // set.
        String postChannelId = decision.getPost() ? channelId : null;
        if (postChannelId == null) {
            return;
        }
        // Text choice: a revoked message shows the "deleted" string, and a non-blank body is used
        // as it is. A blank or null body falls back to the media preview string for its type, or
        // to "" when there is none.
        boolean revoked = Intrinsics.areEqual(message.getRevoked(), Boolean.TRUE);
        String string = null;
        if (revoked) {
            string = this.context.getString(R.string.message_deleted);
        } else {
            String body = message.getBody();
            if (body == null || StringsKt.isBlank(body)) {
                Integer mediaPreview = ChatUtilsKt.mediaPreviewRes(message.getType(), Intrinsics.areEqual(message.getHasMedia(), Boolean.TRUE));
                if (mediaPreview != null) {
                    int resId = mediaPreview.intValue();
                    string = this.context.getString(resId);
                }
                if (string == null) {
                    string = "";
                }
            } else {
                string = message.getBody();
            }
        }
        Intrinsics.checkNotNull(string);
        // Group messages get a sender prefix, for example "Member: hello".
        if (conversation.isGroup()) {
            sender = senderName(message.getFromName(), message.getFromWaId());
        }
        // Tag and id together identify the notification. The id is always 1 and the conversation
        // id is the tag, so a newer message in the same conversation replaces the earlier
        // notification instead of adding another.
        postNotification(conversation, accountId, postChannelId, decision, sender != null ? StringUtils.concat(sender, ": ", string) : string, 1);
    }

    /**
     * The title is the conversation's display title, or the unknown-contact string, when previews
     * are allowed, and the brand name otherwise. The text is cut to 120 characters, so a
     * 300-character body shows its first 120. Without previews, the text becomes a generic
     * new-message string.
     */
    public final void postNotification(Conversation conversation, String accountId, String channel, NotificationDecision decision, String message, int id) {
        // Reapplying first makes sure the channels for the current prefs exist before anything is
        // posted to one of them.
        applyChannels(this.prefs);
        String title;
        if (decision.getPreview()) {
            title = conversation.getDisplayTitle();
            if (title == null) {
                title = this.context.getString(R.string.unknown_contact);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            }
        } else {
            title = this.context.getString(R.string.brand_name);
            Intrinsics.checkNotNull(title);
        }
        if (decision.getPreview()) {
            message = StringsKt.take(message, 120);
        } else {
            String string2 = this.context.getString(R.string.notif_new_message);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            message = string2;
        }
        // Using the conversation id's hash as the request code gives each conversation its own
        // PendingIntent, with its own chat and account extras.
        int hashCode = conversation.getId().hashCode();
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intent intent = new Intent(this.context, (Class<?>) MainActivity.class).addFlags(872415232).putExtra("chatId", conversation.getId()).putExtra("waChatId", conversation.getWaChatId()).putExtra("accountId", accountId);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, hashCode, intent, 201326592);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channel);
        builder.setSmallIcon(R.drawable.ic_chat);
        builder.setContentTitle(title);
        builder.setContentText(message);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        builder.setCategory("msg");
        builder.setPriority(1);
        builder.setSilent(decision.getSilent());
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // A SecurityException, thrown when posting is not permitted, is caught here so it never
        // reaches the caller.
        try {
            this.manager.notify(conversation.getId(), id, notification);
        } catch (SecurityException e) {
            // Posting is not permitted; the notification is dropped
        }
    }

    /**
     * The display name is used unless it is null or blank (for example "  "). Otherwise the phone
     * number taken from the id is formatted, and if there is none, the generic member string is
     * returned.
     */
    public final String senderName(String name, String waId) {
        if (name != null) {
            if (StringsKt.isBlank(name)) {
                name = null;
            }
            if (name != null) {
                return name;
            }
        }
        String phone = PhoneNumbers.phoneFromJid(waId);
        if (phone != null) {
            return PhoneFormatter.formatPhone(phone);
        }
        String string2 = this.context.getString(R.string.member);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return string2;
    }

    /**
     * This controller itself, under the name the login view model reads when it clears every
     * posted notification through its manager.
     */
    public final NotificationController getNotifications() {
        return this;
    }
}
