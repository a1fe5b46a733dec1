package com.peltato.console.model.ui;

import e0.e_2;

import jb.EnumEntries;

/**
 * Declaration order fixes ordinal() and the order of getEntries(). Adding constants at the end
 * keeps existing ordinals.
 */
public enum MessageKind {
    TEXT,
    IMAGE,
    VIDEO,
    DOCUMENT,
    AUDIO,
    LOCATION,
    CONTACT,
    CALL;
    
    private static final /* synthetic */ EnumEntries<MessageKind> $ENTRIES = e_2.l(values());

    public static EnumEntries<MessageKind> getEntries() {
        return $ENTRIES;
    }
}
