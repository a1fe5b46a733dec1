/*
 * Lookup tables that turn SearchScope and InboxFilter constants into switch case numbers, each
 * array indexed by a constant's ordinal. Scopes map MEMBER, NAME, PHONE, ALL and MESSAGE to 1
 * through 5. Filters map ALL, CONTACT, GROUP, UNREAD, MINE, ARCHIVED and UNASSIGNED to 1 through
 * 7. The numbers differ from FilterScopeSwitchMap for the same constants, so a table is meaningful
 * only to the switch built on it.
 */
package app.inbox;

import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.model.ui.SearchScope;

public abstract class ScopeFilterSwitchMap {
    public static final int[] $SwitchMap$com$peltato$console$model$ui$SearchScope;
    public static final int[] $SwitchMap$com$peltato$console$model$ui$InboxFilter;

    static {
        // Sized from the live enum, so any constant not listed keeps case 0; a constant missing at
        // run time raises NoSuchFieldError, which is caught so the remaining entries are still
        // filled.
        int[] scopeMap = new int[SearchScope.values().length];
        try {
            scopeMap[SearchScope.MEMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.PHONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.MESSAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$SearchScope = scopeMap;
        int[] filterMap = new int[InboxFilter.values().length];
        try {
            filterMap[InboxFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.UNREAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.MINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.ARCHIVED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.UNASSIGNED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$InboxFilter = filterMap;
    }
}
