package app.inbox;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import app.avatar.ChatUtilsKt;
import app.chat2.DateFormats;
import app.ui.binding.InboxBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.ui.SearchScope;
import com.peltato.console.presentation.inbox.InboxFragment;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Chooses the single inbox banner from the pending state, saved time, query, scope and chat list;
 * the branches run in priority order, so only the first case that matches is shown.
 */
public final class InboxBannerUpdate extends ib.i implements qb.s_2 {
    public cb.j pending;
    public Long savedAt;
    public String query;
    public SearchScope scope;
    public List chats;
    public final InboxFragment fragment;

    public InboxBannerUpdate(InboxFragment inboxFragment, dc.s_2 parent) {
        super(6, parent);
        this.fragment = inboxFragment;
    }

    /**
     * Each call builds a fresh instance holding the five inputs and runs it at once, so a later
     * emission never overwrites the fields of an earlier run.
     */
    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, dc.s_2 continuation) {
        InboxBannerUpdate update = new InboxBannerUpdate(this.fragment, continuation);
        update.pending = (cb.j) obj;
        update.savedAt = (Long) obj2;
        update.query = (String) obj3;
        update.scope = (SearchScope) obj4;
        update.chats = (List) obj5;
        cb.l_2 unit = cb.l_2.a;
        update.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        String string;
        cb.j state = this.pending;
        Number savedAtValue = this.savedAt;
        String str = this.query;
        SearchScope searchScope = this.scope;
        Collection collection = this.chats;
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        b0.f_2.c0(obj);
        List accounts = (List) state.N;
        boolean booleanValue = (Boolean) state.O;
        boolean booleanValue2 = (Boolean) state.P;
        InboxFragment inboxFragment = this.fragment;
        Context context = inboxFragment.Y();
        inboxFragment.getViewModel();
        // The search banner takes priority over the offline banners; it needs a query that is
        // searchable in this scope and at least one account in the pending list.
        if (InboxViewModel.isSearchable(str, searchScope) && !accounts.isEmpty()) {
            ArrayList arrayList = new ArrayList(db.n_2.G(accounts, 10));
            // Each id is replaced by its label when accountsFlow holds an account with that id;
            // otherwise the raw id is shown, and when the flow value is null every id stays raw.
            for (String str2 : (List<String>) accounts) {
                List list = (List) ((dc.p0_2) inboxFragment.getViewModel().accountsFlow.N).getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    Object next;
                    // Finds the first account whose id matches str2; next is null when nothing
                    // matches.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!rb.k_2.a(((WaAccount) next).getId(), str2));
                    WaAccount waAccount = (WaAccount) next;
                    // show the account's label instead of its id when the account is known
                    if (waAccount != null) {
                        str2 = ChatUtilsKt.accountLabel(waAccount, context);
                    }
                }
                arrayList.add(str2);
            }
            Resources resources = inboxFragment.t();
            int i = R.plurals.n_not_searched;
            int size = arrayList.size();
            // The count picks the plural form and the names are joined with ", ", so two accounts
            // give a count of 2 and "Work, Home".
            String quantityString = resources.getQuantityString(i, size, new Object[]{new Integer(arrayList.size()), db.l_2.X(arrayList, ", ", null, null, null, 62)});
            rb.k_2.d(quantityString, "getQuantityString(...)");
            InboxFragment.showBanner(inboxFragment, quantityString, false);
        } else if (!booleanValue2 && !collection.isEmpty()) {
            if (savedAtValue != null) {
                long longValue = savedAtValue.longValue();
                String savedTime;
                // A save from today shows only the time; an older save is formatted with DateUtils
                // using fixed flags.
                if (DateUtils.isToday(longValue)) {
                    DateTimeFormatter formatter = DateFormats.FORMATTER;
                    Instant instant = Instant.ofEpochMilli(longValue);
                    rb.k_2.d(instant, "ofEpochMilli(...)");
                    savedTime = DateFormats.formatTime(instant);
                } else {
                    savedTime = DateUtils.formatDateTime(inboxFragment.Y(), longValue, 524305);
                    rb.k_2.b(savedTime);
                }
                string = inboxFragment.v(R.string.offline_banner_saved, savedTime);
                // If the formatted string is null, the plain offline text is used instead.
                if (string == null) {
                    string = inboxFragment.u(R.string.offline_banner);
                    rb.k_2.d(string, "getString(...)");
                }
            } else {
                string = inboxFragment.u(R.string.offline_banner);
                rb.k_2.d(string, "getString(...)");
            }
            InboxFragment.showBanner(inboxFragment, string, true);
        } else if (booleanValue && !collection.isEmpty()) {
            String string2 = inboxFragment.u(R.string.showing_saved_chats);
            rb.k_2.d(string2, "getString(...)");
            InboxFragment.showBanner(inboxFragment, string2, true);
        } else {
            // No case applies, so the banner is hidden; binding is expected to be non-null at this
            // point.
            u3.a_2 binding = inboxFragment.binding;
            rb.k_2.b(binding);
            ((InboxBinding) binding).banner.setVisibility(8);
        }
        return cb.l_2.a;
    }
}
