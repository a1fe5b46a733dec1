package app.account;

import com.peltato.console.model.response.ChatCounts;
import com.peltato.console.model.response.TotpSetupResult;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.ConversationKt;
import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.model.ui.SearchScope;

import app.chat2.PhoneNumbers;
import app.inbox.InboxViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One class covers six combiners, chosen by variant; l copies the inputs into a fresh instance and
 * q builds the result from them.
 */
public final class ConversationSearchContinuation extends ib.i implements qb.r_2 {
    public Object first;
    public Object second;
    public final int variant;
    public Object third;

    public ConversationSearchContinuation(int arity, gb.c_2 completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, dc.z_2 completion) {
        // A variant above 4 falls into default, which builds a variant-5 instance.
        switch (variant) {
            case 0:
                {
                    User user = (User) obj;
                    TotpSetupResult setup = (TotpSetupResult) obj2;
                    String text = (String) obj3;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation(4, completion, 0);
                    continuation.first = user;
                    continuation.second = setup;
                    continuation.third = text;
                    return continuation.q(cb.l_2.a);
                }
            case 1:
                {
                    Map map = (Map) obj;
                    List list = (List) obj2;
                    Map map2 = (Map) obj3;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation(4, completion, 1);
                    continuation.first = map;
                    continuation.second = list;
                    continuation.third = map2;
                    return continuation.q(cb.l_2.a);
                }
            case 2:
                {
                    InboxFilter filter = (InboxFilter) obj;
                    ChatCounts counts = (ChatCounts) obj2;
                    Set set = (Set) obj3;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation(4, completion, 2);
                    continuation.first = filter;
                    continuation.second = counts;
                    continuation.third = set;
                    return continuation.q(cb.l_2.a);
                }
            case 3:
                {
                    List list = (List) obj;
                    List list2 = (List) obj2;
                    Map map = (Map) obj3;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation(4, completion, 3);
                    continuation.first = list;
                    continuation.second = list2;
                    continuation.third = map;
                    return continuation.q(cb.l_2.a);
                }
            case 4:
                {
                    cb.j lists = (cb.j) obj;
                    cb.e_2 query = (cb.e_2) obj2;
                    // Only two inputs are used here; the view model kept in this instance's third
                    // slot is passed on to the new one.
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation((InboxViewModel) third, completion);
                    continuation.first = lists;
                    continuation.second = query;
                    return continuation.q(cb.l_2.a);
                }
            default:
                {
                    User user = (User) obj;
                    List list = (List) obj2;
                    WorkspaceSummary summary = (WorkspaceSummary) obj3;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation(4, completion, 5);
                    continuation.first = user;
                    continuation.second = list;
                    continuation.third = summary;
                    return continuation.q(cb.l_2.a);
                }
        }
    }

    @Override
    public final Object q(Object obj) {
        switch (variant) {
            case 0:
                {
                    User user = (User) first;
                    TotpSetupResult setup = (TotpSetupResult) second;
                    String text = (String) third;
                    hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                    b0.f_2.c0(obj);
                    // A null user, or a flag that is not exactly TRUE, yields false.
                    Boolean totpEnabled = user != null ? rb.k_2.a(user.getTotpEnabled(), Boolean.TRUE) : false;
                    return new cb.j(totpEnabled, setup, text);
                }
            case 1:
                {
                    Map map = (Map) first;
                    List list = (List) second;
                    Map map2 = (Map) third;
                    hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                    b0.f_2.c0(obj);
                    return new cb.j(map, list, map2);
                }
            case 2:
                {
                    InboxFilter filter = (InboxFilter) first;
                    ChatCounts counts = (ChatCounts) second;
                    Set set = (Set) third;
                    hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                    b0.f_2.c0(obj);
                    return new cb.j(filter, counts, set);
                }
            case 3:
                {
                    List list = (List) first;
                    List list2 = (List) second;
                    Map map = (Map) third;
                    hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                    b0.f_2.c0(obj);
                    return new cb.j(list, list2, map);
                }
            case 4:
                {
                    cb.j lists = (cb.j) first;
                    cb.e_2 query = (cb.e_2) second;
                    hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                    b0.f_2.c0(obj);
                    // The triple is unpacked in the order variant 3 builds it: list, list2, map.
                    List list = (List) lists.N;
                    List list2 = (List) lists.O;
                    Map map = (Map) lists.P;
                    String str = (String) query.N;
                    SearchScope searchScope = (SearchScope) query.O;
                    InboxViewModel inboxViewModel = (InboxViewModel) third;
                    zb.i prefixPattern = InboxViewModel.NUMBERING_PREFIX_PATTERN;
                    // matchesFilter is applied first, so every search below works only on
                    // conversations that pass the filter.
                    List<Conversation> list3 = new ArrayList<>();
                    Iterator<Conversation> it = (Iterator<Conversation>) list.iterator();
                    while (it.hasNext()) {
                        Conversation next = it.next();
                        if (inboxViewModel.matchesFilter(next)) {
                            list3.add(next);
                        }
                    }
                    String normalizeTerm = InboxViewModel.normalizeTerm(str);
                    Locale locale = Locale.ROOT;
                    // Lowercasing with Locale.ROOT avoids device-specific case rules, such as
                    // Turkish dotted and dotless i. A one-character term such as "a" (length 1)
                    // skips the search; "jo" (length 2) runs it.
                    String t = normalizeTerm.toLowerCase(locale);
                    rb.k_2.d(t, "toLowerCase(...)");
                    // Terms shorter than two characters and message searches keep the filtered list as is.
                    if (t.length() >= 2 && searchScope != SearchScope.MESSAGE) {
                        // Ids from list2 count as matches in every scope, MEMBER included.
                        HashSet<String> hashSet = new HashSet<>();
                        for (Object item : (List) list2) {
                            hashSet.add(((Conversation) item).getId());
                        }
                        String digitsOnly = PhoneNumbers.digitsOnly(t);
                        List<Conversation> matches = new ArrayList<>();
                        for (Conversation conversation : list3) {
                            if (hashSet.contains(conversation.getId())) {
                                matches.add(conversation);
                            }
                            else {
                                // In MEMBER scope only list2 hits are kept; names and phones are
                                // not checked.
                                if (searchScope == SearchScope.MEMBER) {
                                    continue;
                                }
                                if (searchScope == SearchScope.PHONE) {
                                    // In PHONE scope a term with no digits matches nothing beyond
                                    // the list2 hits.
                                    if (digitsOnly.length() <= 0) {
                                        continue;
                                    }
                                    String phone = conversation.getPhone();
                                    // A null phone is compared as an empty string, so the
                                    // comparison never sees null.
                                    if (phone == null)
                                        phone = "";
                                    if (zb.k_2.A(phone, digitsOnly, false)) {
                                        matches.add(conversation);
                                    }
                                    else {
                                        continue;
                                    }
                                }
                                else {
                                    // The name is tested first; the phone is tried only when the
                                    // name does not match and the term has digits.
                                    String displayNameFor = InboxViewModel.displayNameFor(conversation, map);
                                    String name = displayNameFor != null ? displayNameFor : "";
                                    String lowerCase = name.toLowerCase(locale);
                                    rb.k_2.d(lowerCase, "toLowerCase(...)");
                                    if (zb.k_2.A(lowerCase, t, false)) {
                                        matches.add(conversation);
                                    }
                                    else if (digitsOnly.length() > 0) {
                                        String phone = conversation.getPhone();
                                        if (phone == null)
                                            phone = "";
                                        if (zb.k_2.A(phone, digitsOnly, false))
                                            matches.add(conversation);
                                    }
                                }
                            }
                        }
                        List list4 = matches;
                        HashSet<String> hashSet2 = new HashSet<>();
                        // Ids already in the filtered list; entries of list2 found here were
                        // already handled in the match loop.
                        for (Conversation conversation : list3) {
                            hashSet2.add(conversation.getId());
                        }
                        List list5 = new ArrayList();

                        for (Object item : (List) list2) {
                            Conversation conversation3 = (Conversation) item;
                            // Adds list2 entries that are absent from the filtered list but still
                            // pass the filter themselves.
                            if (!hashSet2.contains(conversation3.getId()) && inboxViewModel.matchesFilter(conversation3)) {
                                list5.add(item);
                            }
                        }
                        List list6 = list5;
                        List collection = db.l_2.b0(list4, list6);
                        List onePerGroup = ConversationKt.onePerGroup(collection);
                        // Only search results are re-sorted; without a search, the filtered list
                        // keeps the input order.
                        list3 = db.l_2.g0(onePerGroup, inboxViewModel.buildSortComparator());
                    }
                    return list3;
                }
            default:
                {
                    User user = (User) first;
                    List list = (List) second;
                    WorkspaceSummary summary = (WorkspaceSummary) third;
                    hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                    b0.f_2.c0(obj);
                    int size = list.size();
                    // The count is the list size, 0 when the list is empty.
                    Integer count = new Integer(size);
                    // A null summary counts as not admin.
                    Boolean admin = summary != null && summary.isAdmin();
                    return new cb.j(user, count, admin);
                }
        }
    }

    public ConversationSearchContinuation(InboxViewModel inboxViewModel, dc.z_2 completion) {
        super(4, completion);
        this.variant = 4;
        this.third = inboxViewModel;
    }
}
