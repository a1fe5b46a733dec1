package app.chatdetails;

import app.account2.BaseActionFragment;
import app.account2.BaseConnectionFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's part of src/main/java/app/chatdetails/ChatCoroutineRouter.java: only the two kinds the
 * Java account pages build, 2 (BaseConnectionFragment's observeEffects) and 3 (BaseActionFragment's
 * observeRender). The original's other kinds repeat observers the screens hold themselves: 0
 * ConversationBaseFragment.kt, 1 AccountFragment.kt, 4 to 10 ConnectionsFragment.kt's
 * observeScope/observeHeader/observeAccountsVersion/observeRows/observeScreen/observeLoading/
 * observeMessages, 11 to 14 CreateAccountFragment.kt's observePending/observeRegion/observeCreated/
 * observeEffects, 15 OutboundLogFragment's observeLogEffects (built there as SuspendMethodRef kind
 * 15), 16 and 17 PairFragment.kt's observeState and tick, 18 to 29 InboxFragment.kt's row actions
 * and collect(flow, mode); no file builds them, and they fall into the default branch here. The
 * original stays in the tree, out of the build.
 *
 * The two kept cases are the original's, with the view-model flows read under the names the
 * view models give them (the original's decompiled field names, kept beside each, are not members
 * of these classes): the account view model's accountFlow, loadStateFlow, errorsFlow,
 * savingFieldFlow and sinksFlow (as in AccountPageObservers.observeRender), and from the
 * activity's shared view model the signed-in user and the workspaces, the two inputs of
 * BaseConnectionFragment.canManageAccount that the pages' bindAccount draws from.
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
        Object obj2;
        Object obj3;
        Object obj22;
        Object obj23;
        // obj is the Continuation of the calling coroutine.
        switch (this.$t) {
            case 2:
                BaseConnectionFragment baseConnectionFragment = (BaseConnectionFragment) this.receiver;
                // Original: getViewModel().eventsFlow.
                Object b = baseConnectionFragment.createViewModel().getEventsFlow().collect(new dc.u_2(13, baseConnectionFragment), (Continuation) obj);
                obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Collecting cases pass the suspension marker through and turn any other
                // completion into Unit, so callers only ever see those two values.
                if (b == obj2) {
                    obj23 = b;
                } else {
                    obj23 = Unit.INSTANCE;
                }
                return obj23;
            case 3:
                BaseActionFragment baseActionFragment = (BaseActionFragment) this.receiver;
                // Seven flows from the screen's view model and the shared view model, in fixed
                // order, combined with getExtraRenderables().
                // Original: statusFlow, modeFlow, inputFlow, deviceFlow, historyFlow and the shared
                // view model's connectionFlow and accountListFlow.
                ArrayList list = (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(new StateFlow[]{baseActionFragment.getViewModel().getAccountFlow(), baseActionFragment.getViewModel().getLoadStateFlow(), baseActionFragment.getViewModel().getErrorsFlow(), baseActionFragment.getViewModel().getSavingFieldFlow(), baseActionFragment.getViewModel().sinksFlow, (StateFlow) baseActionFragment.getMainViewModel().getUserStateFlow(), (StateFlow) baseActionFragment.getMainViewModel().getWorkspaces()}), baseActionFragment.getExtraRenderables());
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
                // A zero-length array lets toArray allocate one of the exact size.
                Flow[] flows = (Flow[]) arrayList.toArray(new Flow[0]);
                // Arrays.copyOf passes a fresh array of the same length, so the callee never holds
                // the flows array itself.
                Object b2 = FlowKt.buffer(FlowKt.merge(Arrays.copyOf(flows, flows.length)), -1, BufferOverflow.SUSPEND).collect(new dc.u_2(14, baseActionFragment), (Continuation) obj);
                obj3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (b2 == obj3) {
                    obj22 = b2;
                } else {
                    obj22 = Unit.INSTANCE;
                }
                return obj22;
            // The original's other kinds repeat the Kotlin screens' own observers; none is built.
            default:
                throw new IllegalArgumentException("ChatCoroutineRouter: no kind " + this.$t);
        }
    }
}
