package com.peltato.console.model.ui;

import e0.e_2;

import jb.EnumEntries;

/**
 * Declaration order fixes ordinal(): META_AI is 0 and OTHER is 1.
 */
public enum UnsupportedKind {
    META_AI,
    OTHER;
    
    private static final /* synthetic */ EnumEntries<UnsupportedKind> $ENTRIES = e_2.l(values());

    public static EnumEntries<UnsupportedKind> getEntries() {
        return $ENTRIES;
    }
}
