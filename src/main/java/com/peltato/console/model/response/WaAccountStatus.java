/*
 * Maps account status strings to enum constants, with UNKNOWN as the catch-all. Each constant
 * carries the exact string it is matched against, and from scans the constants in declaration
 * order. Any input that matches no constant comes back as UNKNOWN rather than null, so callers
 * always get a usable status.
 */
package com.peltato.console.model.response;

import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum WaAccountStatus {
    /**
     * UNKNOWN must stay a constant because from returns it for unmatched input; its wire string is
     * never expected to arrive as a real status.
     */
    PENDING("PENDING"), INITIALIZING("INITIALIZING"), QR_PENDING("QR_PENDING"), AUTHENTICATED("AUTHENTICATED"), READY("READY"), DISCONNECTED("DISCONNECTED"), LOGGED_OUT("LOGGED_OUT"), FAILED("FAILED"), UNKNOWN("");
    private static final /* synthetic */ EnumEntries<WaAccountStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String wire;

    private WaAccountStatus(String str) {
        this.wire = str;
    }

    public final String getWire() {
        return this.wire;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The match is a linear scan using exact, case-sensitive equality, so "ready" gives
         * UNKNOWN while "READY" gives READY. A null argument matches no constant, because every
         * wire value here is non-null, and so it also gives UNKNOWN.
         */
        public final WaAccountStatus from(String wire) {
            Object obj;
            Iterator<WaAccountStatus> it = WaAccountStatus.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (Intrinsics.areEqual(((WaAccountStatus) obj).getWire(), wire)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            WaAccountStatus waAccountStatus = (WaAccountStatus) obj;
            return waAccountStatus == null ? WaAccountStatus.UNKNOWN : waAccountStatus;
        }
    }

    /** Same as Companion.from, callable from Kotlin as WaAccountStatus.from. */
    public static WaAccountStatus from(String wire) {
        return Companion.from(wire);
    }

    public static EnumEntries<WaAccountStatus> getEntries() {
        return $ENTRIES;
    }
}
