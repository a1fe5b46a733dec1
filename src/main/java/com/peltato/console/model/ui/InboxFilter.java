/*
 * Inbox filter options, each with the string used to identify it on the wire.
 */
package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum InboxFilter {
    /**
     * ALL is the only filter with a null wire, so callers that read getWire must handle null for
     * it.
     */
    ALL(null),
    CONTACT("contact"),
    GROUP("group"),
    MINE("mine"),
    UNREAD("unread"),
    ARCHIVED("archived"),
    UNASSIGNED("unassigned");
    
    private static final /* synthetic */ EnumEntries<InboxFilter> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wire;

    private InboxFilter(String str) {
        this.wire = str;
    }

    public static EnumEntries<InboxFilter> getEntries() {
        return $ENTRIES;
    }

    public final String getWire() {
        return this.wire;
    }
}
