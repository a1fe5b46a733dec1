/*
 * Chooses and shows the inbox banner from five inputs: a triple of account ids and two flags, a
 * saved-at time, the search query, the search scope and the chat list. invoke copies them into a
 * fresh instance and runs invokeSuspend at once, which never suspends. Branches are tried in
 * order: a "not searched" plural naming the accounts when the query is searchable and the id list
 * is non-empty, an offline banner when the third flag is false and chats exist, a "showing saved
 * chats" banner when the second flag is true and chats exist, otherwise the banner is hidden.
 */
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

public final class InboxBannerUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * The first element is a list of account ids; the second and third are Booleans read by the
     * banner branches.
     */
    public kotlin.Triple pending;
    /**
     * Epoch milliseconds; null selects the offline banner without a time.
     */
    public Long savedAt;
    public String query;
    public SearchScope scope;
    public List chats;
    public final InboxFragment fragment;

    public InboxBannerUpdate(InboxFragment inboxFragment, kotlin.coroutines.Continuation parent) {
        super(6, parent);
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object continuation) {
        // A new instance per call keeps each emission's inputs apart; the result of invokeSuspend
        // is ignored and Unit is returned.
        InboxBannerUpdate update = new InboxBannerUpdate(this.fragment, (kotlin.coroutines.Continuation) continuation);
        update.pending = (kotlin.Triple) obj;
        update.savedAt = (Long) obj2;
        update.query = (String) obj3;
        update.scope = (SearchScope) obj4;
        update.chats = (List) obj5;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        kotlin.Triple state = this.pending;
        Number savedAtValue = this.savedAt;
        String str = this.query;
        SearchScope searchScope = this.scope;
        Collection collection = this.chats;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List accounts = (List) state.getFirst();
        boolean booleanValue = (Boolean) state.getSecond();
        boolean booleanValue2 = (Boolean) state.getThird();
        InboxFragment inboxFragment = this.fragment;
        Context context = inboxFragment.requireContext();
        inboxFragment.getViewModel();
        // Checked first, so this banner wins whenever it applies, even if later conditions also
        // hold.
        if (InboxViewModel.isSearchable(str, searchScope) && !accounts.isEmpty()) {
            // Presized to the id count; collectionSizeOrDefault falls back to 10 only for
            // iterables that are not Collections.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(accounts, 10));
            for (String str2 : (List<String>) accounts) {
                // The current accounts value is read for each id; when it is null, the raw id is
                // shown.
                List list = (List) ((kotlinx.coroutines.flow.StateFlow) inboxFragment.getViewModel().accountsFlow).getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    Object next;
                    // Linear search for the first account with this id; next ends as null when
                    // none matches, so the raw id is kept.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(((WaAccount) next).getId(), str2));
                    WaAccount waAccount = (WaAccount) next;
                    // show the account's label instead of its id when the account is known
                    if (waAccount != null) {
                        str2 = ChatUtilsKt.accountLabel(waAccount, context);
                    }
                }
                arrayList.add(str2);
            }
            Resources resources = inboxFragment.getResources();
            int i = R.plurals.n_not_searched;
            int size = arrayList.size();
            // The count picks the plural form and also fills the string with the joined labels:
            // for labels "Work" and "Home" the arguments are 2 and "Work, Home". A limit of -1
            // means the list is never cut, so "..." does not appear.
            String quantityString = resources.getQuantityString(i, size, new Object[]{new Integer(arrayList.size()), kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null)});
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            InboxFragment.showBanner(inboxFragment, quantityString, false);
        } else if (!booleanValue2 && !collection.isEmpty()) {
            if (savedAtValue != null) {
                long longValue = savedAtValue.longValue();
                String savedTime;
                // A time saved today is shown as a time of day via DateFormats.formatTime; older
                // times go through DateUtils.formatDateTime with fixed flags.
                if (DateUtils.isToday(longValue)) {
                    DateTimeFormatter formatter = DateFormats.FORMATTER;
                    Instant instant = Instant.ofEpochMilli(longValue);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instant, "ofEpochMilli(...)");
                    savedTime = DateFormats.formatTime(instant);
                } else {
                    savedTime = DateUtils.formatDateTime(inboxFragment.requireContext(), longValue, 524305);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(savedTime);
                }
                string = inboxFragment.getString(R.string.offline_banner_saved, savedTime);
                if (string == null) {
                    string = inboxFragment.getString(R.string.
offline_banner);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                }
            } else {
                string = inboxFragment.getString(R.string.
offline_banner);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            InboxFragment.showBanner(inboxFragment, string, true);
        } else if (booleanValue && !collection.isEmpty()) {
            String string2 = inboxFragment.getString(R.string.
showing_saved_chats);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            InboxFragment.showBanner(inboxFragment, string2, true);
        } else {
            // checkNotNull throws if the binding field is null.
            androidx.viewbinding.ViewBinding binding = inboxFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            ((InboxBinding) binding).banner.setVisibility(8);
        }
        return kotlin.Unit.INSTANCE;
    }
}
