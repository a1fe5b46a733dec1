/*
 * Decides whether and how an incoming message should notify, based on per-kind preferences. decide
 * picks the group or messages preferences, returns NotificationDecision.NOTHING when they suppress
 * the alert, and otherwise builds a decision. The channel is set only when previews is true, and
 * the sound only when the app is backgrounded and the message is fresh. reactionAlerts separately
 * decides whether a reaction to one of the account's own messages should alert, using the "true_"
 * id prefix together with a contact comparison.
 */
package com.peltato.console.model.ui;

import app.chat2.PhoneNumbers;

import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class NotificationGate {
    public static final NotificationGate INSTANCE = new NotificationGate();

    private NotificationGate() {
    }

    public final NotificationDecision decide(NotificationPrefs prefs, boolean fresh, boolean group, boolean reaction, boolean backgrounded, boolean previews) {
        NotificationSound notificationSound;
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        NotificationKind kind = NotificationKind.Companion.of(group);
        NotificationKindPrefs kindPrefs = prefs.of(kind);
        // Hidden kinds produce nothing, and so do reactions when that kind has reactions turned
        // off.
        if (!kindPrefs.getShow() || (reaction && !kindPrefs.getReactions())) {
            return NotificationDecision.Companion.getNOTHING();
        }
        // NONE is turned into a null sound, so a decision never carries a silent sound value.
        if (kindPrefs.getSound() == NotificationSound.NONE) {
            notificationSound = null;
        } else {
            notificationSound = kindPrefs.getSound();
        }
        // The channel id uses the stored sound even when it is NONE, for example "messages_none".
        // If backgrounded is true but fresh is false, the sound is null while the other fields are
        // still filled in.
        return new NotificationDecision(previews, previews ? NotificationChannels.INSTANCE.id(kind, kindPrefs.getSound()) : null, backgrounded, (!backgrounded || !fresh) ? null : notificationSound, prefs.getPreview());
    }

    // Ids of messages sent from the own account start with "true_".
    public final boolean isOwnMessage(String id) {
        // A null id becomes "", which lacks the prefix, so null ids are never treated as own
        // messages.
        if (id == null) {
            id = "";
        }
        return StringsKt.startsWith(id, "true_", false);
    }

    public final boolean reactionAlerts(String id, String sender, String reaction, List<String> ownIds) {
        Intrinsics.checkNotNullParameter(ownIds, "ownIds");
        // Only a non-empty reaction from a non-blank sender on an own message can alert; every
        // other case returns false straight away.
        if (!isOwnMessage(id) || reaction == null || reaction.length() == 0 || sender == null || StringsKt.isBlank(sender)) {
            return false;
        }
        boolean alerts = true;
        // With an empty ownIds list the reaction always alerts. Otherwise it is silenced as soon
        // as any own id is the same contact as the sender, so the account's own reactions do not
        // alert.
        if (!ownIds.isEmpty()) {
            Iterator<String> it = ownIds.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (PhoneNumbers.sameContact(it.next(), sender, null, MapsKt.emptyMap())) {
                        alerts = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return alerts;
    }
}
