/*
 * Chooses the tick shown for a message from either a live status or a numeric ack. forRow prefers
 * the live status, falls back to the ack, and otherwise assumes SENT. ofAck delegates to
 * MessageStatus.fromAck, so the ack thresholds live in one place, and of converts a MessageStatus
 * to the tick of the same name.
 */
package com.peltato.console.model.ui;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DeliveryTick {
    FAILED,
    PENDING,
    SENT,
    DELIVERED,
    READ;
    
    private static final /* synthetic */ EnumEntries<DeliveryTick> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The fallback order is live status, then ack, then SENT. A row with neither a live status
         * nor an ack therefore shows SENT rather than PENDING.
         */
        public final DeliveryTick forRow(LastMessage last) {
            Intrinsics.checkNotNullParameter(last, "last");
            MessageStatus liveStatus = last.getLiveStatus();
            // of returns a tick for every status, so tick is null only when there is no live
            // status.
            DeliveryTick tick = liveStatus != null ? of(liveStatus) : null;
            if (tick != null) {
                return tick;
            }
            Number ack = last.getAck();
            // Number.intValue truncates fractional acks, so an ack of 2.0 becomes 2 and then
            // DELIVERED, while an ack of -1 becomes FAILED.
            return ack != null ? ofAck(ack.intValue()) : DeliveryTick.SENT;
        }

        public final DeliveryTick of(MessageStatus status) {
            Intrinsics.checkNotNullParameter(status, "status");
            // Each status maps to the tick of the same name. If a status is added without a branch
            // here, it reaches the default branch and throws.
            switch (status) {
                case PENDING:
                    return DeliveryTick.PENDING;
                case DELIVERED:
                    return DeliveryTick.DELIVERED;
                case READ:
                    return DeliveryTick.READ;
                case FAILED:
                    return DeliveryTick.FAILED;
                case SENT:
                    return DeliveryTick.SENT;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Because the ack goes through fromAck, any ack of 3 or more gives READ; for example, 5
         * gives READ.
         */
        public final DeliveryTick ofAck(int ack) {
            return of(MessageStatus.Companion.fromAck(Integer.valueOf(ack)));
        }
    }

    public static EnumEntries<DeliveryTick> getEntries() {
        return $ENTRIES;
    }
}
