/*
 * Notification categories, each with a key that names its preferences and forms the prefix of its
 * channel ids. Two lookups are provided: from resolves a stored key and falls back to MESSAGES,
 * and of chooses GROUPS or MESSAGES from a group flag.
 */
package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NotificationKind {
    MESSAGES("messages"),
    GROUPS("groups");
    
    private static final /* synthetic */ EnumEntries<NotificationKind> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * The key must stay unique and stable, because NotificationChannels builds channel ids from
     * it.
     */
    private final String key;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The match is exact and case-sensitive. An unknown or null key gives MESSAGES, so
         * "groups" gives GROUPS while "Groups" gives MESSAGES.
         */
        public final NotificationKind from(String key) {
            Object obj;
            Iterator<NotificationKind> it = NotificationKind.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (Intrinsics.areEqual(((NotificationKind) obj).getKey(), key)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            NotificationKind notificationKind = (NotificationKind) obj;
            return notificationKind == null ? NotificationKind.MESSAGES : notificationKind;
        }

        public final NotificationKind of(boolean group) {
            return group ? NotificationKind.GROUPS : NotificationKind.MESSAGES;
        }
    }

    /** Same as Companion.from, callable from Kotlin as NotificationKind.from. */
    public static NotificationKind from(String key) {
        return Companion.from(key);
    }

    public static EnumEntries<NotificationKind> getEntries() {
        return $ENTRIES;
    }

    private NotificationKind(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
