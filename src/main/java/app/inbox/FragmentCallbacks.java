/*
 * Dispatches one-argument callbacks bound to a fragment or activity: invoke switches on kind and
 * casts the bound receiver to match. For most kinds the argument is the caller's Continuation, and
 * the body starts collecting view-model flows. It returns COROUTINE_SUSPENDED while collection is
 * parked and Unit once it finishes. Kinds 4 and 5 instead take a tapped Conversation or
 * MessageSearchHit and return Unit at once. The collectors and combine transforms built here
 * (InboxStateHandler, SearchRowsContinuation, LoginStateCollector, MainStateHandler and others) do
 * the UI work, and each picks its own body by the number passed to it.
 */
package app.inbox;

import app.account2.SuspendMapper;
import app.base.MainStateHandler;
import app.chatdetails.CoroutineLambda;
import app.data.support.FlowAdapter;
import app.data.support.FlowMapper;
import app.login.LoginCodeStateCollector;
import app.login.LoginRememberSuspendLambda;
import app.login.LoginStateCollector;
import kotlin.Unit;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MessageSearchHit;
import com.peltato.console.presentation.inbox.InboxFragment;
import com.peltato.console.presentation.inbox.NewChatFragment;
import com.peltato.console.presentation.login.LoginCodeFragment;
import com.peltato.console.presentation.login.LoginFragment;
import com.peltato.console.presentation.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One class serves many callbacks. kind selects the body, and receiver holds the receiver cast in each
 * case: 0–5 InboxFragment, 6 NewChatFragment, 7–12 LoginCodeFragment, 13–23 LoginFragment, and 24
 * onward MainActivity. Renumbering a case changes which callback runs.
 */
public final class FragmentCallbacks extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    /**
     * Set once at construction; it selects the case in invoke and, through it, the cast applied to
     * both receiver and the argument.
     */
    public final int kind;

    /**
     * The first six arguments go to the function-reference base as arity, bound receiver, owner
     * class, name, signature and flags, and i4 becomes kind.
     */
    public FragmentCallbacks(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // obj2 is the bound fragment or activity; obj is the Continuation for the collecting kinds
        // and the tapped item for kinds 4 and 5.
        Object obj2 = this.receiver;
        switch (this.kind) {
            case 0:
                InboxFragment inboxFragment = (InboxFragment) obj2;
                List list = InboxFragment.inboxFilters;
                // Eleven view-model flows are merged, so a change in any one of them re-runs the
                // same handler; each is first wrapped by FlowMapper with argument 28, and at the
                // start each source delivers its current value.
                Iterable flows = kotlin.collections.CollectionsKt.listOf(new kotlinx.coroutines.flow.StateFlow[]{inboxFragment.createViewModel().pollingStateFlow, inboxFragment.createViewModel().loadingFlow5, inboxFragment.createViewModel().accountsFlow, inboxFragment.createViewModel().searchingFlow, inboxFragment.createViewModel().searchTermFlow, inboxFragment.createViewModel().searchScopeFlow, inboxFragment.getViewModel().countsFlow, inboxFragment.createViewModel().filterFlow, inboxFragment.createViewModel().selectedAccountIdsFlow, inboxFragment.createViewModel().messagesFlow, inboxFragment.getViewModel().searchTypeState});
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(flows, 10));
                Iterator it = flows.iterator();
                while (it.hasNext()) {
                    arrayList.add(new FlowMapper((kotlinx.coroutines.flow.StateFlow) it.next(), 28));
                }
                kotlinx.coroutines.flow.Flow[] flowArr = (kotlinx.coroutines.flow.Flow[]) arrayList.toArray(new kotlinx.coroutines.flow.Flow[0]);
                // Capacity -1 is Channel.CONFLATED, and with SUSPEND the merged stream is
                // conflated: while InboxStateHandler kind 6 is busy, only the newest pending
                // emission is kept, so intermediate states can be skipped.
                Object collect = kotlinx.coroutines.flow.FlowKt.buffer(kotlinx.coroutines.flow.FlowKt.merge(Arrays.copyOf(flowArr, flowArr.length)), -1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND).collect(new InboxStateHandler(inboxFragment, 6), (Continuation) obj);
                // A COROUTINE_SUSPENDED result means collection parked and must be passed up
                // unchanged; any other result means collection ended and is mapped to Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            case 1:
                InboxFragment inboxFragment2 = (InboxFragment) obj2;
                List list2 = InboxFragment.inboxFilters;
                kotlinx.coroutines.flow.StateFlow stateFlow = inboxFragment2.getViewModel().snapshotSavedAtFlow;
                InboxStateHandler inboxStateHandler = new InboxStateHandler(inboxFragment2, 0);
                // StateFlow.collect never completes normally, so the suspended marker is returned
                // without checking collect's result; InboxStateHandler kind 0 receives values only
                // through the FlowAdapter wrapper.
                stateFlow.collect(new FlowAdapter(inboxStateHandler, 16), (Continuation) obj);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return coroutineSingletons;
            case 2:
                InboxFragment inboxFragment3 = (InboxFragment) obj2;
                List list3 = InboxFragment.inboxFilters;
                // combine emits only after the term, scope and search-loading flows have each
                // produced a value, then again on every change with the latest of all three;
                // SearchUiUpdater transforms each triple and UnitLambda.ONE receives the result.
                Object collect3 = kotlinx.coroutines.flow.FlowKt.combine(inboxFragment3.createViewModel().searchTermFlow, inboxFragment3.createViewModel().searchScopeFlow, inboxFragment3.createViewModel().searchLoadingFlow, new SearchUiUpdater(inboxFragment3, null)).collect(UnitLambda.ONE, (Continuation) obj);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : unit;
            case 3:
                InboxFragment inboxFragment4 = (InboxFragment) obj2;
                List list4 = InboxFragment.inboxFilters;
                // The argument order fixes the casts in SearchRowsContinuation: the first flow's
                // values become the chat list, the second the hit list, the third the Boolean flag
                // and the fourth the SearchScope, and the inner combine's value is cast to Unit.
                // Reordering these flows causes ClassCastException there. Because the inner
                // combine of accounts and search type is an input, a change to either also
                // rebuilds the rows.
                Object combined = kotlinx.coroutines.flow.FlowKt.combine(inboxFragment4.createViewModel().pollingStateFlow, inboxFragment4.createViewModel().rawConversationsFlow, inboxFragment4.createViewModel().searchLoadingFlow, inboxFragment4.createViewModel().searchScopeFlow, kotlinx.coroutines.flow.FlowKt.combine(inboxFragment4.createViewModel().accountsFlow, inboxFragment4.createViewModel().searchTypeFlow, new SuspendMapper(3, null, 1)), (Function6) new SearchRowsContinuation(inboxFragment4, null)).collect(UnitLambda.TWO, (Continuation) obj);
                if (combined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combined = unit;
                }
                return combined == CoroutineSingletons.COROUTINE_SUSPENDED ? combined : unit;
            case 4:
                Conversation conversation = (Conversation) obj;
                Intrinsics.checkNotNullParameter(conversation, "p0");
                // A tapped conversation opens its row sheet; the null check fails fast before the
                // fragment is touched.
                InboxFragment.showRowSheet2((InboxFragment) obj2, conversation);
                return unit;
            case 5:
                MessageSearchHit messageSearchHit = (MessageSearchHit) obj;
                Intrinsics.checkNotNullParameter(messageSearchHit, "p0");
                androidx.fragment.app.Fragment inboxFragment5 = (InboxFragment) obj2;
                List list5 = InboxFragment.inboxFilters;
                // The hit is handled in a new coroutine on the view lifecycle scope, so invoke
                // returns at once and the work is cancelled if the fragment's view is destroyed;
                // CoroutineLambda kind 9 does the work.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(inboxFragment5.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineLambda(inboxFragment5, messageSearchHit, null, 9));
                return unit;
            case 6:
                // The delegating kinds (6–11, 13–15, 17–24 and the default) pass the continuation
                // to a static observer on the receiver and report suspension whatever that
                // observer returns.
                NewChatFragment.observeState3((NewChatFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                LoginCodeFragment.observePending6((LoginCodeFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 8:
                LoginCodeFragment.observeCodeError4((LoginCodeFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 9:
                LoginCodeFragment.observeResend4((LoginCodeFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 10:
                LoginCodeFragment.observeStep4((LoginCodeFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 11:
                LoginCodeFragment.observeEmailError2((LoginCodeFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 12:
                LoginCodeFragment loginCodeFragment = (LoginCodeFragment) obj2;
                // Collects the login-code view model's state flow into LoginCodeStateCollector
                // kind 1.
                Object collect4 = loginCodeFragment.createViewModel().stateFlow.collect(new LoginCodeStateCollector(loginCodeFragment, 1), (Continuation) obj);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : unit;
            case 13:
                LoginFragment.observeLoading((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 14:
                LoginFragment.observeCountdown((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 15:
                LoginFragment.observeMessage((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 16:
                LoginFragment loginFragment = (LoginFragment) obj2;
                // The phone and sending flows are combined through LoginRememberSuspendLambda, so
                // LoginStateCollector kind 5 runs once both flows have a value and again whenever
                // either changes.
                Object collect5 = kotlinx.coroutines.flow.FlowKt.combine(loginFragment.createViewModel().phoneFlow, loginFragment.createViewModel().sendingFlow, (Function3) new LoginRememberSuspendLambda(3, null, 0)).collect(new LoginStateCollector(loginFragment, 5), (Continuation) obj);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect5 != coroutineSingletons2) {
                    collect5 = unit;
                }
                return collect5 == coroutineSingletons2 ? collect5 : unit;
            case 17:
                LoginFragment.observeStatus((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 18:
                LoginFragment.observeDone((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 19:
                LoginFragment.observeSent((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 20:
                LoginFragment.observeLocked((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 21:
                LoginFragment.observeCode((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 22:
                LoginFragment.observeRetry((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 23:
                LoginFragment.observeTimer((LoginFragment) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 24:
                MainActivity.collectLockState((MainActivity) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 25:
                MainActivity mainActivity = (MainActivity) obj2;
                Set set = MainActivity.authScreenIds;
                // Kinds 25–27 each collect one view-model flow (lock, navigation, theme) into
                // MainStateHandler. The handler's number, not the flow, selects its body, so 5, 8
                // and 7 must stay paired with these flows.
                Object collect6 = mainActivity.getViewModel().lockState.collect(new MainStateHandler(mainActivity, 5), (Continuation) obj);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : unit;
            case 26:
                MainActivity mainActivity2 = (MainActivity) obj2;
                Set set2 = MainActivity.authScreenIds;
                Object collect7 = mainActivity2.getViewModel().navigationState.collect(new MainStateHandler(mainActivity2, 8), (Continuation) obj);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : unit;
            case 27:
                MainActivity mainActivity3 = (MainActivity) obj2;
                Set set3 = MainActivity.authScreenIds;
                Object collect8 = mainActivity3.getViewModel().themeState.collect(new MainStateHandler(mainActivity3, 7), (Continuation) obj);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : unit;
            case 28:
                MainActivity mainActivity4 = (MainActivity) obj2;
                Set set4 = MainActivity.authScreenIds;
                kotlinx.coroutines.flow.StateFlow pendingFlow = mainActivity4.getViewModel().pendingFlow;
                // collectLatest cancels the block still running for the previous pending value
                // when a new value arrives, so only the latest value's work completes; values pass
                // through FlowMapper with argument 15 first.
                Object collect9 = kotlinx.coroutines.flow.FlowKt.collectLatest(new FlowMapper(pendingFlow, 15), new CoroutineLambda(16, null, mainActivity4), (Continuation) obj);

                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : unit;
            // Any kind not matched above, including values past 28 or negative values, lands here
            // and treats receiver as a MainActivity.
            default:
                MainActivity.collectThemeState((MainActivity) obj2, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
