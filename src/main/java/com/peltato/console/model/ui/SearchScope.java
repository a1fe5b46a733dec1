/*
 * Search scopes as plain constants with no data; getEntries lists them in declaration order.
 */
package com.peltato.console.model.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SearchScope {
    ALL,
    NAME,
    PHONE,
    MESSAGE,
    MEMBER;
    
    private static final /* synthetic */ EnumEntries<SearchScope> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchScope> getEntries() {
        return $ENTRIES;
    }
}
