/*
 * Runs one of several screen actions as a no-argument Kotlin function, chosen by kind when
 * invoke() is called. The three Object slots carry different things per case: a fragment, a
 * Context or a list, plus the data the action needs. Each case casts them back to the types it
 * expects, so the constructor arguments must match the kind. Cases build option or confirm sheets,
 * launch ViewModel work, copy text, or navigate. All of them return Unit.
 */
package app.workspace;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.account2.ActionLambda;
import app.account2.ViewUtils;
import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.avatar.TextChangeListener;
import app.chat2.PhoneNumbers;
import app.chat3.ActionClickListener;
import app.chat3.ActionSheets;
import app.chat3.MessageEditHandler;
import app.chatdetails.ChatDetailsCallback;
import app.chatdetails.GroupMemberAction;
import chats.BroadcastComposeViewModel;
import app.chats.SheetOption;
import app.inbox.InboxMenuAction;
import app.inbox.InboxRefreshJob;
import app.inbox.InboxViewModel;
import app.inbox.UnreadCountJob;
import app.support.SubmitTicketContinuation;
import app.ui.binding.ActionRowBinding;
import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGatewayOption;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.response.WorkspaceEventPage;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.ChatArgs;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.presentation.chat.ChatFragment;
import com.peltato.console.presentation.chat.QuickRepliesFragment;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.inbox.InboxFragment;
import com.peltato.console.presentation.more.BroadcastComposeFragment;
import com.peltato.console.presentation.workspace.WorkspaceActivityFragment;
import com.peltato.console.presentation.workspace.WorkspaceFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import androidx.navigation.NavController;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.Gson;
import androidx.core.os.BundleKt;

// kind selects which of the bundled UI actions runs.
public final class WorkspaceDialogAction implements Function0 {
    /**
     * Holds the fragment for most kinds, but a Context in cases 2, 4, 6 and 9 and the gateway list
     * in case 7.
     */
    public final Object fragment;
    public final Object summary;
    public final Object text;
    /**
     * Chooses the branch in invoke(). 0 to 10 each have a case, and any other value falls through
     * to the broadcast send in default.
     */
    public final int kind;

    /**
     * Typed constructor for the leave-workspace action. It fixes kind at 1, which is the only case
     * that reads summary as a WorkspaceSummary and text as a String.
     */
    public WorkspaceDialogAction(WorkspaceFragment workspaceFragment, WorkspaceSummary workspaceSummary, String str) {
        this.kind = 1;
        this.fragment = workspaceFragment;
        this.summary = workspaceSummary;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object summary = null;
        Unit unit = Unit.INSTANCE;
        Object text = this.text;
        Object summary2 = this.summary;
        Object fragment = this.fragment;
        switch (kind) {
            case 0: {
                WorkspaceActivityFragment workspaceActivityFragment = (WorkspaceActivityFragment) fragment;
                ActivityState activityState = (ActivityState) text;
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) summary2;
                LinkedHashMap linkedHashMap = WorkspaceActivityFragment.eventTypeInfo;
                String allAccounts = workspaceActivityFragment.getString(R.string.all_accounts);
                Intrinsics.checkNotNullExpressionValue(allAccounts, "getString(...)");
                String str = activityState.accountId;
                // The "all accounts" row comes first and is marked selected only when no account
                // id is set in the state.
                List list = CollectionsKt.listOf(new SheetOption(allAccounts, (String) null, str == null));
                Iterable accounts = activityState.accounts;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                for (WorkspaceEventPage.AccountRef account : (Iterable<WorkspaceEventPage.AccountRef>) accounts) {
                    String label = account.getLabel();
                    // Accounts without a label show the generic account string, so every row has
                    // visible text.
                    if (label == null) {
                        label = workspaceActivityFragment.getString(R.string.account);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    }
                    // A row is selected when its id equals the state's account id. When that id is
                    // null, only the "all accounts" row can be selected, unless an account's own
                    // id is also null.
                    arrayList.add(new SheetOption(label, (String) null, Intrinsics.areEqual(account.getId(), str)));
                }
                ArrayList arrayList2 = (ArrayList) CollectionsKt.plus(list, arrayList);
                Context context = workspaceActivityFragment.requireContext();
                String accountTitle = workspaceActivityFragment.getString(R.string.account);
                Intrinsics.checkNotNullExpressionValue(accountTitle, "getString(...)");
                // The picked option is handled by a ClickHandler built with kind 2, which gets the
                // fragment, summary and state.
                ViewUtils.showOptionsSheet(context, accountTitle, null, arrayList2, new ClickHandler(workspaceActivityFragment, workspaceSummary, activityState, 2));
                return unit;
            }
            case 1: {
                WorkspaceSummary summary3 = (WorkspaceSummary) summary2;
                String text3 = (String) text;
                WorkspaceSettingsViewModel viewModel = ((WorkspaceFragment) fragment).createViewModel();
                String id = summary3.getId();
                Intrinsics.checkNotNullParameter(id, "id");
                // Starts the "leave" action on a fresh view model with the workspace id and the
                // string from text.
                viewModel.launchAction("leave", null, new ConsoleActionCoroutine(viewModel, id, text3, null, 0));
                return unit;
            }
            case 2: {
                Context context = (Context) fragment;
                ChatMessage chatMessage = (ChatMessage) text;
                ChatFragment chatFragment = (ChatFragment) summary2;
                Regex mentionPattern = ChatFragment.MENTION_AT_END_PATTERN;
                // Handler for the edited text, built with kind 1 for this chat message.
                MessageEditHandler messageEditHandler = new MessageEditHandler(chatFragment, chatMessage, 1);
                String body = chatMessage.getBody();
                Intrinsics.checkNotNullParameter(body, "original");
                BottomSheetDialog dialog = new BottomSheetDialog(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.sheet_text_input, null, false);
                // viewId is moved forward before each lookup, so the exception below names the
                // first view missing from the layout.
                int viewId = R.id.btnPrimary;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnPrimary);
                if (materialButton != null) {
                    viewId = R.id.etText;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etText);
                    if (editText != null) {
                        viewId = R.id.header;
                        View headerView = ViewBindings.findChildViewById(inflate, R.id.header);
                        if (headerView != null) {
                            ActionRowBinding headerBinding = ActionRowBinding.bind(headerView);
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            ActionRowBinding actionRowBinding = new ActionRowBinding(linearLayout, materialButton, editText, headerBinding);
                            String edit_message = context.getString(R.string.edit_message);
                            Intrinsics.checkNotNullExpressionValue(edit_message, "getString(...)");
                            a.a_2.i(headerBinding, edit_message, dialog);
                            editText.setText(body);
                            // Places the cursor at the end of the prefilled message body.
                            editText.setSelection(body.length());
                            // Watches the text against the original body, so the sheet can react
                            // when the edit differs from it.
                            editText.addTextChangedListener(new TextChangeListener(actionRowBinding, body));
                            c5.a_2.G(actionRowBinding, body);
                            materialButton.setOnClickListener(new ActionClickListener(messageEditHandler, actionRowBinding, dialog, 2));
                            dialog.setContentView(linearLayout);
                            // State 3 is BottomSheetBehavior's expanded state, so the sheet opens
                            // fully.
                            dialog.getBehavior().setState(3);
                            dialog.show();
                            return unit;
                        }
                    }
                }
                // Only reached when one of the three required child views is absent from
                // sheet_text_input.
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 3: {
                ChatFragment fragment4 = (ChatFragment) fragment;
                String name = (String) text;
                WaGroupMember member = (WaGroupMember) summary2;
                Regex mentionPattern = ChatFragment.MENTION_AT_END_PATTERN;
                // The mention text is "@" plus the name. For a member with no phone, the digits of
                // the WhatsApp id are used instead.
                String mention = "@".concat(name);
                String s = member.getPhone();
                if (s == null) {
                    Regex regex = PhoneNumbers.separatorPattern;
                    s = PhoneNumbers.digitsOnly(member.getWaId());
                }
                fragment4.insertMention(mention, s);
                return unit;
            }
            case 4: {
                Context context2 = (Context) fragment;
                WaTemplate template = (WaTemplate) text;
                QuickRepliesFragment quickRepliesFragment = (QuickRepliesFragment) summary2;
                Object systemService = context2.getSystemService(ClipboardManager.class);
                // If the clipboard service is missing, the copy is skipped, but the "copied" toast
                // below is still shown.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, template.getBody()));
                }
                String copied = quickRepliesFragment.getString(R.string.copied);
                Intrinsics.checkNotNullExpressionValue(copied, "getString(...)");
                ChatUtilsKt.showToast(context2, copied);
                return unit;
            }
            case 5: {
                ChatDetailsFragment fragment5 = (ChatDetailsFragment) fragment;
                Conversation conversation = (Conversation) text;
                String name2 = (String) summary2;
                // Groups use their own name as the current value. One-to-one chats ask the view
                // model for the display name of the chat id.
                boolean group = conversation.isGroup();
                String s2;
                if (group) {
                    s2 = conversation.getName();
                } else {
                    s2 = fragment5.createViewModel().displayNameFor(conversation.getWaChatId());
                }
                String renameTitle = fragment5.getString(conversation.isGroup() ? R.string.details_rename_group : R.string.details_rename_chat);
                Intrinsics.checkNotNullExpressionValue(renameTitle, "getString(...)");
                String renameSubtitle = fragment5.getString(conversation.isGroup() ? R.string.details_rename_group_sub : R.string.details_rename_chat_sub);
                Intrinsics.checkNotNullExpressionValue(renameSubtitle, "getString(...)");
                String nameLabel = fragment5.getString(R.string.name);
                Intrinsics.checkNotNullExpressionValue(nameLabel, "getString(...)");
                // With no current name, groups fall back to the name passed in summary, and chats
                // fall back to the empty string.
                if (s2 == null) {
                    s2 = conversation.isGroup() ? name2 : null;
                    if (s2 == null) {
                        s2 = "";
                    }
                }
                // The hint is built only for non-group chats that have a name, and it formats that
                // name into details_rename_hint. Groups always get a null hint.
                String name3 = conversation.getName();
                if (name3 != null) {
                    if (!conversation.isGroup()) {
                        summary = name3;
                    }
                    if (summary != null) {
                        summary = fragment5.getString(R.string.details_rename_hint, name3);
                    }
                }
                // Opens the rename sheet. The flag is true for non-group chats, and
                // ChatDetailsCallback with kind 0 handles the result.
                ChatDetailsFragment.showEditSheet(fragment5, "rename", renameTitle, renameSubtitle, nameLabel, s2, (String) summary, !conversation.isGroup(), null, new ChatDetailsCallback(fragment5, 0), 896);
                return unit;
            }
            case 6: {
                Context context3 = (Context) fragment;
                ChatDetailsFragment chatDetailsFragment = (ChatDetailsFragment) text;
                WaGroupMember member2 = (WaGroupMember) summary2;
                String removeTitle = chatDetailsFragment.getString(R.string.remove_member_title);
                Intrinsics.checkNotNullExpressionValue(removeTitle, "getString(...)");
                String removeMessage = chatDetailsFragment.getString(R.string.remove_member_message);
                Intrinsics.checkNotNullExpressionValue(removeMessage, "getString(...)");
                String removeLabel = chatDetailsFragment.getString(R.string.remove);
                Intrinsics.checkNotNullExpressionValue(removeLabel, "getString(...)");
                // Shows a destructive-style confirm sheet. Confirming runs GroupMemberAction with
                // kind 3 for this member.
                ConfirmSheets.showConfirmSheet(context3, removeTitle, removeMessage, removeLabel, true, null, R.drawable.ic_person_remove, null, null, null, new GroupMemberAction(chatDetailsFragment, member2, 3), 928);
                return unit;
            }
            case 7: {
                List gateways = (List) fragment;
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) text;
                WaGatewayOption waGatewayOption = (WaGatewayOption) summary2;
                // Finds the first gateway whose isDefault is exactly TRUE. A null or false flag
                // does not count.
                Iterator iterator2 = gateways.iterator();
                Object next;
                do {
                    if (!iterator2.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator2.next();
                } while (!Intrinsics.areEqual(((WaGatewayOption) next).isDefault(), Boolean.TRUE));
                WaGatewayOption defaultGateway = (WaGatewayOption) next;
                // With no gateway flagged default, firstOrNull of the list is used. defaultGateway
                // stays null when that yields none.
                if (defaultGateway == null) {
                    defaultGateway = (WaGatewayOption) CollectionsKt.firstOrNull(gateways);
                }
                // id2 is null only when the list is empty or the chosen gateway has a null id.
                String id2 = defaultGateway != null ? defaultGateway.getId() : null;
                ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(gateways, 10));
                for (WaGatewayOption gw : (List<WaGatewayOption>) gateways) {
                    Intrinsics.checkNotNullParameter(gw, "gateway");
                    String region = gw.getRegion();
                    // Display text falls back from region to label and then to id, each step taken
                    // only when isBlank holds for the previous value.
                    if (StringsKt.isBlank(region)) {
                        region = gw.getLabel();
                        if (StringsKt.isBlank(region)) {
                            region = gw.getId();
                        }
                    }
                    // Only the default gateway's row gets the default tag.
                    String defaultTag = Intrinsics.areEqual(gw.getId(), id2) ? createAccountFragment.getString(R.string.p5_region_default_tag) : null;
                    // A row is checked when its id equals the currently chosen gateway's id,
                    // compared as null if none is chosen.
                    list.add(new SheetOption(region, defaultTag, Intrinsics.areEqual(gw.getId(), waGatewayOption != null ? waGatewayOption.getId() : null)));
                }
                Context context4 = createAccountFragment.requireContext();
                String sheetTitle = createAccountFragment.getString(R.string.p5_region_sheet_title);
                Intrinsics.checkNotNullExpressionValue(sheetTitle, "getString(...)");
                // The picked row is handled by ActionLambda with kind 1, which gets the gateway
                // list and the fragment.
                ViewUtils.showOptionsSheet(context4, sheetTitle, createAccountFragment.getString(R.string.p5_region_sheet_sub), list, new ActionLambda(gateways, 1, createAccountFragment));
                return unit;
            }
            case 8: {
                InboxFragment inboxFragment = (InboxFragment) fragment;
                InboxFilter inboxFilter = (InboxFilter) text;
                Set set = (Set) summary2;
                List list3 = InboxFragment.inboxFilters;
                InboxViewModel inboxViewModel = inboxFragment.createViewModel();
                Intrinsics.checkNotNullParameter(inboxFilter, "filter");
                String defaultWorkspaceId = inboxViewModel.defaultWorkspaceId;
                // Without a default workspace id, only the unread counts for the connected
                // selected accounts are refreshed.
                if (defaultWorkspaceId == null) {
                    ArrayList arrayList = inboxViewModel.connectedAccounts((Set) inboxViewModel.selectedAccountIdsState.getValue());
                    BuildersKt.launch(ViewModelKt.getViewModelScope(inboxViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnreadCountJob(arrayList, inboxViewModel, null));
                    return unit;
                } else {
                    List accounts = inboxViewModel.accountsFor(set);
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                    Iterator iterator4 = accounts.iterator();
                    while (iterator4.hasNext()) {
                        WaAccount account = (WaAccount) iterator4.next();
                        arrayList4.add(account.getId());
                    }
                    ArrayList list4 = arrayList4;
                    // When the selection is empty and the account filter has the same size as the
                    // loaded accounts, the id list is replaced with null. For example, a filter of
                    // 3 and 3 accounts gives null. Two missing sizes also compare equal.
                    if (set.isEmpty()) {
                        List accountFilter = inboxViewModel.accountFilter;
                        Integer filterCount = accountFilter != null ? Integer.valueOf(accountFilter.size()) : null;
                        List accountsValue = (List) inboxViewModel.accountsState.getValue();
                        if (Intrinsics.areEqual(filterCount, accountsValue != null ? Integer.valueOf(accountsValue.size()) : null)) {
                            list4 = null;
                        }
                    }
                    // Refreshes the inbox for the workspace, the filter, the account ids (or null)
                    // and the resolved accounts.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(inboxViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InboxRefreshJob(inboxViewModel, defaultWorkspaceId, list4, inboxFilter, accounts, null));
                    return unit;
                }
            }
            case 9: {
                Context context5 = (Context) fragment;
                InboxFragment fragment6 = (InboxFragment) text;
                Conversation conversation = (Conversation) summary2;
                List list5 = InboxFragment.inboxFilters;
                // Opens the mute options. The choice goes to InboxMenuAction with kind 0 for this
                // conversation.
                ActionSheets.instance.showMuteSheet(context5, new InboxMenuAction(fragment6, conversation, 0));
                return unit;
            }
            case 10: {
                InboxFragment fragment6 = (InboxFragment) fragment;
                Pair[] pairArr = new Pair[3];
                Conversation conversation6 = (Conversation) text;
                WaAccount account = (WaAccount) summary2;
                List list6 = InboxFragment.inboxFilters;
                NavController navController = fragment6.getNavController();
                Intrinsics.checkNotNullParameter(conversation6, "conversation");
                // Packs the conversation and account into ChatArgs, which is sent as JSON under
                // "chat" along with starred 0 and from_inbox true.
                ChatArgs chatArgs = new ChatArgs(conversation6, account, null, null, 12, null);
                String json = new Gson().toJson(chatArgs);
                pairArr[0] = new Pair("chat", json);
                pairArr[1] = new Pair("starred", 0);
                pairArr[2] = new Pair("from_inbox", Boolean.TRUE);
                navController.navigate(R.id.chatDetailsFragment, BundleKt.bundleOf(pairArr), null);
                return unit;
            }
            default: {
                BroadcastComposeFragment fragment7 = (BroadcastComposeFragment) fragment;
                List resolvedRecipients = (List) text;
                String phone = (String) summary2;
                BroadcastComposeViewModel bc = fragment7.createViewModel();
                Intrinsics.checkNotNullParameter(phone, "text");
                // Nothing is sent when no account is selected.
                String id3 = (String) bc.selectedAccountIdState.getValue();
                if (id3 == null) {
                    return unit;
                }
                // Linear search of the loaded accounts for the selected id. summary is reused to
                // hold the match, or null if there is none.
                Iterator iterator5 = ((Iterable) bc.accountsState.getValue()).iterator();
                while (true) {
                    if (!iterator5.hasNext()) {
                        summary = null;
                        break;
                    }
                    Object selectedAccountId = iterator5.next();
                    if (Intrinsics.areEqual(((WaAccount) selectedAccountId).getId(), id3)) {
                        summary = selectedAccountId;
                        break;
                    }
                }

                WaAccount sender = (WaAccount) summary;
                // The send starts only when the selected account is found and canSendFrom allows
                // it. Otherwise the call returns without doing anything.
                if (sender != null && ChatUtilsKt.canSendFrom(sender)) {
                    bc.launchAction("send", new SubmitTicketContinuation(bc, id3, resolvedRecipients, phone, null));
                }
                return unit;
            }
        }
    }

    /**
     * General constructor. Note that the second argument goes to text and the third to summary,
     * which is the opposite of the typed constructor's order.
     */
    public WorkspaceDialogAction(Object fragment, Object text, Object summary, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
        this.summary = summary;
    }
}
