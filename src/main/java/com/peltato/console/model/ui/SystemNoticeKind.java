package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Kinds of system notice as plain constants with no data; LITERAL and OTHER sit at either end, and
 * getEntries lists them in declaration order.
 */
public enum SystemNoticeKind {
    LITERAL,
    GROUP_CREATED,
    GROUP_NAME_CHANGED,
    GROUP_PHOTO_CHANGED,
    GROUP_DESCRIPTION_CHANGED,
    MEMBERS_ADDED,
    MEMBER_REMOVED,
    MEMBER_LEFT,
    SECURITY_CODE_CHANGED,
    GROUP_UPDATED,
    OTHER;
    
    private static final /* synthetic */ EnumEntries<SystemNoticeKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SystemNoticeKind> getEntries() {
        return $ENTRIES;
    }
}
