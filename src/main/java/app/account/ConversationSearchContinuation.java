/*
 * Merges three upstream values into one result. Variants 0, 1, 2 and 3 and the default branch
 * return a kotlin.Triple. Variants 1, 2 and 3 pass their inputs through unchanged, variant 0
 * reduces the user to a two-factor flag, and the default branch reduces the list to its size and
 * the summary to an admin flag. Variant 4 receives a Triple of lists and a Pair of term and scope,
 * keeps the InboxViewModel in third, and returns a filtered, searched and sorted conversation
 * list. No branch of invokeSuspend suspends, so each call returns its value at once.
 */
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
 * One class covers six combiners, chosen by variant; invoke copies the inputs into a fresh instance and
 * invokeSuspend builds the result from them.
 */
public final class ConversationSearchContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, kotlin.coroutines.Continuation, Object> {
    /**
     * Inputs are copied in by invoke and read back by invokeSuspend. For variant 4, third holds
     * the InboxViewModel instead of an input.
     */
    public Object first;
    public Object second;
    /**
     * Fixed at construction, it selects the branch in both invoke and invokeSuspend, so each copy
     * must be built with the same variant as its creator.
     */
    public final int variant;
    public Object third;

    /**
     * invoke passes arity 4: the three inputs plus the continuation.
     */
    public ConversationSearchContinuation(int arity, kotlin.coroutines.Continuation completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, kotlin.coroutines.Continuation completion) {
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
                    return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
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
                    return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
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
                    return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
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
                    return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
                }
            case 4:
                {
                    // Only two inputs are read and obj3 is ignored. The view model reaches the
                    // copy through the variant-4 constructor, taken from this instance's third.
                    kotlin.Triple lists = (kotlin.Triple) obj;
                    kotlin.Pair query = (kotlin.Pair) obj2;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation((InboxViewModel) third, completion);
                    continuation.first = lists;
                    continuation.second = query;
                    return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
                }
            // Handles variant 5 and any value outside 0 to 4. The copy is always created as
            // variant 5.
            default:
                {
                    User user = (User) obj;
                    List list = (List) obj2;
                    WorkspaceSummary summary = (WorkspaceSummary) obj3;
                    ConversationSearchContinuation continuation = new ConversationSearchContinuation(4, completion, 5);
                    continuation.first = user;
                    continuation.second = list;
                    continuation.third = summary;
                    return continuation.invokeSuspend(kotlin.Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0:
                {
                    User user = (User) first;
                    TotpSetupResult setup = (TotpSetupResult) second;
                    String text = (String) third;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if obj is a failed Result. invoke always passes Unit, so this check
                    // passes on that path.
                    kotlin.ResultKt.throwOnFailure(obj);
                    // False when the user is null or getTotpEnabled is null or false. Only an
                    // exact Boolean.TRUE gives true.
                    Boolean totpEnabled = user != null ? kotlin.jvm.internal.Intrinsics.areEqual(user.getTotpEnabled(), Boolean.TRUE) : false;
                    return new kotlin.Triple(totpEnabled, setup, text);
                }
            case 1:
                {
                    Map map = (Map) first;
                    List list = (List) second;
                    Map map2 = (Map) third;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    return new kotlin.Triple(map, list, map2);
                }
            case 2:
                {
                    InboxFilter filter = (InboxFilter) first;
                    ChatCounts counts = (ChatCounts) second;
                    Set set = (Set) third;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    return new kotlin.Triple(filter, counts, set);
                }
            case 3:
                {
                    List list = (List) first;
                    List list2 = (List) second;
                    Map map = (Map) third;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    return new kotlin.Triple(list, list2, map);
                }
            case 4:
                {
                    kotlin.Triple lists = (kotlin.Triple) first;
                    kotlin.Pair query = (kotlin.Pair) second;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    // lists carries the conversations to filter, the conversations whose ids count
                    // as matches, and the map used for display names. query carries the raw term
                    // and its scope.
                    List list = (List) lists.getFirst();
                    List list2 = (List) lists.getSecond();
                    Map map = (Map) lists.getThird();
                    String str = (String) query.getFirst();
                    SearchScope searchScope = (SearchScope) query.getSecond();
                    InboxViewModel inboxViewModel = (InboxViewModel) third;
                    kotlin.text.Regex prefixPattern = InboxViewModel.NUMBERING_PREFIX_PATTERN;
                    // list3 starts as every conversation of the first list that passes
                    // matchesFilter, in its original order. It is returned unchanged when no
                    // search applies.
                    List<Conversation> list3 = new ArrayList<>();
                    Iterator<Conversation> it = (Iterator<Conversation>) list.iterator();
                    while (it.hasNext()) {
                        Conversation next = it.next();
                        if (inboxViewModel.matchesFilter(next)) {
                            list3.add(next);
                        }
                    }
                    // Lowercasing with Locale.ROOT keeps matching independent of the device
                    // language. The two-character test below runs on this normalized form, not on
                    // the raw term.
                    String normalizeTerm = InboxViewModel.normalizeTerm(str);
                    Locale locale = Locale.ROOT;
                    String t = normalizeTerm.toLowerCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "toLowerCase(...)");
                    // Terms shorter than two characters and message searches keep the filtered list as is.
                    if (t.length() >= 2 && searchScope != SearchScope.MESSAGE) {
                        // These are the ids of the second list. A filtered conversation with one
                        // of these ids matches under every scope, MEMBER included.
                        HashSet<String> hashSet = new HashSet<>();
                        for (Object item : (List) list2) {
                            hashSet.add(((Conversation) item).getId());
                        }
                        // These are the term's digits used for phone matching. When the result is
                        // empty, no conversation is matched by phone.
                        String digitsOnly = PhoneNumbers.digitsOnly(t);
                        List<Conversation> matches = new ArrayList<>();
                        for (Conversation conversation : list3) {
                            if (hashSet.contains(conversation.getId())) {
                                matches.add(conversation);
                            }
                            else {
                                // MEMBER scope accepts id matches only.
                                if (searchScope == SearchScope.MEMBER) {
                                    continue;
                                }
                                // PHONE scope matches the digits as a substring of the
                                // conversation's phone, with a null phone counting as empty. With
                                // no digits, nothing beyond the id matches is kept.
                                if (searchScope == SearchScope.PHONE) {
                                    if (digitsOnly.length() <= 0) {
                                        continue;
                                    }
                                    String phone = conversation.getPhone();
                                    if (phone == null)
                                        phone = "";
                                    if (kotlin.text.StringsKt.contains(phone, digitsOnly, false)) {
                                        matches.add(conversation);
                                    }
                                    else {
                                        continue;
                                    }
                                }
                                else {
                                    // Every other searched scope first tries the display name from
                                    // the map, lowercased with the same locale, with a null name
                                    // treated as empty. It falls back to the phone digits only
                                    // when the term has some.
                                    String displayNameFor = InboxViewModel.displayNameFor(conversation, map);
                                    String name = displayNameFor != null ? displayNameFor : "";
                                    String lowerCase = name.toLowerCase(locale);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                    if (kotlin.text.StringsKt.contains(lowerCase, t, false)) {
                                        matches.add(conversation);
                                    }
                                    else if (digitsOnly.length() > 0) {
                                        String phone = conversation.getPhone();
                                        if (phone == null)
                                            phone = "";
                                        if (kotlin.text.StringsKt.contains(phone, digitsOnly, false))
                                            matches.add(conversation);
                                    }
                                }
                            }
                        }
                        List list4 = matches;
                        // hashSet2 holds the ids already in the filtered list. The loop below then
                        // appends second-list conversations missing from it that still pass
                        // matchesFilter.
                        HashSet<String> hashSet2 = new HashSet<>();
                        for (Conversation conversation : list3) {
                            hashSet2.add(conversation.getId());
                        }
                        List list5 = new ArrayList();

                        for (Object item : (List) list2) {
                            Conversation conversation3 = (Conversation) item;
                            if (!hashSet2.contains(conversation3.getId()) && inboxViewModel.matchesFilter(conversation3)) {
                                list5.add(item);
                            }
                        }
                        List list6 = list5;
                        // For example, take a first list A, B and a second list B, C, all passing
                        // the filter, with a term matching A's name. The matches are A and B and
                        // the extra list is C, so A, B, C go to onePerGroup and are then ordered
                        // by buildSortComparator. Only this searched path groups and sorts.
                        List collection = kotlin.collections.CollectionsKt.plus(list4, list6);
                        List onePerGroup = ConversationKt.onePerGroup(collection);
                        list3 = kotlin.collections.CollectionsKt.sortedWith(onePerGroup, inboxViewModel.buildSortComparator());
                    }
                    return list3;
                }
            default:
                {
                    User user = (User) first;
                    List list = (List) second;
                    WorkspaceSummary summary = (WorkspaceSummary) third;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    // count is the list's size, for example 3 for three entries. admin is false
                    // when the summary is null.
                    int size = list.size();
                    Integer count = new Integer(size);
                    Boolean admin = summary != null && summary.isAdmin();
                    return new kotlin.Triple(user, count, admin);
                }
        }
    }

    /**
     * Variant-4 constructor. Arity is fixed at 4, and third holds the view model that invoke
     * passes on to each copy and invokeSuspend reads.
     */
    public ConversationSearchContinuation(InboxViewModel inboxViewModel, kotlin.coroutines.Continuation completion) {
        super(4, completion);
        this.variant = 4;
        this.third = inboxViewModel;
    }
}
