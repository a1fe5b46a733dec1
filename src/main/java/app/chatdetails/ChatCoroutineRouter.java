/*
 * Runs one of thirty bodies against the bound receiver: $t picks cases 0 to 28 or the default.
 * Most bodies take the argument as a Continuation. Some hand it to a static helper on a fragment
 * and report COROUTINE_SUSPENDED whatever the helper returns. Others build a flow from the
 * receiver's view model and shared view model with merge, combine, transformLatest or
 * distinctUntilChanged, then collect it into a collector bound back to the fragment. Cases 18 and
 * 19 instead take a Conversation and run synchronously.
 */
package app.chatdetails;

import app.account2.AccountFragment;
import app.account2.BaseActionFragment;
import app.account2.BaseConnectionFragment;
import app.account2.ConnectionsStateCollector;
import app.account2.CreateAccountCollector;
import app.account2.SuspendMapper;
import app.account2.WorkspaceSuspendLambda;
import app.account2.WorkspaceSuspendLambda2;
import app.conversations.ListCombineLambda;
import app.inbox.InboxArrayFactory;
import app.inbox.InboxFlowTransform;
import app.inbox.InboxStateHandler;
import app.inbox.InboxSuspendLambda;
import app.inbox.InboxViewModel;
import app.support2.WorkspaceSuspendFunction;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.connections.ConnectionsFragment;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import com.peltato.console.presentation.connections.PairFragment;
import com.peltato.console.presentation.inbox.InboxFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * One function object stands for many bound methods. $t picks the body, and each case casts the
 * bound receiver to the type it expects, so pairing a $t with the wrong O throws ClassCastException.
 */
public final class ChatCoroutineRouter extends FunctionReferenceImpl implements Function1 {
    // Selects which bound function this reference stands for.
    public final int $t;

    /**
     * Only i4 is kept, as $t. i3 is unused; the other six arguments pass unchanged to the
     * superclass constructor.
     */
    public ChatCoroutineRouter(int i, Object obj, Class<?> cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2);
        this.$t = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        // Scratch results shared by all cases. A case may reuse a name another case also uses (16
        // and 21 both end in obj2; 15, 20 and 22 in obj14), which is harmless because only one
        // case runs per call.
        Object obj2;
        Object obj3;
        Object obj4;
        Object obj5;
        Object obj6;
        Object obj7;
        Object obj8;
        Object obj9;
        Object obj10;
        Object obj11;
        Object obj12;
        Object obj13;
        Object obj14;
        Object obj15;
        Object obj16;
        Object obj17;
        Object obj18;
        Object obj19;
        Object obj20;
        Object obj21;
        Object obj22;
        Object obj23;
        switch (this.$t) {
            case 0:
                // The return value of collectEffects is dropped, and this case always reports
                // COROUTINE_SUSPENDED. SuspendStateMachine re-enters the same helper when it
                // resumes.
                ConversationBaseFragment.collectEffects((ConversationBaseFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                // The only case bound to an AccountFragment. Like case 0, it ignores
                // awaitPending's return value and reports suspension.
                AccountFragment.awaitPending((AccountFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                BaseConnectionFragment baseConnectionFragment = (BaseConnectionFragment) this.receiver;
                // Collects the view model's eventsFlow into a dc.u_2 built with tag 13 and this
                // fragment. The collect call does not complete until eventsFlow does.
                Object b = baseConnectionFragment.getViewModel().eventsFlow.collect(new dc.u_2(13, baseConnectionFragment), (Continuation) obj);
                obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Suspend-return pattern shared by every collecting case: if collect suspended,
                // its COROUTINE_SUSPENDED marker is passed up so the caller suspends too. Any
                // other result means collection finished, and Unit is returned.
                if (b == obj2) {
                    obj23 = b;
                } else {
                    obj23 = Unit.INSTANCE;
                }
                return obj23;
            case 3:
                BaseActionFragment baseActionFragment = (BaseActionFragment) this.receiver;
                // Seven state flows, five from the view model and two from the shared one, with
                // the fragment's getExtraRenderables() appended after them. The ArrayList cast
                // relies on plus over a collection building an ArrayList.
                ArrayList list = (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(new StateFlow[]{baseActionFragment.getViewModel().statusFlow, baseActionFragment.getViewModel().modeFlow, baseActionFragment.getViewModel().inputFlow, baseActionFragment.getViewModel().deviceFlow, baseActionFragment.getViewModel().historyFlow, baseActionFragment.getSharedViewModel().connectionFlow, baseActionFragment.getSharedViewModel().accountListFlow}), baseActionFragment.getExtraRenderables());
                // collectionSizeOrDefault uses the list's size as the initial capacity; the
                // fallback of 10 applies only to iterables that are not collections.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                int size = list.size();
                int i = 0;
                // Each element is cast to Flow, so an element of another type throws
                // ClassCastException here.
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    arrayList.add(new d9.h_2((Flow) item, 21));
                }
                // toArray with an empty Flow array allocates an array of the right length, and
                // copyOf then hands merge a further copy as its varargs.
                Flow[] flows = (Flow[]) arrayList.toArray(new Flow[0]);
                // Capacity -1 is Channel.CONFLATED, and with SUSPEND, buffer treats it as
                // conflate(). When the dc.u_2 collector (tag 14) falls behind, it receives only
                // the newest merged value and the values in between are dropped.
                Object b2 = FlowKt.buffer(FlowKt.merge(Arrays.copyOf(flows, flows.length)), -1, BufferOverflow.SUSPEND).collect(new dc.u_2(14, baseActionFragment), (Continuation) obj);
                obj3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b2 == obj3) {
                    obj22 = b2;
                } else {
                    obj22 = Unit.INSTANCE;
                }
                return obj22;
            case 4:
                ConnectionsFragment.collectScreenFlow((ConnectionsFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 5:
                ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.receiver;
                // Both flows come from getSharedViewModel, not from this fragment's own view
                // model.
                StateFlow stateFlow = connectionsFragment.getSharedViewModel().sessionFlow;
                StateFlow stateFlow2 = connectionsFragment.getSharedViewModel().accountListFlow;
                // The transform's arity 3 counts the two combined values plus the Continuation.
                WorkspaceSuspendLambda workspaceSuspendLambda = new WorkspaceSuspendLambda(3, null, 0);
                ConnectionsStateCollector connectionsCollector = new ConnectionsStateCollector(connectionsFragment, 0);
                Flow[] flows5 = {stateFlow, stateFlow2};
                // combine waits until both flows have emitted, which StateFlows do at once. It
                // then reruns the transform with the latest pair each time either flow emits.
                Object a = FlowKt.combine(flows5[0], flows5[1], (Function3) workspaceSuspendLambda).collect(connectionsCollector, (Continuation) obj);
                obj4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (a == obj4) {
                    obj5 = a;
                } else {
                    obj5 = Unit.INSTANCE;
                }
                // obj5 is already either the marker or Unit, so this second test returns the same
                // value as the first.
                if (obj5 == obj4) {
                    obj21 = obj5;
                } else {
                    obj21 = Unit.INSTANCE;
                }
                return obj21;
            case 6:
                ConnectionsFragment.collectScopeFlow((ConnectionsFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                ConnectionsFragment connectionsFragment2 = (ConnectionsFragment) this.receiver;
                // The combined pair goes through transformLatest to the dc.s_2 block bound to this
                // fragment. When a newer pair arrives, the block still running for the previous
                // pair is cancelled before the new one starts.
                StateFlow stateFlow3 = connectionsFragment2.getSharedViewModel().accountListFlow;
                StateFlow stateFlow4 = connectionsFragment2.getSharedViewModel().connectionFlow;
                // transformLatest's default BufferOverflow.SUSPEND makes upstream emission wait on a
                // full buffer instead of dropping values.
                Object b3 = FlowKt.transformLatest(FlowKt.combine(stateFlow3, stateFlow4, new WorkspaceSuspendFunction(3, null, 3)), new dc.s_2(3, null, connectionsFragment2)).collect(new ConnectionsStateCollector(connectionsFragment2, 3), (Continuation) obj);
                obj6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b3 == obj6) {
                    obj20 = b3;
                } else {
                    obj20 = Unit.INSTANCE;
                }
                return obj20;
            case 8:
                ConnectionsFragment connectionsFragment3 = (ConnectionsFragment) this.receiver;
                // Three-way combine: arity 4 is the three latest values plus the Continuation.
                // Each result goes to ConnectionsStateCollector with tag 5.
                Object b4 = FlowKt.combine(connectionsFragment3.getViewModel().itemsFlow, connectionsFragment3.getSharedViewModel().filterFlow, connectionsFragment3.getSharedViewModel().sessionFlow, new WorkspaceSuspendLambda2(4, null, 0)).collect(new ConnectionsStateCollector(connectionsFragment3, 5), (Continuation) obj);
                obj7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b4 == obj7) {
                    obj19 = b4;
                } else {
                    obj19 = Unit.INSTANCE;
                }
                return obj19;
            case 9:
                ConnectionsFragment.collectEventFlow((ConnectionsFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 10:
                ConnectionsFragment connectionsFragment4 = (ConnectionsFragment) this.receiver;
                // The same ConnectionsStateCollector class as in cases 5, 7 and 8, here with tag
                // 2, receives each event.
                Object b5 = connectionsFragment4.getViewModel().eventsFlow.collect(new ConnectionsStateCollector(connectionsFragment4, 2), (Continuation) obj);
                obj8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b5 == obj8) {
                    obj18 = b5;
                } else {
                    obj18 = Unit.INSTANCE;
                }
                return obj18;
            case 11:
                CreateAccountFragment.collectPendingFlow((CreateAccountFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 12:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.receiver;
                StateFlow stateFlow5 = createAccountFragment.getViewModel().formFlow;
                StateFlow stateFlow6 = createAccountFragment.getViewModel().progressFlow;
                SuspendMapper suspendMapper = new SuspendMapper(3, null, 0);
                CreateAccountCollector createAccountCollector = new CreateAccountCollector(createAccountFragment, 3);
                Flow[] flows12 = {stateFlow5, stateFlow6};
                // Pairs formFlow with progressFlow and re-emits when either changes, feeding
                // CreateAccountCollector with tag 3.
                Object a2 = FlowKt.combine(flows12[0], flows12[1], (Function3) suspendMapper).collect(createAccountCollector, (Continuation) obj);
                obj9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (a2 == obj9) {
                    obj17 = a2;
                } else {
                    obj17 = Unit.INSTANCE;
                }
                return obj17;
            case 13:
                CreateAccountFragment createAccountFragment2 = (CreateAccountFragment) this.receiver;
                // eventsFlow here and messagesFlow in case 14 each get their own
                // CreateAccountCollector, with tags 0 and 1.
                Object b6 = createAccountFragment2.getViewModel().eventsFlow.collect(new CreateAccountCollector(createAccountFragment2, 0), (Continuation) obj);
                obj10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b6 == obj10) {
                    obj16 = b6;
                } else {
                    obj16 = Unit.INSTANCE;
                }
                return obj16;
            case 14:
                CreateAccountFragment createAccountFragment3 = (CreateAccountFragment) this.receiver;
                Object b7 = createAccountFragment3.getViewModel().messagesFlow.collect(new CreateAccountCollector(createAccountFragment3, 1), (Continuation) obj);
                obj11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b7 == obj11) {
                    obj15 = b7;
                } else {
                    obj15 = Unit.INSTANCE;
                }
                return obj15;
            case 15:
                OutboundLogFragment outboundLogFragment = (OutboundLogFragment) this.receiver;
                // Reads entriesFlow through getViewModel2 rather than getViewModel, and passes
                // each entry to dc.u_2 with tag 16.
                Object b8 = outboundLogFragment.getViewModel2().entriesFlow.collect(new dc.u_2(16, outboundLogFragment), (Continuation) obj);
                obj12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b8 == obj12) {
                    obj14 = b8;
                } else {
                    obj14 = Unit.INSTANCE;
                }
                return obj14;
            case 16:
                // Held through its BaseConnectionFragment type, but the cast still requires receiver to
                // be a PairFragment.
                BaseConnectionFragment pairFragment = (PairFragment) this.receiver;
                // Four wrapped flows with distinct tags 22 to 25 are merged without the conflating
                // buffer used in cases 3 and 21. merge therefore drops nothing itself, and the
                // collector gets values interleaved in arrival order.
                Object b9 = FlowKt.merge(new d9.h_2(pairFragment.getViewModel().statusFlow, 22), new d9.h_2(pairFragment.getViewModel().codeFlow, 23), new d9.h_2(pairFragment.getViewModel().deviceFlow, 24), new d9.h_2(pairFragment.getViewModel().timerFlow, 25)).collect(new dc.u_2(17, pairFragment), (Continuation) obj);
                obj13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b9 == obj13) {
                    obj2 = b9;
                } else {
                    obj2 = Unit.INSTANCE;
                }
                return obj2;
            case 17:
                // Runs PairFragment's tick loop with the Continuation; as in the other delegating
                // cases, its return value is not used.
                PairFragment.runTickLoop((PairFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 18:
                // Unlike the suspending cases, the argument here is a Conversation row, not a
                // Continuation. checkNotNullParameter throws on null before the sheet is shown,
                // and the call finishes synchronously with Unit.
                Conversation row = (Conversation) obj;
                Intrinsics.checkNotNullParameter(row, "p0");
                InboxFragment.showRowSheet2((InboxFragment) this.receiver, row);
                return Unit.INSTANCE;
            case 19:
                Conversation row2 = (Conversation) obj;
                Intrinsics.checkNotNullParameter(row2, "p0");
                // Returns displayNameOf's result rather than Unit. Here receiver is the view model, not a
                // fragment.
                return ((InboxViewModel) this.receiver).displayNameOf(row2);
            case 20:
                InboxFragment inboxFragment = (InboxFragment) this.receiver;
                // searchState is itself a combine of three flows. The five-way combine below
                // therefore reruns whenever any of its seven underlying flows emits, once each has
                // a value.
                Flow searchState = FlowKt.combine(inboxFragment.getViewModel().searchResultsFlow, inboxFragment.getViewModel().searchingFlow, inboxFragment.getSharedViewModel().filterFlow, new InboxSuspendLambda(4, null, 0));
                StateFlow bannerFlow = inboxFragment.getViewModel().bannerFlow;
                StateFlow pinnedFlow = inboxFragment.getViewModel().pinnedFlow;
                StateFlow archivedFlow = inboxFragment.getViewModel().archivedFlow;
                StateFlow unreadFlow = inboxFragment.getViewModel().unreadFlow;
                InboxFlowTransform inboxFlowTransform = new InboxFlowTransform(inboxFragment, null);
                Flow[] flows20 = {searchState, bannerFlow, pinnedFlow, archivedFlow, unreadFlow};
                // Arity 6 for the transform is five values plus the Continuation. Results go to
                // the shared InboxArrayFactory.INSTANCE rather than to a collector bound to this
                // fragment.
                Object a5 = FlowKt.combine(flows20[0], flows20[1], flows20[2], flows20[3], flows20[4], (Function6) inboxFlowTransform).collect(InboxArrayFactory.INSTANCE, (Continuation) obj);
                obj15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (a5 == obj15) {
                    obj14 = a5;
                } else {
                    obj14 = Unit.INSTANCE;
                }
                return obj14;
            case 21:
                InboxFragment inboxFragment2 = (InboxFragment) this.receiver;
                // Eight view-model state flows, each wrapped with the same tag 26, then merged and
                // conflated as in case 3. The loop's cast to StateFlow holds for every element of
                // this list.
                Iterable iterable2 = CollectionsKt.listOf(new StateFlow[]{inboxFragment2.getViewModel().lookupMapFlow, inboxFragment2.getViewModel().accountsFlow, inboxFragment2.getViewModel().selectedAccountIdsFlow, inboxFragment2.getViewModel().rosterChats, inboxFragment2.getViewModel().lidPhones, inboxFragment2.getViewModel().chatDrafts, inboxFragment2.getViewModel().messagesFlow, inboxFragment2.getViewModel().searchTypeFlow});
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(new d9.h_2((StateFlow) it3.next(), 26));
                }
                Flow[] flows21 = (Flow[]) arrayList3.toArray(new Flow[0]);
                // Same conflation as case 3: when InboxStateHandler with tag 2 lags, it sees only
                // the newest merged value.
                Object b11 = FlowKt.buffer(FlowKt.merge(Arrays.copyOf(flows21, flows21.length)), -1, BufferOverflow.SUSPEND).collect(new InboxStateHandler(inboxFragment2, 2), (Continuation) obj);
                obj13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b11 == obj13) {
                    obj2 = b11;
                } else {
                    obj2 = Unit.INSTANCE;
                }
                return obj2;
            case 22:
                InboxFragment inboxFragment3 = (InboxFragment) this.receiver;
                // distinctUntilChanged suppresses a wrapped snapshot equal to the previous one, so
                // InboxStateHandler with tag 4 runs only on a change.
                Object b12 = FlowKt.distinctUntilChanged(new d9.h_2(inboxFragment3.getViewModel().snapshotFlow, 27)).collect(new InboxStateHandler(inboxFragment3, 4), (Continuation) obj);
                obj12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b12 == obj12) {
                    obj14 = b12;
                } else {
                    obj14 = Unit.INSTANCE;
                }
                return obj14;
            case 23:
                InboxFragment inboxFragment4 = (InboxFragment) this.receiver;
                Object b13 = inboxFragment4.getViewModel().refreshFlow.collect(new InboxStateHandler(inboxFragment4, 3), (Continuation) obj);
                obj11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b13 == obj11) {
                    obj15 = b13;
                } else {
                    obj15 = Unit.INSTANCE;
                }
                return obj15;
            case 24:
                InboxFragment inboxFragment5 = (InboxFragment) this.receiver;
                StateFlow stateFlow7 = inboxFragment5.getViewModel().accountIdsFlow;
                StateFlow stateFlow8 = inboxFragment5.getViewModel().accountsFlow;
                WorkspaceSuspendLambda workspaceSuspendLambda2 = new WorkspaceSuspendLambda(3, null, 1);
                InboxStateHandler inboxStateHandler = new InboxStateHandler(inboxFragment5, 7);
                Flow[] flows24 = {stateFlow7, stateFlow8};
                // Combines accountIdsFlow with accountsFlow, using the same WorkspaceSuspendLambda
                // class as case 5 with a different final argument.
                Object a3 = FlowKt.combine(flows24[0], flows24[1], (Function3) workspaceSuspendLambda2).collect(inboxStateHandler, (Continuation) obj);
                obj10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (a3 == obj10) {
                    obj16 = a3;
                } else {
                    obj16 = Unit.INSTANCE;
                }
                return obj16;
            case 25:
                // Cases 25 to 27 ignore the helper's return value and report suspension, as cases
                // 0, 1, 4, 6, 9, 11 and 17 do.
                InboxFragment.observeSearchBar2((InboxFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 26:
                InboxFragment.observeChatTarget2((InboxFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 27:
                InboxFragment.observeList2((InboxFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 28:
                InboxFragment inboxFragment6 = (InboxFragment) this.receiver;
                StateFlow stateFlow9 = inboxFragment6.getSharedViewModel().sessionFlow;
                StateFlow stateFlow10 = inboxFragment6.getSharedViewModel().connectionFlow;
                WorkspaceSuspendFunction workspaceSuspendFunction = new WorkspaceSuspendFunction(3, null, 4);
                InboxStateHandler inboxStateHandler2 = new InboxStateHandler(inboxFragment6, 5);
                Flow[] flows28 = {stateFlow9, stateFlow10};
                // The shared view model's sessionFlow and connectionFlow are combined, and each
                // pair goes to InboxStateHandler with tag 5.
                Object a4 = FlowKt.combine(flows28[0], flows28[1], (Function3) workspaceSuspendFunction).collect(inboxStateHandler2, (Continuation) obj);
                // obj is reused for the marker. The Continuation was already handed to collect
                // above and is not read again.
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (a4 == obj) {
                    obj9 = a4;
                } else {
                    obj9 = Unit.INSTANCE;
                }
                return obj9;
            // Covers $t 29 and every unlisted value, always casting receiver to InboxFragment.
            default:
                InboxFragment inboxFragment7 = (InboxFragment) this.receiver;
                // rowsFlow, rowFiltersFlow and selectedAccountIdsFlow are combined three ways, and
                // each result goes to InboxStateHandler with tag 1.
                Object b14 = FlowKt.combine(inboxFragment7.getViewModel().rowsFlow, inboxFragment7.getViewModel().rowFiltersFlow, inboxFragment7.getViewModel().selectedAccountIdsFlow, new ListCombineLambda(4, null, 2)).collect(new InboxStateHandler(inboxFragment7, 1), (Continuation) obj);
                obj8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b14 == obj8) {
                    obj18 = b14;
                } else {
                    obj18 = Unit.INSTANCE;
                }
                return obj18;
        }
    }
}
