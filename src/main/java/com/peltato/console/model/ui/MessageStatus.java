/*
 * Message delivery states with a numeric rank, plus fromAck, which converts a nullable integer ack
 * into a state using range checks.
 */
package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MessageStatus {
    /**
     * PENDING and FAILED both have rank 0, so rank alone cannot tell them apart.
     */
    PENDING(0),
    FAILED(0),
    SENT(1),
    DELIVERED(2),
    READ(3);
    
    private static final /* synthetic */ EnumEntries<MessageStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final int rank;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The checks run in order: null counts as 0, any negative value gives FAILED, 3 or more
         * gives READ, 2 gives DELIVERED, 1 gives SENT, and 0 gives PENDING. For example, null
         * gives PENDING, -4 gives FAILED, and 7 gives READ.
         */
        public final MessageStatus fromAck(Integer ack) {
            int intValue = ack != null ? ack.intValue() : 0;
            if (intValue < 0) {
                return MessageStatus.FAILED;
            }
            if (intValue >= 3) {
                return MessageStatus.READ;
            }
            if (intValue == 2) {
                return MessageStatus.DELIVERED;
            }
            return intValue == 1 ? MessageStatus.SENT : MessageStatus.PENDING;
        }
    }

    /** Same as Companion.fromAck, callable from Kotlin as MessageStatus.fromAck. */
    public static MessageStatus fromAck(Integer ack) {
        return Companion.fromAck(ack);
    }

    public static EnumEntries<MessageStatus> getEntries() {
        return $ENTRIES;
    }

    private MessageStatus(int i) {
        this.rank = i;
    }

    public final int getRank() {
        return this.rank;
    }
}
