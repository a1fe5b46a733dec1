/*
 * Notification sound choices, each with a wire string that is stored and used as the suffix of
 * channel ids. from resolves a wire string back to a constant.
 */
package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NotificationSound {
    /**
     * NONE is still a real choice: NotificationGate turns it into a null sound, but it still forms
     * a channel id.
     */
    NONE("none"),
    DEFAULT("default"),
    NOTE("note"),
    CHIME("chime"),
    POP("pop"),
    PING("ping"),
    BELL("bell");
    
    private static final /* synthetic */ EnumEntries<NotificationSound> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Changing a wire value renames the channel ids built from it.
     */
    private final String wire;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The match is exact. Because no constant is used as a fallback, an unknown or null wire
         * gives null, and callers must supply their own default.
         */
        public final NotificationSound from(String wire) {
            Object obj;
            Iterator<NotificationSound> it = NotificationSound.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (Intrinsics.areEqual(((NotificationSound) obj).getWire(), wire)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            return (NotificationSound) obj;
        }
    }

    /** Same as Companion.from (null when no wire matches), callable from Kotlin as NotificationSound.from. */
    public static NotificationSound from(String wire) {
        return Companion.from(wire);
    }

    public static EnumEntries<NotificationSound> getEntries() {
        return $ENTRIES;
    }

    private NotificationSound(String str) {
        this.wire = str;
    }

    public final String getWire() {
        return this.wire;
    }
}
