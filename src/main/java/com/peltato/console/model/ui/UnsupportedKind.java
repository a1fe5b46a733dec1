package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Kinds of unsupported content as plain constants with no data; getEntries lists them in
 * declaration order.
 */
public enum UnsupportedKind {
    META_AI,
    OTHER;
    
    private static final /* synthetic */ EnumEntries<UnsupportedKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UnsupportedKind> getEntries() {
        return $ENTRIES;
    }
}
