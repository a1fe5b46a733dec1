package app.inbox;

import app.account2.SuspendMapper;
import app.chatdetails.CoroutineLambda;
import kotlin.Unit;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MessageSearchHit;
import com.peltato.console.presentation.inbox.InboxFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The inbox's part of src/main/java/app/inbox/FragmentCallbacks.java: the kinds InboxFragment
 * creates, 2 (the search field's spinner and the switch to the results list, SearchUiUpdater),
 * 3 (the search results rows, SearchRowsContinuation), 4 (a row's long press, the row sheet) and
 * 5 (a message hit's tap, CoroutineLambda case 9). The original's other kinds collect the
 * states of the inbox (0, 1: InboxFragment collects them itself), the new-chat, sign-in and
 * main screens (6 to 28); they throw here until a screen in the build creates them. The original
 * stays in the tree out of the build. The view model's flows are read through their getters
 * (Kotlin properties).
 *
 * One class serves many callbacks. kind selects the body, and receiver holds the receiver cast in
 * each case.
 */
public final class FragmentCallbacks extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public final int kind;

    /**
     * i4 is kept as kind; every other argument goes to the superclass unchanged.
     */
    public FragmentCallbacks(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.receiver;
        switch (this.kind) {
            case 2:
                InboxFragment inboxFragment3 = (InboxFragment) obj2;
                List list3 = InboxFragment.inboxFilters;
                // Search term, scope and loading flag feed SearchUiUpdater.
                Object collect3 = kotlinx.coroutines.flow.FlowKt.combine(inboxFragment3.createViewModel().getSearchTermFlow(), inboxFragment3.createViewModel().getSearchScopeFlow(), inboxFragment3.createViewModel().getSearchLoadingFlow(), new SearchUiUpdater(inboxFragment3, null)).collect(UnitLambda.ONE, (Continuation) obj);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : unit;
            case 3:
                InboxFragment inboxFragment4 = (InboxFragment) obj2;
                List list4 = InboxFragment.inboxFilters;
                // The array order lines up with the positional arguments that
                // SearchRowsContinuation casts: a list, a list, a Boolean, a SearchScope and a
                // Unit. Reordering or retyping these flows breaks those casts. accounts and
                // searchTypeFlow are joined into one value before entering the array.
                Object combined = kotlinx.coroutines.flow.FlowKt.combine(inboxFragment4.createViewModel().getPollingStateFlow(), inboxFragment4.createViewModel().getRawConversationsFlow(), inboxFragment4.createViewModel().getSearchLoadingFlow(), inboxFragment4.createViewModel().getSearchScopeFlow(), kotlinx.coroutines.flow.FlowKt.combine(inboxFragment4.createViewModel().accountsFlow, inboxFragment4.createViewModel().searchTypeFlow, new SuspendMapper(3, null, 1)), (Function6) new SearchRowsContinuation(inboxFragment4, null)).collect(UnitLambda.TWO, (Continuation) obj);
                // Any result other than the marker becomes Unit here, so the next check returns
                // either the marker or Unit.
                if (combined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combined = unit;
                }
                return combined == CoroutineSingletons.COROUTINE_SUSPENDED ? combined : unit;
            case 4:
                Conversation conversation = (Conversation) obj;
                // Cases 4 and 5 receive a non-null model object, not a continuation, and return
                // Unit.
                Intrinsics.checkNotNullParameter(conversation, "p0");
                InboxFragment.showRowSheet2((InboxFragment) obj2, conversation);
                return unit;
            case 5:
                MessageSearchHit messageSearchHit = (MessageSearchHit) obj;
                Intrinsics.checkNotNullParameter(messageSearchHit, "p0");
                androidx.fragment.app.Fragment inboxFragment5 = (InboxFragment) obj2;
                List list5 = InboxFragment.inboxFilters;
                // Handling the selected hit is passed to CoroutineLambda, so this callback returns
                // Unit at once.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(inboxFragment5.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineLambda(inboxFragment5, messageSearchHit, null, 9));
                return unit;
            default:
                throw new IllegalArgumentException("FragmentCallbacks: kind " + this.kind + " is not built (see the original)");
        }
    }
}
