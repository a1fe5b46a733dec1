/*
 * A two-way callback. As a Function1, invoke(Object) runs one of sixteen branches picked by kind.
 * These cover the settings toggles, workspace and contact renames, workspace and country picks,
 * the reaction bar, location opening, group-description editing, account rows, the
 * conversation-assignment picker, account navigation and contact-name removal. As a Function0,
 * invoke() serves only the negative kinds made by the two-argument constructor and hands them to
 * WebhookEditNavigation. The two four-argument constructors store the same slots but take second
 * and third in opposite orders, so the slot a caller fills depends on which overload Java picks.
 */
package app.workspace;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountUser;
import com.peltato.console.model.response.WaAddressBookEntry;
import com.peltato.console.model.response.WorkspaceCommand;
import com.peltato.console.model.response.WorkspaceEventPage;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.response.WorkspaceWebhook;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.SharedLocation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.inbox.InboxFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.workspace.CommandSettingsFragment;
import com.peltato.console.presentation.workspace.WebhookSettingsFragment;
import com.peltato.console.presentation.workspace.WorkspaceActivityFragment;
import com.peltato.console.presentation.workspace.WorkspaceFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.account.MobileActionHandler;
import app.account2.AccountListAdapter;
import app.account2.AccountRow;
import app.account2.AppHelpers;
import app.account2.ChatTimeUtils;
import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.avatar.RegionStatus;
import app.avatar.SendViewModel;
import app.base.LoginViewModel;
import app.chat2.Country;
import app.chat3.ActionSheets;
import app.chat3.DialogActionListener;
// The chat screen's message list (chat.MessageAdapter); its location tap is callbacks.openLocation.
import chat.MessageAdapter;
import app.chat3.MessageEditHandler;
import app.chat3.PickerOption;
import app.chatdetails.ChatDetailsCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.device.DeviceUtils;
import app.inbox.InboxMenuAction;
import app.ui.binding.FieldSheetBinding;

import kotlin.Unit;
import d3.RetryHandler;
import e0.ChatNotifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Ref;

/**
 * The app's part of app/workspace/ClickHandler.java, whose kind 4 (adding a fragment's view
 * lifecycle observer for a back-stack entry unless a pending operation names the fragment) is a
 * copy of the navigation library's fragment navigator internals, which the library runs itself; it
 * throws here. The original stays in the tree, out of the build. Where the original names a
 * member or class the tree holds under another name (the message list's location callback, the
 * sheets' mask-taking showEditSheet and showConfirmSheet, the picker's list type, the contact
 * name removal), this copy names that one; see the comments at those lines.
 *
 * One Function1 serves many click and callback sites, selected by kind. The roles and types of
 * first, second and third depend on kind, and invoke casts them unchecked. A kind paired with the
 * wrong captured values fails with ClassCastException only when the handler is invoked.
 */
public final class ClickHandler implements Function1, kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 to 14 have their own Function1 branches, and any other value reaches the default
     * branch. Negative values come only from the two-argument constructor and are meant for
     * invoke().
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Java picks this overload when the third argument's static type is WorkspaceSummary, because
     * it is more specific than the other four-argument constructor. Kinds 0, 1, 2, 3 and 5 read
     * third as the workspace summary.
     */
    public ClickHandler(Object first, Object second, WorkspaceSummary third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Holds the first account whose id matches the conversation's account in kind 12, or null
        // if none matches.
        Object match;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Stays null unless kind 12 finds the conversation's account and builds its label.
        String str = null;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (kind) {
            // The value is the toggle's new state. A missing command or missing url is sent as "",
            // so setCommand always gets a non-null url.
            case 0:
                CommandSettingsFragment commandSettingsFragment = (CommandSettingsFragment) firstArg;
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) thirdArg;
                WorkspaceCommand workspaceCommand = (WorkspaceCommand) secondArg;
                boolean enabled = ((Boolean) value).booleanValue();
                WorkspaceSettingsViewModel workspaceSettingsViewModelCreateViewModel = commandSettingsFragment.createViewModel();
                String id = workspaceSummary.getId();
                String url = workspaceCommand != null ? workspaceCommand.getUrl() : null;
                workspaceSettingsViewModelCreateViewModel.setCommand(id, url == null ? "" : url, null, enabled, false);
                break;
            // Same as kind 0 for the webhook, but it also passes the webhook's event list, or null
            // when there is no webhook.
            case 1:
                WebhookSettingsFragment webhookSettingsFragment = (WebhookSettingsFragment) firstArg;
                WorkspaceSummary workspaceSummary2 = (WorkspaceSummary) thirdArg;
                WorkspaceWebhook workspaceWebhook = (WorkspaceWebhook) secondArg;
                boolean enabled2 = ((Boolean) value).booleanValue();
                WorkspaceSettingsViewModel workspaceSettingsViewModelCreateViewModel2 = webhookSettingsFragment.createViewModel();
                String id2 = workspaceSummary2.getId();
                String url2 = workspaceWebhook != null ? workspaceWebhook.getUrl() : null;
                workspaceSettingsViewModelCreateViewModel2.setWebhook(id2, url2 == null ? "" : url2, workspaceWebhook != null ? workspaceWebhook.getEvents() : null, enabled2, false);
                break;
            case 2:
                WorkspaceActivityFragment workspaceActivityFragment = (WorkspaceActivityFragment) firstArg;
                WorkspaceSummary workspaceSummary3 = (WorkspaceSummary) thirdArg;
                ActivityState activityState = (ActivityState) secondArg;
                // The picker position is shifted down by one, and getOrNull turns a missing index
                // into null. Example: position 2 loads accounts[1], while position 0 or a position
                // past the end loads events with no account id.
                int position = ((Integer) value).intValue();
                // (The original first read the page's private event-type map here, into a local it never used.)
                WorkspaceSettingsViewModel workspaceSettingsViewModelCreateViewModel3 = workspaceActivityFragment.createViewModel();
                String id3 = workspaceSummary3.getId();
                WorkspaceEventPage.AccountRef accountRef = (WorkspaceEventPage.AccountRef) CollectionsKt.getOrNull(activityState.accounts, position - 1);
                WorkspaceSettingsViewModel.loadEvents$default(workspaceSettingsViewModelCreateViewModel3, id3, true, null, accountRef != null ? accountRef.getId() : null, 4);
                break;
            case 3:
                FieldSheetBinding fieldSheetBinding = (FieldSheetBinding) firstArg;
                WorkspaceFragment workspaceFragment = (WorkspaceFragment) secondArg;
                WorkspaceSummary workspaceSummary4 = (WorkspaceSummary) thirdArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // The save button is disabled before the rename is queued, and nothing in this
                // branch enables it again.
                fieldSheetBinding.saveButton.setEnabled(false);
                WorkspaceSettingsViewModel workspaceSettingsViewModelCreateViewModel4 = workspaceFragment.createViewModel();
                String id4 = workspaceSummary4.getId();
                String string = fieldSheetBinding.field.input.getText().toString();
                Intrinsics.checkNotNullParameter(id4, "id");
                Intrinsics.checkNotNullParameter(string, "name");
                // The name is taken from the input at tap time, without trimming, and queued under
                // the "rename" key.
                workspaceSettingsViewModelCreateViewModel4.updateSetting("rename", null, new RenameWorkspaceCoroutine(0, workspaceSettingsViewModelCreateViewModel4, null, string, id4));
                break;
            case 4:
                throw new IllegalArgumentException("ClickHandler: kind 4 is the navigation library's own");
            case 5:
                BottomSheetDialog accountAccessDialog = (BottomSheetDialog) firstArg;
                LoginViewModel loginViewModel = (LoginViewModel) secondArg;
                WorkspaceSummary workspaceSummary5 = (WorkspaceSummary) thirdArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // The dialog is closed first, then the summary is handed to selectWorkspace.
                accountAccessDialog.dismiss();
                loginViewModel.selectWorkspace(workspaceSummary5);
                break;
            case 6:
                BottomSheetDialog accountAccessDialog2 = (BottomSheetDialog) firstArg;
                Country country = (Country) thirdArg;
                MobileActionHandler mobileActionHandler = (MobileActionHandler) secondArg;
                Country country2 = (Country) value;
                Intrinsics.checkNotNullParameter(country2, "it");
                accountAccessDialog2.dismiss();
                // Choosing the current country again only closes the dialog; the handler runs only
                // for a different country.
                if (!country2.equals(country)) {
                    mobileActionHandler.invoke(country2);
                }
                break;
            case 7:
                Context context = (Context) firstArg;
                String currentReaction = (String) thirdArg;
                MessageEditHandler messageEditHandler = (MessageEditHandler) secondArg;
                // Unlike the other kinds, this one takes the dialog and returns the built bar view
                // instead of Unit.
                BottomSheetDialog accountAccessDialog3 = (BottomSheetDialog) value;
                Intrinsics.checkNotNullParameter(accountAccessDialog3, "dialog");
                LayoutInflater inflater = LayoutInflater.from(context);
                View rootView = inflater.inflate(R.layout.view_reaction_bar, (ViewGroup) null, false);
                // Fails with a named NullPointerException if the layout gives no root view.
                if (rootView == null) {
                    throw new NullPointerException("rootView");
                }
                LinearLayout linearLayout = (LinearLayout) rootView;
                // Unit 1 is dip, so each reaction cell is 48dp converted to pixels. Example: at
                // density 2.0 the cell is 96 px and each side margin is 96 / 8 = 12 px.
                int itemSize = (int) TypedValue.applyDimension(1, 48, context.getResources().getDisplayMetrics());
                for (String emoji : (List<String>) ActionSheets.reactionEmojis) {
                    TextView textView = new TextView(context);
                    textView.setText(emoji);
                    // Gravity 17 is center, and text-size unit 2 is sp, giving 26sp emoji centered
                    // in their cells.
                    textView.setGravity(17);
                    textView.setTextSize(2, 26.0f);
                    // Only the emoji equal to the current reaction gets the muted circle
                    // background, which marks the existing choice.
                    if (Intrinsics.areEqual(emoji, currentReaction)) {
                        textView.setBackgroundResource(R.drawable.bg_circle);
                        textView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.muted)));
                    }
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                    int margin = itemSize / 8;
                    layoutParams.setMarginStart(margin);
                    layoutParams.setMarginEnd(margin);
                    textView.setLayoutParams(layoutParams);
                    // Each cell's listener gets the dialog, the submit callback, its own emoji and
                    // the current reaction.
                    textView.setOnClickListener(new DialogActionListener(accountAccessDialog3, (app.chat3.TextCallback) messageEditHandler::submit, emoji, currentReaction, 0));
                    linearLayout.addView(textView);
                }
                return linearLayout;
            case 8:
                SharedLocation sharedLocation = (SharedLocation) firstArg;
                MessageAdapter messageAdapter = (MessageAdapter) thirdArg;
                ChatMessage chatMessage = (ChatMessage) secondArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // Taps do nothing when the message has no shared location.
                if (sharedLocation != null) {
                    messageAdapter.getCallbacks().getOpenLocation().invoke(chatMessage);
                }
                break;
            case 9:
                BottomSheetDialog accountAccessDialog4 = (BottomSheetDialog) firstArg;
                Function1 callback = (Function1) thirdArg;
                Ref.ObjectRef selection = (Ref.ObjectRef) secondArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                accountAccessDialog4.dismiss();
                callback.invoke(selection.element);
                break;
            case 10:
                Integer num = (Integer) firstArg;
                ChatDetailsFragment chatDetailsFragment = (ChatDetailsFragment) thirdArg;
                String description = (String) secondArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // A non-null num is a string resource shown as a toast instead of the editor. The
                // description editor opens only when num is null.
                if (num != null) {
                    Context chatContext = chatDetailsFragment.requireContext();
                    String toastText = chatDetailsFragment.getString(num.intValue());
                    Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
                    ChatUtilsKt.showToast(chatContext, toastText);
                    break;
                } else {
                    String sheetTitle = chatDetailsFragment.getString(R.string.group_description);
                    Intrinsics.checkNotNullExpressionValue(sheetTitle, "getString(...)");
                    String sheetSubtitle = chatDetailsFragment.getString(R.string.group_description_sub);
                    Intrinsics.checkNotNullExpressionValue(sheetSubtitle, "getString(...)");
                    String sheetLabel = chatDetailsFragment.getString(R.string.group_description_label);
                    Intrinsics.checkNotNullExpressionValue(sheetLabel, "getString(...)");
                    // A null description opens the editor with empty text.
                    // showEditSheet takes the default-argument mask itself (its $default form).
                    ChatDetailsFragment.showEditSheet(chatDetailsFragment, "description", sheetTitle, sheetSubtitle, sheetLabel, description == null ? "" : description, null, true, chatDetailsFragment.getString(R.string.group_description_placeholder), new ChatDetailsCallback(chatDetailsFragment, 1), 128);
                    break;
                }
            case 11:
                AccountListAdapter accountListAdapter = (AccountListAdapter) firstArg;
                AccountRow accountRow = (AccountRow) thirdArg;
                RegionStatus regionStatus = (RegionStatus) secondArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // Forwards the row and its region status to the adapter's listener unchanged.
                accountListAdapter.listener.invoke(accountRow, regionStatus);
                break;
            case 12:
                InboxFragment inboxFragment = (InboxFragment) firstArg;
                Conversation conversation = (Conversation) thirdArg;
                List<? extends WaAccountUser> accountUsers = (List) secondArg;
                // Here the argument is the member list, which is used to build each member's
                // subtitle.
                List members = (List) value;
                List inboxFilters = InboxFragment.inboxFilters;
                Intrinsics.checkNotNullParameter(members, "members");
                // When the view is null, no assignment picker is shown.
                if (inboxFragment.getView() != null) {
                    Context inboxContext = inboxFragment.requireContext();
                    User user = (User) ((StateFlow) inboxFragment.getViewModel().currentUser).getValue();
                    String currentUserId = user != null ? user.getId() : null;
                    String unassignedLabel = inboxFragment.getString(R.string.unassigned);
                    Intrinsics.checkNotNullExpressionValue(unassignedLabel, "getString(...)");
                    // The picker lists an Unassigned entry first, followed by one entry per
                    // account user in list order.
                    List unassignedOptions = CollectionsKt.listOf(new PickerOption(28, null, unassignedLabel, null, null, false));
                    ArrayList memberOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(accountUsers, 10));
                    for (WaAccountUser waAccountUser : accountUsers) {
                        String memberId = waAccountUser.getId();
                        String displayName = waAccountUser.getDisplayName();
                        // The signed-in user's entry shows their name wrapped in the "you" string,
                        // while the initials still come from the plain display name.
                        if (Intrinsics.areEqual(waAccountUser.getId(), currentUserId)) {
                            displayName = inboxFragment.getString(R.string.ws_name_you, waAccountUser.getDisplayName());
                        }
                        Intrinsics.checkNotNull(displayName);
                        memberOptions.add(new PickerOption(8, memberId, displayName, ChatNotifier.memberSubtitle(inboxContext, waAccountUser, members), ChatUtilsKt.initials(waAccountUser.getDisplayName()), false));
                    }
                    List options = CollectionsKt.plus(unassignedOptions, memberOptions);
                    List accounts = (List) ((StateFlow) inboxFragment.createViewModel().accounts).getValue();
                    if (accounts != null) {
                        // A linear first-match search. If accounts is null or no account matches,
                        // the subtitle stays null and the sheet gets no account line.
                        Iterator accountIterator = accounts.iterator();
                        while (true) {
                            if (accountIterator.hasNext()) {
                                match = accountIterator.next();
                                if (Intrinsics.areEqual(((WaAccount) match).getId(), conversation.getAccountId())) {
                                    break;
                                }
                            } else {
                                match = null;
                                break;
                            }
                        }
                        WaAccount waAccount = (WaAccount) match;
                        str = waAccount != null ? ChatUtilsKt.accountLabel(waAccount, inboxContext) : null;
                    }
                    String assignTitle = inboxFragment.getString(R.string.details_assign_title);
                    Intrinsics.checkNotNullExpressionValue(assignTitle, "getString(...)");
                    // The current assignee is passed so the picker can mark the existing choice.
                    // The sheet takes an AbstractList: the options are handed over as an ArrayList.
                    DeviceUtils.showPickerSheet(inboxContext, assignTitle, str != null ? inboxFragment.getString(R.string.details_assign_sub, str) : null, new ArrayList(options), conversation.getAssignedUserId(), new InboxMenuAction(inboxFragment, conversation, 2));
                    break;
                }
                // Reached only when the fragment has no view.
                break;
            case 13:
                InboxFragment inboxFragment2 = (InboxFragment) firstArg;
                RegionStatus regionStatus2 = (RegionStatus) thirdArg;
                WaAccount waAccount2 = (WaAccount) secondArg;
                List inboxFilters2 = InboxFragment.inboxFilters;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // The SCAN_QR status leads to the pairing screen; every other status opens account
                // details. Both receive the account's id as arguments.
                inboxFragment2.getNavController().navigate(regionStatus2 == RegionStatus.SCAN_QR ? R.id.pairFragment : R.id.accountDetailFragment, ChatTimeUtils.createAccountArgs(waAccount2.getId()), null);
                break;
            case 14:
                ContactsFragment contactsFragment = (ContactsFragment) firstArg;
                WaAddressBookEntry waAddressBookEntry = (WaAddressBookEntry) thirdArg;
                BottomSheetDialog accountAccessDialog5 = (BottomSheetDialog) secondArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                String contactName = AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName());
                // A blank or missing display name ends this branch without closing the dialog or
                // asking for confirmation.
                if (contactName != null) {
                    // The WhatsApp name falls back to the push name. When both are blank, the
                    // plain removal message is used instead of the named one.
                    String waName = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName());
                    if (waName == null) {
                        waName = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
                    }
                    accountAccessDialog5.dismiss();
                    Context contactsContext = contactsFragment.requireContext();
                    String removeTitle = contactsFragment.getString(R.string.p4_contacts_remove_title, contactName);
                    Intrinsics.checkNotNullExpressionValue(removeTitle, "getString(...)");
                    String removeMessage = waName != null ? contactsFragment.getString(R.string.p4_contacts_remove_message, waName) : contactsFragment.getString(R.string.p4_contacts_remove_message_plain);
                    Intrinsics.checkNotNull(removeMessage);
                    String removeConfirm = contactsFragment.getString(R.string.p4_contacts_remove_confirm);
                    Intrinsics.checkNotNullExpressionValue(removeConfirm, "getString(...)");
                    // Confirming removes the name (the merged original's d3.RetryHandler kind 23,
                    // written as RemoveContactNameAction); showConfirmSheet takes the defaults mask.
                    ConfirmSheets.showConfirmSheet(contactsContext, removeTitle, removeMessage, removeConfirm, true, null, R.drawable.ic_trash, null, null, null, new RemoveContactNameAction(contactsFragment, waAddressBookEntry), 928);
                    break;
                }
                break;
            // Every kind not matched above lands here. It handles the contact rename, built with
            // this overload's second and third slots swapped.
            default:
                FieldSheetBinding fieldSheetBinding2 = (FieldSheetBinding) firstArg;
                ContactsFragment contactsFragment2 = (ContactsFragment) thirdArg;
                WaAddressBookEntry waAddressBookEntry2 = (WaAddressBookEntry) secondArg;
                Intrinsics.checkNotNullParameter((View) value, "it");
                // As in kind 3, the save button is disabled before the update is queued and is not
                // re-enabled here.
                fieldSheetBinding2.saveButton.setEnabled(false);
                SendViewModel sendViewModelCreateViewModel = contactsFragment2.createViewModel();
                String string2 = fieldSheetBinding2.field.input.getText().toString();
                Intrinsics.checkNotNullParameter(waAddressBookEntry2, "entry");
                Intrinsics.checkNotNullParameter(string2, "name");
                // The rename is registered under the "rename" pending key with
                // ConsoleActionCoroutine kind 19, which carries the entry and the typed name.
                sendViewModelCreateViewModel.addPendingKey("rename", new ConsoleActionCoroutine(sendViewModelCreateViewModel, waAddressBookEntry2, string2, null, 19));
                break;
        }
        // Every branch except kind 7, which returns its view, and kind 4, which throws, ends here
        // with Unit.
        return unit;
    }

    /**
     * The webhook settings page's Set up (0) and Edit (1) buttons, used as a Function0: both open
     * the webhook edit page, as {@link WebhookEditNavigation} of the same kind does. The
     * decompiled class lost these cases; the page builds them under this name. They take the
     * negative kinds, so no Function1 kind above is reached by them.
     */
    public ClickHandler(WebhookSettingsFragment fragment, int button) {
        // Maps button 0 to -1 and button 1 to -2, keeping these kinds apart from every Function1
        // kind. invoke() reverses it: -1 - (-2) = 1.
        this.kind = -1 - button;
        this.first = fragment;
        this.second = null;
        this.third = null;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only negative kinds can be run without an argument.
        if (kind < 0) {
            // The button number is recovered from kind and passed to WebhookEditNavigation, whose
            // result is returned.
            return new WebhookEditNavigation((WebhookSettingsFragment) first, -1 - kind).invoke();
        }
        // Non-negative kinds need an argument, so calling them without one throws.
        throw new IllegalStateException("ClickHandler kind " + kind + " takes an argument");
    }

    /**
     * Takes third before second, so callers pass the slots in that order. Java chooses this
     * overload whenever the third argument is not statically a WorkspaceSummary.
     */
    public ClickHandler(Object first, Object third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
