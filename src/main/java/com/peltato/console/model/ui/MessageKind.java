/*
 * Message content kinds as plain constants with no data attached; getEntries lists them in
 * declaration order.
 */
package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MessageKind {
    TEXT,
    IMAGE,
    VIDEO,
    DOCUMENT,
    AUDIO,
    LOCATION,
    CONTACT,
    CALL;
    
    private static final /* synthetic */ EnumEntries<MessageKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageKind> getEntries() {
        return $ENTRIES;
    }
}
