/*
 * Routes one Function1 entry point to a behaviour chosen by the kind fixed at construction,
 * casting the bound receiver to the screen type that branch expects. Most branches treat the
 * argument as a Continuation and start collecting view-model flows for MainActivity, MainFragment
 * or one of the more-section fragments. They do this either inline, with combine, merge or a plain
 * collect, or by handing off to the screen's own collection method. Kind 22 instead takes a
 * contact entry and builds, wires, stores and shows a rename bottom sheet on ContactsFragment,
 * returning Unit at once. Inline collecting branches return the suspension marker while parked and
 * Unit once collection completes.
 */
package app.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.account2.AppHelpers;
import app.account2.WorkspaceSuspendLambda2;
import app.account2.FlowCollectorAdapter;
import app.avatar.ChatUtilsKt;
import app.chats.ApiKeyDetailCollector;
import app.chats.ApiKeysRenderer;
import app.chats.BroadcastClickHandler;
import app.chats.BroadcastComposeHandler;
import app.chats.ContactsUiEventHandler;
import app.chats.WrappedFlowCollector;
import app.click.ClickBinder;
import app.combine.CombinePairLambda;
import app.inbox.InboxSuspendLambda;
import app.login.LoginRememberSuspendLambda;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.FieldSheetBinding;
import app.workspace.ClickHandler;
import app.workspace.DismissClearListener;
import app.workspace.DismissClickListener;
import app.workspace.MultiTextWatcher;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAddressBookEntry;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.main.MainActivity;
import com.peltato.console.presentation.main.MainFragment;
import com.peltato.console.presentation.more.AboutFragment;
import com.peltato.console.presentation.more.ApiKeyDetailFragment;
import com.peltato.console.presentation.more.ApiKeysFragment;
import com.peltato.console.presentation.more.BroadcastComposeFragment;
import com.peltato.console.presentation.more.BroadcastFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.more.HelpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference whose target is selected by kind.
public final class PairTarget extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch taken by invoke: values 0 to 28 have explicit cases, and any other value
     * falls through to the default HelpFragment tickets branch.
     */
    public final int kind;

    /**
     * Hands the reference metadata to FunctionReferenceImpl and records kind, which alone decides
     * what invoke does with the bound receiver.
     */
    public PairTarget(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) receiver;
                Set set = MainActivity.authScreenIds;
                Channel repository = mainActivity.getViewModel().repository;
                // receiveAsFlow hands each channel element to one collector only, so items taken
                // here are not seen by any other collector of the same channel.
                Flow channelFlow = FlowKt.receiveAsFlow(repository);
                MainViewModel viewModel = mainActivity.getViewModel();
                Object collect = channelFlow.collect(new FlowCollectorAdapter(viewModel, 1), (Continuation) continuation);
                // Returning the suspension marker tells the caller to wait for resumption; a
                // collection that finished without suspending is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            case 1:
                MainActivity.access$collectAuthState((MainActivity) receiver, (Continuation) continuation);
                // The delegated method's return value is not examined here; this branch always
                // reports suspension to its caller.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                MainActivity.access$collectNavigationState((MainActivity) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                MainActivity mainActivity2 = (MainActivity) receiver;
                Set set2 = MainActivity.authScreenIds;
                // combine waits until all three flows have emitted once, then re-emits through the
                // lambda with the latest values whenever any of them changes.
                Object collect2 = FlowKt.combine(mainActivity2.getViewModel().accountsFlow, mainActivity2.getViewModel().tabsFlow, mainActivity2.getViewModel().workspaceFlow, new InboxSuspendLambda(4, null, 1)).collect(new ActivityCallback(mainActivity2, 3), (Continuation) continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : unit;
            case 4:
                MainActivity mainActivity3 = (MainActivity) receiver;
                Set set3 = MainActivity.authScreenIds;
                // Same three-way combine shape as kind 3, over unread, active and accounts flows,
                // delivered to a different ActivityCallback variant.
                Object collect3 = FlowKt.combine(mainActivity3.getViewModel().unreadFlow, mainActivity3.getViewModel().activeFlow, mainActivity3.getViewModel().accountsFlow, new WorkspaceSuspendLambda2(4, null, 1)).collect(new ActivityCallback(mainActivity3, 9), (Continuation) continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : unit;
            case 5:
                MainActivity mainActivity4 = (MainActivity) receiver;
                Set set4 = MainActivity.authScreenIds;
                Object collect4 = mainActivity4.getViewModel().messagesFlow.collect(new ActivityCallback(mainActivity4, 10), (Continuation) continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : unit;
            case 6:
                MainActivity mainActivity5 = (MainActivity) receiver;
                Set set5 = MainActivity.authScreenIds;
                StateFlow stateFlow = mainActivity5.getViewModel().workspaceFlow;
                StateFlow stateFlow2 = mainActivity5.getViewModel().tabFlow;
                LoginRememberSuspendLambda loginRememberSuspendLambda = new LoginRememberSuspendLambda(3, null, 1);
                ActivityCallback activityCallback = new ActivityCallback(mainActivity5, 0);
                Flow[] flowArr = {stateFlow, stateFlow2};
                // Two-flow combine: the collector sees a new value each time either the workspace
                // or the tab flow changes, after both have produced a first value.
                Object combine = FlowKt.combine(flowArr[0], flowArr[1], (Function3) loginRememberSuspendLambda).collect(activityCallback, (Continuation) continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A completed collection is folded to Unit here, so the return below yields only
                // the suspension marker or Unit.
                if (combine != coroutineSingletons) {
                    combine = unit;
                }
                return combine == coroutineSingletons ? combine : unit;
            case 7:
                MainActivity mainActivity6 = (MainActivity) receiver;
                Set set6 = MainActivity.authScreenIds;
                Object collect5 = FlowKt.combine(mainActivity6.getViewModel().chatsFlow, mainActivity6.getViewModel().linkedFlow, mainActivity6.getViewModel().activeFlow, new InboxSuspendLambda(4, null, 2)).collect(new ActivityCallback(mainActivity6, 6), (Continuation) continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : unit;
            case 8:
                MainFragment mainFragment = (MainFragment) receiver;
                // MainTabCollector receives every item of tabRequests for as long as this
                // collection runs.
                Object collect6 = mainFragment.getViewModel().tabRequests.collect(new MainTabCollector(mainFragment, 1), (Continuation) continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : unit;
            case 9:
                MainFragment.access$collectTabRequests((MainFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 10:
                AboutFragment aboutFragment = (AboutFragment) receiver;
                StateFlow stateFlow3 = aboutFragment.getViewModel().versionFlow;
                StateFlow stateFlow4 = aboutFragment.getViewModel().linksFlow;
                CombinePairLambda combinePairLambda = new CombinePairLambda(3, null, 6);
                dc.u_2 lambdaBody = new dc.u_2(21, aboutFragment);
                Flow[] flowArr2 = {stateFlow3, stateFlow4};
                // Same two-flow combine and Unit folding as kind 6, here over the version and
                // links flows.
                Object combine2 = FlowKt.combine(flowArr2[0], flowArr2[1], (Function3) combinePairLambda).collect(lambdaBody, (Continuation) continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (combine2 != coroutineSingletons2) {
                    combine2 = unit;
                }
                return combine2 == coroutineSingletons2 ? combine2 : unit;
            case 11:
                ApiKeyDetailFragment apiKeyDetailFragment = (ApiKeyDetailFragment) receiver;
                StateFlow stateFlow5 = apiKeyDetailFragment.createViewModel().nameFlow;
                WrappedFlowCollector wrappedFlowCollector = new WrappedFlowCollector(stateFlow5, 0);
                StateFlow stateFlow6 = apiKeyDetailFragment.createViewModel().scopeFlow;
                Flow[] flowArr3 = {wrappedFlowCollector, new WrappedFlowCollector(stateFlow6, 1)};
                // merge interleaves the two wrapped flows in arrival order without pairing them as
                // combine would, and buffer places a channel between the merged stream and the
                // collector.
                Object collect7 = FlowKt.buffer(FlowKt.merge(flowArr3), -1, BufferOverflow.SUSPEND).collect(new ApiKeyDetailCollector(apiKeyDetailFragment, 1), (Continuation) continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : unit;
            case 12:
                ApiKeyDetailFragment apiKeyDetailFragment2 = (ApiKeyDetailFragment) receiver;
                // Uses the same collector class as kind 11 with variant 0, so detail state and
                // one-off events arrive at separate handlers on the fragment.
                Object collect8 = apiKeyDetailFragment2.createViewModel().eventFlow.collect(new ApiKeyDetailCollector(apiKeyDetailFragment2, 0), (Continuation) continuation);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : unit;
            case 13:
                ApiKeysFragment apiKeysFragment = (ApiKeysFragment) receiver;
                // Four state flows from the same view model are merged below, each wrapped with
                // variant 2.
                Iterable listOf = CollectionsKt.listOf(new StateFlow[]{apiKeysFragment.createViewModel().keysFlow, apiKeysFragment.createViewModel().filterFlow, apiKeysFragment.createViewModel().errorFlow, apiKeysFragment.createViewModel().selectionFlow});
                // collectionSizeOrDefault returns the real size, 4, because listOf yields a
                // Collection; the default 10 applies only to non-collection iterables.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
                for (StateFlow flowSource : (Iterable<StateFlow>) listOf) {
                    arrayList.add(new WrappedFlowCollector(flowSource, 2));
                }
                // Converts the wrapped list to a Flow array so it can be passed to the vararg
                // merge; Arrays.copyOf makes a fresh array of the same length.
                Object[] array = arrayList.toArray(new Flow[0]);
                Flow[] flowArr4 = (Flow[]) array;
                // Every emission from any of the four flows reaches ApiKeysRenderer variant 1,
                // with no pairing between them.
                Object collect9 = FlowKt.buffer(FlowKt.merge((Flow[]) Arrays.copyOf(flowArr4, flowArr4.length)), -1, BufferOverflow.SUSPEND).collect(new ApiKeysRenderer(apiKeysFragment, 1), (Continuation) continuation);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : unit;
            case 14:
                ApiKeysFragment apiKeysFragment2 = (ApiKeysFragment) receiver;
                Object collect10 = apiKeysFragment2.createViewModel().eventFlow.collect(new ApiKeysRenderer(apiKeysFragment2, 0), (Continuation) continuation);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : unit;
            case 15:
                // Hands off to the fragment's effects collector and always reports suspension,
                // like kinds 1 and 2.
                BroadcastComposeFragment.access$collectEffects((BroadcastComposeFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 16:
                BroadcastComposeFragment broadcastComposeFragment = (BroadcastComposeFragment) receiver;
                StateFlow stateFlow7 = broadcastComposeFragment.createViewModel().pendingFlow;
                StateFlow stateFlow8 = broadcastComposeFragment.createViewModel().statusFlow;
                CombinePairLambda combinePairLambda2 = new CombinePairLambda(3, null, 7);
                BroadcastComposeHandler broadcastComposeHandler = new BroadcastComposeHandler(broadcastComposeFragment, 0);
                Flow[] flowArr5 = {stateFlow7, stateFlow8};
                // Emits only after both pending and status have values, then on every change of
                // either; a finished collection is folded to Unit.
                Object combine3 = FlowKt.combine(flowArr5[0], flowArr5[1], (Function3) combinePairLambda2).collect(broadcastComposeHandler, (Continuation) continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (combine3 != coroutineSingletons3) {
                    combine3 = unit;
                }
                return combine3 == coroutineSingletons3 ? combine3 : unit;
            case 17:
                BroadcastComposeFragment.access$collectPending((BroadcastComposeFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 18:
                BroadcastComposeFragment broadcastComposeFragment3 = (BroadcastComposeFragment) receiver;
                // One-off events go to BroadcastComposeHandler variant 1, while kind 16 uses
                // variant 0 for the combined state.
                Object collect11 = broadcastComposeFragment3.createViewModel().eventFlow.collect(new BroadcastComposeHandler(broadcastComposeFragment3, 1), (Continuation) continuation);
                return collect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect11 : unit;
            case 19:
                BroadcastFragment.access$collectRender((BroadcastFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 20:
                BroadcastFragment broadcastFragment = (BroadcastFragment) receiver;
                StateFlow stateFlow9 = broadcastFragment.createViewModel().recipientFlow;
                WrappedFlowCollector wrappedFlowCollector2 = new WrappedFlowCollector(stateFlow9, 3);
                StateFlow stateFlow10 = broadcastFragment.createViewModel().statusFlow;
                Flow[] flowArr6 = {wrappedFlowCollector2, new WrappedFlowCollector(stateFlow10, 4)};
                // Recipient and status updates are merged in arrival order, with wrapper variants
                // 3 and 4, and handled by BroadcastClickHandler variant 1.
                Object collect12 = FlowKt.buffer(FlowKt.merge(flowArr6), -1, BufferOverflow.SUSPEND).collect(new BroadcastClickHandler(broadcastFragment, 1), (Continuation) continuation);
                return collect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect12 : unit;
            case 21:
                BroadcastFragment broadcastFragment2 = (BroadcastFragment) receiver;
                Object collect13 = broadcastFragment2.createViewModel().eventFlow.collect(new BroadcastClickHandler(broadcastFragment2, 0), (Continuation) continuation);
                return collect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect13 : unit;
            case 22:
                // Opens the bottom sheet for renaming a contact.
                WaAddressBookEntry waAddressBookEntry = (WaAddressBookEntry) continuation;
                // Fails fast on a null entry before any view is created.
                Intrinsics.checkNotNullParameter(waAddressBookEntry, "p0");
                ContactsFragment contactsFragment = (ContactsFragment) receiver;
                contactsFragment.getClass();
                // The current display name seeds the input; a null or blank name becomes "", which
                // also suppresses the remove-name row further down.
                String nonBlankOrNull = AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName());
                if (nonBlankOrNull == null) {
                    nonBlankOrNull = "";
                }
                BottomSheetDialog dialog = new BottomSheetDialog(contactsFragment.requireContext());
                LayoutInflater layoutInflater = contactsFragment.getLayoutInflater();
                FieldSheetBinding from = FieldSheetBinding.inflate(layoutInflater);
                ViewGroup viewGroup = from.root;
                FieldRowBinding from2 = from.field;
                TextView textView = from.titleText;
                String formatContactNumber = AppHelpers.formatContactNumber(waAddressBookEntry);
                // Title fallback order is formatted number, display name, WhatsApp name, push
                // name, then the unknown_contact string; for example, no number, blank display
                // name and waName "X" gives a title built from "X".
                if (formatContactNumber == null) {
                    formatContactNumber = AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName());
                    if (formatContactNumber == null) {
                        formatContactNumber = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName());
                        if (formatContactNumber == null) {
                            formatContactNumber = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
                        }
                    }
                    if (formatContactNumber == null) {
                        formatContactNumber = contactsFragment.getString(R.string.unknown_contact);
                        Intrinsics.checkNotNullExpressionValue(formatContactNumber, "getString(...)");
                    }
                }
                textView.setText(contactsFragment.getString(R.string.p4_contacts_rename_title, formatContactNumber));
                // The workspace is read once when the sheet opens, so a later workspace change
                // does not update this subtitle.
                WorkspaceSummary value = (WorkspaceSummary) ((MutableStateFlow) contactsFragment.getViewModel().workspaceStore.workspaceState).getValue();
                String name = value != null ? value.getName() : null;
                String nonBlankOrNull2 = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName());
                if (nonBlankOrNull2 == null) {
                    nonBlankOrNull2 = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
                }
                // filterNotNull drops the WhatsApp-name part when neither waName nor pushname is
                // set, and limit -1 means no truncation; with no workspace and no such name, only
                // the plain subtitle string remains.
                from.subtitleText.setText(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{name != null ? contactsFragment.getString(R.string.p4_contacts_rename_sub, name) : contactsFragment.getString(R.string.p4_contacts_rename_sub_plain), nonBlankOrNull2 != null ? contactsFragment.getString(R.string.p4_contacts_rename_wa_name, nonBlankOrNull2) : null}), " ", "", "", -1, "...", null));
                from2.labelText.setText(R.string.contacts_display_name);
                EditText editText = from2.input;
                // The length filter caps the display name at 64 characters while the user types or
                // pastes.
                editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(64)});
                editText.setInputType(8193);
                editText.setText(nonBlankOrNull);
                // Places the cursor after the seeded name so typing appends rather than inserting
                // at the start.
                editText.setSelection(editText.getText().length());
                from2.counter.setVisibility(0);
                // The watcher receives the binding, the fragment and the original name, so later
                // edits can be judged against the starting value.
                editText.addTextChangedListener(new MultiTextWatcher(from, contactsFragment, nonBlankOrNull, 3));
                // Runs the same state update once before any typing, so the sheet opens already
                // reflecting the seeded name.
                ContactsFragment.access$updateRenameState(from, contactsFragment, nonBlankOrNull);
                // The remove-name row exists only when the contact currently has a non-blank
                // display name to clear.
                if (nonBlankOrNull.length() > 0) {
                    TextView textView2 = new TextView(contactsFragment.requireContext());
                    textView2.setText(R.string.p4_contacts_remove_name);
                    textView2.setTextColor(textView2.getContext().getColor(R.color.muted_foreground));
                    textView2.setTextSize(14.0f);
                    Context context = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // Minimum height of 48dp is converted to pixels for this context's density.
                    textView2.setMinHeight(ChatUtilsKt.dpToPx(context, 48));
                    textView2.setGravity(16);
                    textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0);
                    Context context2 = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    textView2.setCompoundDrawablePadding(ChatUtilsKt.dpToPx(context2, 8));
                    textView2.setBackgroundResource(android.R.drawable.list_selector_background);
                    // The handler receives the entry and the dialog, so the remove action can act
                    // on this contact and close the sheet.
                    ClickBinder.bind(textView2, new ClickHandler(contactsFragment, waAddressBookEntry, dialog, 14));
                    textView2.setCompoundDrawableTintList(ColorStateList.valueOf(contactsFragment.requireContext().getColor(R.color.muted_foreground)));
                    // Inserts the row directly after the input field row; indexOfChild plus one
                    // keeps it below the field even if the layout gains views above it.
                    viewGroup.addView(textView2, viewGroup.indexOfChild(from2.root) + 1);
                }
                // Cancel only dismisses the dialog, so the dismiss listener below still runs.
                from.cancelButton.setOnClickListener(new DismissClickListener(dialog, 15));
                // Save is bound with the binding, fragment and entry, so it reads the edited text
                // from this sheet for this contact.
                ClickBinder.bind(from.saveButton, new ClickHandler(from, contactsFragment, waAddressBookEntry, 15));
                // The content is set before the getBehavior() calls below.
                dialog.setContentView(viewGroup);
                // Opens the sheet in a fixed state, and skipCollapsed keeps dragging down from
                // passing through a collapsed stop.
                dialog.getBehavior().setState(3);
                dialog.getBehavior().setSkipCollapsed(true);
                // The dismiss listener gets the fragment and this dialog, and is set before show
                // so every way of closing the sheet reaches it.
                dialog.setOnDismissListener(new DismissClearListener(contactsFragment, dialog, 5));
                // Stored on the fragment before show so watchers, handlers and the dismiss
                // listener can find the live dialog and binding.
                contactsFragment.renameDialog = dialog;
                contactsFragment.renameBinding = from;
                dialog.show();
                // Focus is requested after show, once the input is attached to a visible window.
                from2.input.requestFocus();
                // This branch does not suspend, so it returns Unit directly.
                return unit;
            case 23:
                // Delegates to the fragment's workspace-state collector and always reports
                // suspension.
                ContactsFragment.access$collectWorkspaceState((ContactsFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 24:
                // Delegates to the fragment's effects collector and always reports suspension.
                ContactsFragment.access$collectEffects((ContactsFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 25:
                // Delegates to the fragment's open-chat collector and always reports suspension.
                ContactsFragment.access$collectOpenChat((ContactsFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 26:
                ContactsFragment contactsFragment2 = (ContactsFragment) receiver;
                // Collects openChatFlow inline into ContactsUiEventHandler variant 1, parallel to
                // the delegated collector of kind 25.
                Object collect14 = contactsFragment2.createViewModel().openChatFlow.collect(new ContactsUiEventHandler(contactsFragment2, 1), (Continuation) continuation);
                return collect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect14 : unit;
            case 27:
                ContactsFragment contactsFragment3 = (ContactsFragment) receiver;
                // One-off events go to ContactsUiEventHandler variant 0 for as long as collection
                // runs.
                Object collect15 = contactsFragment3.createViewModel().eventFlow.collect(new ContactsUiEventHandler(contactsFragment3, 0), (Continuation) continuation);
                return collect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect15 : unit;
            case 28:
                // Delegates to the help screen's accounts collector and always reports suspension.
                HelpFragment.access$collectAccountsFlow((HelpFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                // Reached for any kind other than 0 to 28, so an out-of-range kind ends up
                // collecting help tickets on a HelpFragment receiver.
                HelpFragment.access$collectTicketsFlow((HelpFragment) receiver, (Continuation) continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
