/*
 * Lookup tables that turn InboxFilter and SearchScope constants into case numbers for switch
 * statements. Each array is indexed by a constant's ordinal and holds that constant's case number.
 * Filters map UNREAD, MINE, UNASSIGNED, ALL, ARCHIVED, CONTACT and GROUP to 1 through 7, and
 * scopes map ALL, NAME, PHONE, MESSAGE and MEMBER to 1 through 5. This numbering differs from
 * ScopeFilterSwitchMap, so each table must be read only by the switch written against it.
 */
package app.inbox;

import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.model.ui.SearchScope;

public abstract class FilterScopeSwitchMap {
    public static final int[] $SwitchMap$com$peltato$console$model$ui$InboxFilter;
    public static final int[] $SwitchMap$com$peltato$console$model$ui$SearchScope;

    static {
        int[] filterMap = new int[InboxFilter.values().length];
        // Catching NoSuchFieldError lets initialization go on when a constant is absent at run
        // time; its slot, like any unlisted constant's, stays 0.
        try {
            filterMap[InboxFilter.UNREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.MINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.UNASSIGNED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.ARCHIVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.CONTACT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[InboxFilter.GROUP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$InboxFilter = filterMap;
        int[] scopeMap = new int[SearchScope.values().length];
        try {
            scopeMap[SearchScope.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.PHONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.MESSAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scopeMap[SearchScope.MEMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$SearchScope = scopeMap;
    }
}
