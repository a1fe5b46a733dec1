package com.peltato.console.model.ui;

import e0.e_2;

import jb.EnumEntries;

/**
 * These constants carry no wire text. Declaration order fixes ordinal(), and ALL is 0.
 */
public enum SearchScope {
    ALL,
    NAME,
    PHONE,
    MESSAGE,
    MEMBER;
    
    private static final /* synthetic */ EnumEntries<SearchScope> $ENTRIES = e_2.l(values());

    public static EnumEntries<SearchScope> getEntries() {
        return $ENTRIES;
    }
}
