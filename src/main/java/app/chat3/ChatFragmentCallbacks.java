/*
 * Handles the chat screen's callbacks through one Function1 whose integer kind picks the behavior.
 * A single class therefore serves the header tap, the chat options sheet, the connection banner,
 * the send button, media message taps, the attachment menu, the quick replies sheet, template
 * insertion and stopping a recording. Each branch casts its argument to the type that kind expects
 * (View, ChatMessage, AttachmentAction, a List of WaTemplate or a WaTemplate) and returns Unit.
 * The branches work on the held ChatFragment, its composer binding and the view model from its
 * createViewModel, starting background work as coroutines in that view model's scope. Some kinds
 * chain: kind 5 builds a kind 6 instance to receive loaded templates, and kind 6 builds a kind 7
 * instance that puts the chosen template into the composer.
 */
package app.chat3;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.request.SendMessageRequest;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.ChatCopy;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MessageKind;
import com.peltato.console.presentation.chat.ChatFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import a.ViewFinder;
import a3.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.coroutines.ChatCoroutine;
import kotlinx.coroutines.BuildersKt;
import app.dispatch2.ResultUtils;
import app.listeners.ClickActions;
import app.ui.handlers.ActionLambda;
import app.support.BindingTextWatcher;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.navigation.fragment.NavHostFragment;
import app.workspace.ClickActionHandler;
import app.workspace.MemberMatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.chat2.PhoneFormatter;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.ChatComposerBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ItemRowBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import app.avatar.ChatUtilsKt;
import app.avatar.RegionStatus;
import kotlin.jvm.internal.Ref;
import app.device.ConnectionState;
import app.device.DeviceUtils;
import app.account2.ChatTimeUtils;
import app.account2.Utils;
import app.inbox.ChatRowMapper;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class ChatFragmentCallbacks implements Function1 {

    /**
     * The screen every branch reads from and acts on. Its binding is cast to ChatComposerBinding
     * without a null check in several branches, so those kinds need the fragment's view to exist
     * when invoked.
     */
    public final ChatFragment fragment;
    /**
     * Picks the branch in invoke: 0 to 7 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int kind;

    public ChatFragmentCallbacks(ChatFragment chatFragment, int kind) {
        this.kind = kind;
        this.fragment = chatFragment;
    }

    /**
     * The argument is cast to whatever type the current kind expects, so passing a different type
     * for a kind fails with ClassCastException before any work is done.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // A tap only needs a non-null view; the view itself is otherwise unused.
                this.fragment.openChatDetails();
                return Unit.INSTANCE;
            }
            case 1: {
                // chat options sheet
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                Context context = this.fragment.requireContext();
                Conversation conversation = this.fragment.createViewModel().getConversation();
                Conversation current = this.fragment.createViewModel().getConversation();
                List<ChatCopy> siblings = current.getSiblings();
                // The sheet offers switching copies based on the conversation's siblings, falling
                // back to its own copies when there are no siblings; for example two siblings give
                // a size of 2 and enable the answer-as row.
                List<ChatCopy> copies = siblings.isEmpty() ? current.getCopies() : siblings;
                List listBuilder = CollectionsKt.createListBuilder();
                // The answer-as row is added only when the fragment has a loaded account list and
                // there is more than one copy; with one copy or null accounts the sheet starts at
                // the history row.
                if (this.fragment.accounts != null && copies.size() > 1) {
                    WaAccount account = this.fragment.createViewModel().getAccount();
                    // With no account on the view model the label becomes an empty string, so the
                    // subtitle still formats.
                    String str = account != null ? ChatUtilsKt.accountLabel(account, context) : null;
                    if (str == null) {
                        str = "";
                    }
                    String strU = this.fragment.getString(R.string.answer_as);
                    Intrinsics.checkNotNullExpressionValue(strU, "getString(...)");
                    String strV = this.fragment.getString(R.string.chat_answer_as_sub, str);
                    listBuilder.add(new SheetAction(R.drawable.ic_person_circle, strU, strV, new ChatActionHandler(this.fragment, 0), 4));
                }
                String strU2 = this.fragment.getString(R.string.all_history);
                Intrinsics.checkNotNullExpressionValue(strU2, "getString(...)");
                String strU3 = this.fragment.getString(R.string.chat_all_history_sub);
                listBuilder.add(new SheetAction(R.drawable.ic_history, strU2, strU3, new ChatActionHandler(this.fragment, 1), 4));
                String strU4 = this.fragment.getString(R.string.chat_search_in_chat);
                Intrinsics.checkNotNullExpressionValue(strU4, "getString(...)");
                // Search and details rows carry no subtitle, hence the null.
                listBuilder.add(new SheetAction(R.drawable.ic_search, strU4, null, new ChatActionHandler(this.fragment, 2), 12));
                String strU5 = this.fragment.getString(R.string.chat_details);
                Intrinsics.checkNotNullExpressionValue(strU5, "getString(...)");
                listBuilder.add(new SheetAction(R.drawable.ic_info, strU5, null, new ChatActionHandler(this.fragment, 3), 12));
                // The rows keep the order they were added: optional answer-as, then history,
                // search and details.
                List<SheetAction> actions = CollectionsKt.build(listBuilder);
                String phoneLabel = null;
                String phone = conversation.getPhone();
                // A formatted phone is shown under the title only for one-to-one chats that have a
                // phone; groups and chats without a phone get no subtitle.
                if (phone != null && !conversation.isGroup()) {
                    phoneLabel = PhoneFormatter.formatPhone(phone);
                }
                ActionSheets actionSheets = ActionSheets.instance;
                // The sheet title reuses whatever text the toolbar title currently shows.
                String title = ((ChatComposerBinding) this.fragment.binding).tvTitle.getText().toString();
                ActionSheets.showActionSheet(actionSheets, context, actions, null, new SheetHead(title, phoneLabel, 12), 20);
                return Unit.INSTANCE;
            }
            case 2: {
                // connection banner tapped
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ConnectionState state = this.fragment.createViewModel().connectionState;
                // Offline is compared by equality against its singleton, while a blocked state is
                // matched by type because it carries an action that decides where to navigate.
                if (Intrinsics.areEqual(state, Offline.INSTANCE)) {
                    this.fragment.getViewModel().reconnect();
                    ChatViewModel viewModel = this.fragment.createViewModel();
                    // Loading more is started only while the view model is active and hasMoreState
                    // reports more; setArchived(false) is called only in that case, right after
                    // the launch.
                    if (viewModel.isActive && ((Boolean) viewModel.hasMoreState.getValue()).booleanValue()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatCoroutine(25, null, viewModel));
                        viewModel.setArchived(false);
                    }
                } else if (state instanceof BlockedStateItem) {
                    WaAccount account2 = this.fragment.createViewModel().getAccount();
                    if (account2 != null) {
                        String id = account2.getId();
                        if (id != null) {
                            // SCAN_QR leads to the pairing screen and any other action to account
                            // details, both with the account id as arguments; with no account or
                            // no id the tap does nothing.
                            NavHostFragment.findNavController(this.fragment).navigate(((BlockedStateItem) state).action == RegionStatus.SCAN_QR ? R.id.pairFragment : R.id.accountDetailFragment, ChatTimeUtils.createAccountArgs(id), null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // send the typed message
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                String draft = ((ChatComposerBinding) this.fragment.binding).etMessage.getText().toString();
                HashMap<String, String> mentionNames = this.fragment.mentionNames;
                Set<Map.Entry<String, String>> entries = mentionNames.entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
                // Each mentionNames key found in the draft is replaced, case-sensitively, by @
                // plus its name, in the order SortComparator(0) gives; with key K mapped to Ana,
                // every K becomes @Ana.
                for (Map.Entry<String, String> entry : (List<Map.Entry<String, String>>) CollectionsKt.sortedWith(entries, new SortComparator(0))) {
                    Intrinsics.checkNotNull(entry);
                    String strComponent1 = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(strComponent1, "component1(...)");
                    String strComponent2 = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(strComponent2, "component2(...)");
                    draft = StringsKt.replace(draft, strComponent1, "@" + strComponent2, false);
                }
                // Mention ids stay empty unless the chat is a group whose member list is already
                // loaded and non-empty.
                List mentionIds = EmptyList.INSTANCE;
                if (this.fragment.createViewModel().getConversation().isGroup()) {
                    List members = (List) ((kotlinx.coroutines.flow.StateFlow) this.fragment.createViewModel().mediaItemsFlow).getValue();
                    if (!members.isEmpty()) {
                        if (ChatFragment.BROADCAST_MENTION_PATTERN.containsMatchIn(draft)) {
                            // mention every group member
                            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                            mentionIds = ids;
                            Iterator iterator = members.iterator();
                            while (iterator.hasNext()) {
                                ids.add(((WaGroupMember) iterator.next()).getWaId());
                            }
                        } else {
                            // Otherwise each LONG_NUMBER_MENTION_PATTERN match is resolved against
                            // the members by MemberMatcher; matches it maps to null are dropped,
                            // and ChatRowMapper turns the rest into ids.
                            Sequence matches = SequencesKt.mapNotNull(ChatFragment.LONG_NUMBER_MENTION_PATTERN.findAll(draft, 0), new MemberMatcher(members, 1));
                            ChatRowMapper mapper = new ChatRowMapper(6);
                            Sequence source = SequencesKt.map(matches, mapper);
                            Iterator iterator = source.iterator();
                            // Collects the lazy sequence: no element keeps the empty list, one
                            // gives a single-element list, and more are copied into an ArrayList
                            // in match order.
                            if (iterator.hasNext()) {
                                Object first = iterator.next();
                                if (!iterator.hasNext()) {
                                    mentionIds = CollectionsKt.listOf(first);
                                } else {
                                    ArrayList ids = new ArrayList<>();
                                    ids.add(first);
                                    while (iterator.hasNext()) {
                                        ids.add(iterator.next());
                                    }
                                    mentionIds = ids;
                                }
                            }
                        }
                    }
                }
                ChatViewModel chatViewModel = this.fragment.createViewModel();
                Intrinsics.checkNotNullParameter(draft, "draft");
                // The text is trimmed after mention substitution, so a whitespace-only draft is
                // never sent, while the mention patterns above saw the untrimmed draft.
                String string = StringsKt.trim((CharSequence) draft).toString();
                // Sending needs non-blank text, no send already in progress and a connection; if
                // any check fails nothing is sent and both the draft and mentionNames stay as they
                // were.
                if (string.length() != 0 && !((Boolean) chatViewModel.sendingState.getValue()).booleanValue() && chatViewModel.isConnected()) {
                    // The typing indicator is set to paused before the message goes out.
                    chatViewModel.sendTypingState("paused");
                    String waChatId = chatViewModel.getConversation().getWaChatId();
                    if (mentionIds.isEmpty()) {
                        // An empty id list is turned into null, so the request carries no mention
                        // field at all instead of an empty list.
                        mentionIds = null;
                    }
                    SendMessageRequest sendMessageRequest = new SendMessageRequest(waChatId, "text", string, null, null, null, null, 0, null, null, mentionIds, 1016, null);
                    // A local TEXT message built from the same text is passed together with the
                    // request to sendMessage.
                    chatViewModel.sendMessage(chatViewModel.createTempMessage(MessageKind.TEXT, "chat", string), sendMessageRequest, null);
                    // The composer and the mention map are cleared only after a message was handed
                    // to the view model.
                    Editable text = ((ChatComposerBinding) this.fragment.binding).etMessage.getText();
                    if (text != null) {
                        text.clear();
                    }
                    this.fragment.mentionNames.clear();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ChatMessage message = (ChatMessage) obj;
                Intrinsics.checkNotNullParameter(message, "message");
                String mediaId = message.getMediaId();
                // Messages without a media id are ignored; otherwise the media task for that id
                // runs in the view model's scope.
                if (mediaId != null) {
                    ChatViewModel viewModel = this.fragment.createViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatTaskRunner(viewModel, mediaId, null, 2));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // attachment menu item chosen
                AttachmentAction item = (AttachmentAction) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                // Maps the menu item by ordinal: gallery, camera, file, location, contact and
                // quick replies in that order.
                switch (item.ordinal()) {
                    case 0: {
                        // Opens the system photo picker limited to images and videos; the result
                        // goes to the fragment's mediaPicker callback.
                        PickVisualMediaRequest request = androidx.activity.result.PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE);
                        this.fragment.mediaPicker.launch(request);
                        break;
                    }
                    case 1: {
                        ActionSheets actionSheets = ActionSheets.instance;
                        Context context = this.fragment.requireContext();
                        String strU6 = this.fragment.getString(R.string.attach_photo);
                        Intrinsics.checkNotNullExpressionValue(strU6, "getString(...)");
                        String strU7 = this.fragment.getString(R.string.attach_video);
                        Intrinsics.checkNotNullExpressionValue(strU7, "getString(...)");
                        // Camera opens a second sheet with photo and video rows, handled by
                        // ChatActionHandler kinds 5 and 6.
                        ActionSheets.showActionSheet(actionSheets, context, CollectionsKt.listOf(new SheetAction(R.drawable.ic_camera, strU6, null, new ChatActionHandler(this.fragment, 5), 28), new SheetAction(R.drawable.ic_videocam, strU7, null, new ChatActionHandler(this.fragment, 6), 28)), null, null, 28);
                        break;
                    }
                    case 2:
                        // The document picker is given a wildcard MIME type so any file can be
                        // chosen.
                        this.fragment.filePicker.launch(new String[]{"*/*"});
                        break;
                    case 3: {
                        // any granted location permission is enough to open the picker
                        List<String> permissions = CollectionsKt.listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                        if (!permissions.isEmpty()) {
                            Iterator<String> it = permissions.iterator();
                            while (it.hasNext()) {
                                if (DeviceUtils.checkSelfPermission(this.fragment.requireContext(), it.next()) == 0) {
                                    this.fragment.showLocationPicker();
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                        // Reached only when neither location permission is granted; both are
                        // requested together through the fragment's launcher.
                        this.fragment.locationPermissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                        break;
                    }
                    case 4: {
                        // contact picker sheet
                        Context context = this.fragment.requireContext();
                        String chatId = this.fragment.createViewModel().getConversation().getId();
                        ChatViewModel chatViewModel = this.fragment.createViewModel();
                        ChatViewModel contactViewModel = this.fragment.createViewModel();
                        // A function reference to ChatViewModel.sendContact(String, String) bound
                        // to the view model; the chat list and the send-number button both share
                        // it.
                        ContactShareFunction contactShareFunction = new ContactShareFunction(2, contactViewModel, ChatViewModel.class, "sendContact", "sendContact(Ljava/lang/String;Ljava/lang/String;)V", 0, 0, 1);
                        Intrinsics.checkNotNullParameter(chatId, "currentChatId");
                        BottomSheetDialog dialog = new BottomSheetDialog(context);
                        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
                        // The sheet layout is inflated without a parent and becomes the dialog's
                        // content view further down.
                        View root = LayoutInflater.from(context).inflate(R.layout.sheet_contact, null, false);
                        // missingId is set to each id just before it is looked up, so when a
                        // lookup returns null the exception below names that missing view.
                        int missingId = R.id.btnSendNumber;
                        TextView sendNumberButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.btnSendNumber);
                        if (sendNumberButton != null) {
                            missingId = R.id.etPhone;
                            EditText phoneInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.etPhone);
                            if (phoneInput != null) {
                                missingId = R.id.etSearch;
                                EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.etSearch);
                                if (searchInput != null) {
                                    missingId = R.id.header;
                                    View headerView = androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.header);
                                    if (headerView != null) {
                                        ActionRowBinding header = ActionRowBinding.bind(headerView);
                                        missingId = R.id.progress;
                                        ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.progress);
                                        if (progress != null) {
                                            missingId = R.id.rvChats;
                                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.rvChats);
                                            if (recyclerView != null) {
                                                LinearLayout sheetRoot = (LinearLayout) root;
                                                // All looked-up views are gathered into one binding
                                                // that the watchers and click listener share.
                                                ItemActionBinding sheetBinding = new ItemActionBinding(sheetRoot, sendNumberButton, phoneInput, searchInput, header, progress, recyclerView);
                                                String string2 = context.getString(R.string.contact_title);
                                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                                ViewFinder.setupHeader(header, string2, dialog);
                                                // The chat list starts empty, and the same Ref
                                                // holder goes to the search watcher and to
                                                // ClickActionHandler, so both work on one shared
                                                // list reference.
                                                Ref.ObjectRef chats = new Ref.ObjectRef();
                                                chats.element = EmptyList.INSTANCE;
                                                ActionLambda onChatPicked = new ActionLambda(contactShareFunction, 21, dialog);
                                                // Picking a chat in the list goes through
                                                // ActionLambda with the sendContact reference and
                                                // the dialog.
                                                PickChatAdapter pickChatAdapter = new PickChatAdapter(false, onChatPicked);
                                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                recyclerView.setAdapter(pickChatAdapter);
                                                searchInput.addTextChangedListener(new TextChangeHandler(sheetBinding, pickChatAdapter, chats, context, 0));
                                                phoneInput.addTextChangedListener(new BindingTextWatcher(13, sheetBinding));
                                                sendNumberButton.setOnClickListener(new ActionClickListener(sheetBinding, contactShareFunction, dialog, 1));
                                                ClickActionHandler clickActionHandler = new ClickActionHandler(chats, sheetBinding, chatId, pickChatAdapter, context);
                                                // Conversations load in the view model's scope while
                                                // the sheet is shown right away; the result goes to
                                                // clickActionHandler, which also holds the current
                                                // chat id and the adapter.
                                                BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConversationsLoadContinuation(chatViewModel, clickActionHandler, null));
                                                dialog.setContentView(sheetRoot);
                                                dialog.show();
                                                return Unit.INSTANCE;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when one of the required views is absent from the inflated
                        // layout.
                        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                    }
                    case 5: {
                        // load quick replies of the current workspace
                        WorkspaceSummary summary = (WorkspaceSummary) ((kotlinx.coroutines.flow.StateFlow) this.fragment.getMainViewModel().getCurrentWorkspace()).getValue();
                        // With no current workspace the id is null and is passed on as null.
                        String workspaceId = summary != null ? summary.getId() : null;
                        ChatViewModel viewModel = this.fragment.createViewModel();
                        // A kind 6 instance receives the loaded templates and shows the quick
                        // replies sheet.
                        ChatFragmentCallbacks chatFragmentCallbacks = new ChatFragmentCallbacks(this.fragment, 6);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.lifecycle.p0_2(viewModel, workspaceId, chatFragmentCallbacks, null, 12));
                        break;
                    }
                    default:
                        // Any ordinal above 5 has no branch and throws.
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // quick replies sheet
                List<WaTemplate> templates = (List) obj;
                Intrinsics.checkNotNullParameter(templates, "templates");
                // When the fragment's view is gone the loaded templates are dropped and no sheet is shown.
                if (this.fragment.binding != null) {
                    Context context = this.fragment.requireContext();
                    // A chosen template goes to kind 7, which writes it into the composer; the
                    // manage button uses ChatActionHandler kind 7.
                    ChatFragmentCallbacks onTemplatePicked = new ChatFragmentCallbacks(this.fragment, 7);
                    ChatActionHandler chatActionHandler = new ChatActionHandler(this.fragment, 7);
                    BottomSheetDialog dialog = new BottomSheetDialog(context);
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    View root = layoutInflater.inflate(R.layout.sheet_quick_replies, null, false);
                    // As in the contact sheet, missingId tracks the view currently being looked up
                    // so the exception names the absent one.
                    int missingId = R.id.btnManage;
                    MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.btnManage);
                    if (materialButton != null) {
                        missingId = R.id.etSearch;
                        EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.etSearch);
                        if (searchInput != null) {
                            missingId = R.id.layoutItems;
                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.layoutItems);
                            if (linearLayout != null) {
                                missingId = R.id.tvEmpty;
                                TextView emptyView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
root, R.id.tvEmpty);
                                if (emptyView != null) {
                                    LinearLayout sheetRoot = (LinearLayout) root;
                                    ItemRowBinding sheetBinding = new ItemRowBinding(sheetRoot, materialButton, searchInput, linearLayout, emptyView, 1);
                                    // Templates are sorted once, and both the first render and
                                    // every search re-render use this sorted list.
                                    List sortedTemplates = CollectionsKt.sortedWith(templates, new SortComparator(3));
                                    searchInput.addTextChangedListener(new SearchTextWatcher2(sheetBinding, sortedTemplates, layoutInflater, context, dialog, onTemplatePicked));
                                    // The first render uses an empty query, so it starts with the
                                    // full sorted list.
                                    ResultUtils.renderTemplates(sheetBinding, sortedTemplates, layoutInflater, context, dialog, onTemplatePicked, "");
                                    materialButton.setOnClickListener(new ClickActions(dialog, 12, chatActionHandler));
                                    dialog.setContentView(sheetRoot);
                                    // State 3 is BottomSheetBehavior's expanded state; with
                                    // collapsed skipped, dragging down hides the sheet instead of
                                    // leaving it half open.
                                    dialog.getBehavior().setState(3);
                                    dialog.getBehavior().setSkipCollapsed(true);
                                    dialog.show();
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                    }
                    // Reached only when one of the four required views is missing.
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // insert the picked template into the draft
                WaTemplate template = (WaTemplate) obj;
                Intrinsics.checkNotNullParameter(template, "it");
                String body = template.getBody();
                String draft = ((ChatComposerBinding) this.fragment.binding).etMessage.getText().toString();
                Intrinsics.checkNotNullParameter(draft, "draft");
                Intrinsics.checkNotNullParameter(body, "body");
                // When StringsKt.isBlank accepts the draft, the template body replaces it entirely. Otherwise
                // the body is appended to the draft.
                if (!StringsKt.isBlank(draft)) {
                    if (draft.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    // When Utils.isSpace accepts the draft's last char the body is joined
                    // directly, otherwise with one space; "Hi" plus "Thanks" gives "Hi Thanks",
                    // and so does "Hi " plus "Thanks". The result is then written to the composer
                    // with the cursor at its end and focus requested.
                    body = Utils.isSpace(draft.charAt(StringsKt.getLastIndex(draft))) ? draft.concat(body) : StringUtils.concat(draft, " ", body);
                }
                ((ChatComposerBinding) this.fragment.binding).etMessage.setText(body);
                ((ChatComposerBinding) this.fragment.binding).etMessage.setSelection(body.length());
                ((ChatComposerBinding) this.fragment.binding).etMessage.requestFocus();
                return Unit.INSTANCE;
            }
            default: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // Every kind outside 0 to 7 lands here and calls stopRecording with true.
                this.fragment.stopRecording(true);
                return Unit.INSTANCE;
            }
        }
    }
}
