/*
 * Collects values from a Kotlin flow for a chat details fragment, and the integer mode chosen at
 * construction decides what each value means. In mode 0 each value is a UI event that becomes a
 * side effect: publishing a result and navigating up, dismissing or annotating the open field
 * sheet, showing a toast, or opening a chat. In any other mode the value is only a trigger. The
 * collector then re-reads the view model's conversation, members, description, tab and CRM state,
 * and rebuilds the header, the action rows and either the info view or the C360 panel. All
 * rendering goes through the fragment's binding, view model and its kit and kitAfter row holders,
 * so those must exist before a value arrives.
 */
package app.chatdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.peltato.console.R;
import com.peltato.console.model.response.CrmBalance;
import com.peltato.console.model.response.CrmDepositAccount;
import com.peltato.console.model.response.CrmDepositAddress;
import com.peltato.console.model.response.CrmExchangeOrder;
import com.peltato.console.model.response.CrmKyc;
import com.peltato.console.model.response.CrmOrder;
import com.peltato.console.model.response.CrmPending;
import com.peltato.console.model.response.CrmProfile;
import com.peltato.console.model.response.CrmProfileResponse;
import com.peltato.console.model.response.CrmRateSubscription;
import com.peltato.console.model.response.CrmStatistic;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGroupJoinRequest;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.actions.ClickLambda;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;
import app.avatar.UiText;
import app.chat2.DateFormats;
import app.chat2.GroupRequestItem;
import app.chat2.PhoneFormatter;
import app.chat2.RequestAuthor;
import app.chat3.AttachmentUtils;
import app.chat3.ChatActionHandler2;
import app.lambdas.SectionLambda;
import app.results.ChatResults;
import app.support2.MultiActionHelper;
import app.ui.binding.FieldSheetBinding;
import app.ui.binding.WebPageBinding2;
import app.views.ClickBinder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChatDetailsCollector implements FlowCollector {
    /**
     * The fragment whose binding, view model, strings and navigation every branch reads and
     * writes; each emission acts on this one instance.
     */
    public final ChatDetailsFragment fragment;
    /**
     * Selects the branch of emit: 0 treats each value as a UI event, and every other value treats
     * it as a redraw trigger. It is fixed at construction, so one instance serves only one kind of
     * flow.
     */
    public final int mode;

    /**
     * Only stores the fragment and mode and touches no view, so the collector can be created
     * before the view exists; the binding is first read only when a value is emitted.
     */
    public ChatDetailsCollector(ChatDetailsFragment chatDetailsFragment, int i) {
        this.mode = i;
        this.fragment = chatDetailsFragment;
    }

    // Mode 0 handles one-off UI events; any other mode re-renders the details screen.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Holds the author name for the refused-add message and stays empty when the author has
        // neither a resource id nor text. The redraw branch never reassigns it and uses it as the
        // empty suffix of the level pill.
        String str = "";
        // Both branches return this without suspending, so collection continues as soon as the UI
        // work is done.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                // The cast fails with ClassCastException for any other type, so a mode-0 collector
                // must only be attached to a flow of these event types.
                UiEvent uiEvent = (UiEvent) obj;
                ChatDetailsFragment chatDetailsFragment = this.fragment;
                if (uiEvent instanceof ShowDialogEvent) {
                    ShowDialogEvent showDialogEvent = (ShowDialogEvent) uiEvent;
                    // When true, the screen is closed after publishing. Publishing comes first so
                    // the result is sent while this fragment is still on the back stack.
                    boolean closeAfter = showDialogEvent.closeAfter;
                    // Hands the event's conversation, the close flag and the view model's
                    // isLoading value to ChatResults.publish.
                    ChatResults.publish(chatDetailsFragment, showDialogEvent.conversation, closeAfter, chatDetailsFragment.createViewModel().isLoading);
                    if (closeAfter) {
                        // navigateUp runs only after publish has returned, so the fragment is
                        // still attached while the result is sent.
                        NavHostFragment.findNavController(chatDetailsFragment).navigateUp();
                    }
                } else if (uiEvent instanceof ConversationSelected) {
                    Pair pair = chatDetailsFragment.actionSheet;
                    // Only the sheet opened for the same key is dismissed; a selection for another
                    // key leaves any open sheet alone. With no sheet open, the comparison is
                    // against null and nothing is dismissed.
                    if (Intrinsics.areEqual(pair != null ? (String) pair.getFirst() : null, ((ConversationSelected) uiEvent).key)) {
                        Pair actionSheet = chatDetailsFragment.actionSheet;
                        if (actionSheet != null) {
                            // The sheet pair holds the Dialog first and its FieldSheetBinding
                            // second, which the failure branch below also relies on.
                            Pair sheetParts = (Pair) actionSheet.getSecond();
                            if (sheetParts != null) {
                                Dialog dialog = (Dialog) sheetParts.getFirst();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                } else if (uiEvent instanceof FailedResult) {
                    FailedResult failedResult = (FailedResult) uiEvent;
                    String key = failedResult.key;
                    UiText uiText = failedResult.text;
                    Pair pair2 = chatDetailsFragment.actionSheet;
                    // A failure that belongs to the open sheet is shown inline under its field; a
                    // failure for any other key, or with no sheet open, becomes a toast instead.
                    if (pair2 != null && Intrinsics.areEqual(pair2.getFirst(), key)) {
                        FieldSheetBinding fieldSheetBinding = (FieldSheetBinding) ((Pair) pair2.getSecond()).getSecond();
                        fieldSheetBinding.field.textView.setText(uiText.resolve(chatDetailsFragment.requireContext()));
                        // 0 is View.VISIBLE. The error text is revealed and the save button
                        // re-enabled so the user can correct the input and save again.
                        fieldSheetBinding.field.textView.setVisibility(0);
                        fieldSheetBinding.saveButton.setEnabled(true);
                    } else {
                        // The same UiText is resolved against the fragment's context for the
                        // toast.
                        ChatUtilsKt.showToast(chatDetailsFragment.requireContext(), uiText.resolve(chatDetailsFragment.requireContext()));
                    }
                } else if (uiEvent instanceof OpenChat) {
                    Conversation conversation = ((OpenChat) uiEvent).conversation;
                    NavController navController = NavHostFragment.findNavController(chatDetailsFragment);
                    WaAccount account = chatDetailsFragment.createViewModel().getAccount();
                    // The view model's account goes into the chat bundle only when its id equals
                    // the conversation's account id; a missing or different account passes null
                    // instead.
                    navController.navigate(R.id.chatFragment,
                            AttachmentUtils.createChatBundle(conversation,
                            account == null || !Intrinsics.areEqual(account.getId(), conversation.getAccountId()) ? null : account,
                            null, null, 12), null);
                } else {
                    // Stays null unless a join-request event carries an error, and a non-null
                    // value selects the failure wording further down.
                    String resolve = null;
                    if (uiEvent instanceof RefusedResult) {
                        Context requireContext = chatDetailsFragment.requireContext();
                        List list = ((RefusedResult) uiEvent).failed;
                        // singleOrNull yields the item only when exactly one add was refused; an
                        // empty list or two or more refusals give null and the plural message.
                        // Example: three refusals give add_refused_many with quantity 3.
                        GroupRequestItem groupRequestItem = (GroupRequestItem) CollectionsKt.singleOrNull(list);
                        String message;
                        if (groupRequestItem != null) {
                            RequestAuthor requestAuthor = groupRequestItem.author;
                            String memberName = groupRequestItem.name;
                            // An empty member name is replaced by the generic member string so the
                            // message never shows a blank name.
                            if (memberName.length() == 0) {
                                memberName = chatDetailsFragment.getString(R.string.member);
                                Intrinsics.checkNotNullExpressionValue(memberName, "getString(...)");
                            }
                            Number nameResId = requestAuthor.nameResId;
                            String authorText;
                            // The author's string resource wins over its plain text; if neither
                            // exists, str keeps its empty value and the message carries no author.
                            if (nameResId != null && (authorText = chatDetailsFragment.getString(nameResId.intValue())) != null
                                    || (authorText = requestAuthor.nameText) != null) {
                                str = authorText;
                            }
                            message = chatDetailsFragment.getString(R.string.add_refused_one, memberName, str);
                            if (message == null) {
                                message = chatDetailsFragment.getResources()
                                        .getQuantityString(R.plurals.add_refused_many, list.size(),
                                        Integer.valueOf(list.size()));
                                Intrinsics.checkNotNullExpressionValue(message, "getQuantityString(...)");
                            }
                        } else {
                            message = chatDetailsFragment.getResources()
                                    .getQuantityString(R.plurals.add_refused_many, list.size(),
                                    Integer.valueOf(list.size()));
                            Intrinsics.checkNotNullExpressionValue(message, "getQuantityString(...)");
                        }
                        ChatUtilsKt.showToast(requireContext, message);
                    } else if (uiEvent instanceof ErrorListEvent) {
                        // Joins every error with newlines and no element limit (-1), mapping each
                        // element through a ChatDetailsCallback built for this fragment before
                        // joining.
                        ChatUtilsKt.showToast(chatDetailsFragment.requireContext(),
                                CollectionsKt.joinToString(((ErrorListEvent) uiEvent).errors, "\n", "", "", -1, "...", new ChatDetailsCallback(chatDetailsFragment, 5)));
                    } else if (uiEvent instanceof JoinRequestAnswered) {
                        Context requireContext2 = chatDetailsFragment.requireContext();
                        JoinRequestAnswered joinRequestAnswered = (JoinRequestAnswered) uiEvent;
                        WaGroupJoinRequest waGroupJoinRequest = joinRequestAnswered.request;
                        boolean approve = joinRequestAnswered.approve;
                        // The name comes from the fragment's resolveRequesterName and fills the
                        // first placeholder of whichever of the four messages below is chosen.
                        String resolveRequesterName = chatDetailsFragment.resolveRequesterName(waGroupJoinRequest);
                        UiText uiText2 = joinRequestAnswered.error;
                        if (uiText2 != null) {
                            resolve = uiText2.resolve(chatDetailsFragment.requireContext());
                        }
                        String message;
                        // Four outcomes: approved, declined, approve failed and decline failed;
                        // the failure variants add the resolved error text as a second argument.
                        // Example: approve false with error text "timeout" gives
                        // group_request_decline_failed with the name and "timeout".
                        if (resolve == null && approve) {
                            message = chatDetailsFragment.getString(R.string.group_request_approved, resolveRequesterName);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        } else if (resolve == null) {
                            message = chatDetailsFragment.getString(R.string.group_request_declined, resolveRequesterName);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        } else if (approve) {
                            message = chatDetailsFragment.getString(R.string.group_request_approve_failed, resolveRequesterName, resolve);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        } else {
                            message = chatDetailsFragment.getString(R.string.group_request_decline_failed, resolveRequesterName, resolve);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        }
                        // One toast is shown for each answered request event.
                        ChatUtilsKt.showToast(requireContext2, message);
                    } else if (uiEvent instanceof RevokedInfo) {
                        Context requireContext3 = chatDetailsFragment.requireContext();
                        // The revoked-link notice carries no data, so only the fixed string is
                        // shown.
                        String revoked = chatDetailsFragment.getString(R.string.invite_link_revoked);
                        Intrinsics.checkNotNullExpressionValue(revoked, "getString(...)");
                        ChatUtilsKt.showToast(requireContext3, revoked);
                    } else {
                        // Any event not matched above must be the empty event; anything else
                        // throws NoWhenBranchMatchedException, so a new event class needs its own
                        // branch here or collection crashes.
                        if (!Intrinsics.areEqual(uiEvent, ChatDetailsEmptyEvent.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The empty event closes the screen. When a conversation is loaded, it is
                        // first published with the close flag set; with none loaded, the screen
                        // still navigates up without publishing.
                        Conversation current = (Conversation) chatDetailsFragment.createViewModel().currentConversation.getValue();
                        if (current != null) {
                            ChatResults.publish(chatDetailsFragment, current, true, chatDetailsFragment.createViewModel().isLoading);
                        }
                        NavHostFragment.findNavController(chatDetailsFragment).navigateUp();
                    }
                }
                return unit;
            }
            default: {
                // The value itself is unused; each Unit emission asks for a full redraw from the
                // view model's current state.
                Unit unit2 = (Unit) obj;
                ChatDetailsFragment chatDetailsFragment = this.fragment;
                Conversation conversation3 = (Conversation) chatDetailsFragment.createViewModel().currentConversation.getValue();
                // With no current conversation nothing is touched, and the screen keeps whatever
                // it last showed.
                if (conversation3 != null) {
                    Context requireContext4 = chatDetailsFragment.requireContext();
                    ChatDetailsViewModel viewModel = chatDetailsFragment.createViewModel();
                    String unknownContact = chatDetailsFragment.getString(R.string.unknown_contact);
                    Intrinsics.checkNotNullExpressionValue(unknownContact, "getString(...)");
                    // The title falls back to the unknown_contact string through displayTitleOf,
                    // and this same title feeds the initials and, on the info tab, renderDetails.
                    String displayTitleOf = viewModel.displayTitleOf(conversation3, unknownContact);
                    // The value derived from the conversation id is used directly as a color int
                    // for text, icon tint and background, so a conversation keeps the same color
                    // across redraws.
                    int hashColorIndex = ChatUtilsKt.hashColorIndex(conversation3.getId());
                    ViewBinding viewBinding = chatDetailsFragment.binding;
                    // checkNotNull throws if the binding is null, as it is once the view is gone;
                    // every later binding access repeats this check.
                    Intrinsics.checkNotNull(viewBinding);
                    ((WebPageBinding2) viewBinding).avatarInitials.setText(conversation3.isGroup() ? "" : ChatUtilsKt.initials(displayTitleOf));
                    ViewBinding viewBinding2 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ((WebPageBinding2) viewBinding2).avatarInitials.setTextColor(hashColorIndex);
                    ViewBinding viewBinding3 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding3);
                    ((WebPageBinding2) viewBinding3).avatarInitials.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(hashColorIndex, 46)));
                    ViewBinding viewBinding4 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding4);
                    ((WebPageBinding2) viewBinding4).groupIcon.setVisibility(conversation3.isGroup() ? 0 : 8);
                    ViewBinding viewBinding5 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding5);
                    ((WebPageBinding2) viewBinding5).groupIcon.setImageTintList(ColorStateList.valueOf(hashColorIndex));
                    ViewBinding viewBinding6 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding6);
                    ((WebPageBinding2) viewBinding6).titleText.setText(displayTitleOf);
                    List list2 = ((GroupMembersState) chatDetailsFragment.createViewModel().groupMembers.getValue()).members;
                    ViewBinding viewBinding7 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding7);
                    TextView textView = ((WebPageBinding2) viewBinding7).subtitleText;
                    String quantityString;
                    // Subtitle rules: a group with a members list shows the plural count (five
                    // members give quantity 5); a group whose list is null shows group_info; a
                    // contact shows the formatted phone; a contact with no phone, or a phone the
                    // formatter returns null for, shows hidden_number.
                    if (conversation3.isGroup()) {
                        if (list2 != null) {
                            Object[] formatArgs = new Object[1];
                            int size = list2.size();
                            Resources resources = chatDetailsFragment.getResources();
                            formatArgs[0] = size;
                            quantityString = resources.getQuantityString(R.plurals.group_members_subtitle, size, formatArgs);
                            if (quantityString == null) {
                                quantityString = chatDetailsFragment.getString(R.string.group_info);
                                Intrinsics.checkNotNullExpressionValue(quantityString, "getString(...)");
                            }
                        } else {
                            quantityString = chatDetailsFragment.getString(R.string.group_info);
                            Intrinsics.checkNotNullExpressionValue(quantityString, "getString(...)");
                        }
                    } else {
                        String phone = conversation3.getPhone();
                        if (phone != null) {
                            quantityString = PhoneFormatter.formatPhone(phone);
                            if (quantityString == null) {
                                quantityString = chatDetailsFragment.getString(R.string.hidden_number);
                                Intrinsics.checkNotNullExpressionValue(quantityString, "getString(...)");
                            }
                        } else {
                            quantityString = chatDetailsFragment.getString(R.string.hidden_number);
                            Intrinsics.checkNotNullExpressionValue(quantityString, "getString(...)");
                        }
                    }
                    textView.setText(quantityString);
                    ViewBinding viewBinding8 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding8);
                    ((WebPageBinding2) viewBinding8).descriptionSection.setVisibility(conversation3.isGroup() ? 0 : 8);
                    if (conversation3.isGroup()) {
                        String description = (String) chatDetailsFragment.createViewModel().groupDescription.getValue();
                        ViewBinding viewBinding9 = chatDetailsFragment.binding;
                        Intrinsics.checkNotNull(viewBinding9);
                        TextView textView2 = ((WebPageBinding2) viewBinding9).descriptionText;
                        String descriptionText;
                        // A null description shows the placeholder text in the muted color, so a
                        // missing description looks different from a real one.
                        if (description != null) {
                            descriptionText = description;
                        } else {
                            descriptionText = chatDetailsFragment.getString(R.string.group_description_none);
                            Intrinsics.checkNotNullExpressionValue(descriptionText, "getString(...)");
                        }
                        textView2.setText(descriptionText);
                        ViewBinding viewBinding10 = chatDetailsFragment.binding;
                        Intrinsics.checkNotNull(viewBinding10);
                        ((WebPageBinding2) viewBinding10).descriptionText.setTextColor(chatDetailsFragment.requireContext()
                                .getColor(description != null ? R.color.foreground : R.color.muted_foreground));
                        // A non-null value is a string resource id explaining why editing is
                        // restricted. It dims the edit button to half alpha and becomes the
                        // button's accessibility label.
                        Number groupRestrictionMessage = chatDetailsFragment.createViewModel().getGroupRestrictionMessage();
                        ViewBinding viewBinding11 = chatDetailsFragment.binding;
                        Intrinsics.checkNotNull(viewBinding11);
                        ((WebPageBinding2) viewBinding11).editDescriptionButton.setAlpha(groupRestrictionMessage == null ? 1.0f : 0.5f);
                        ViewBinding viewBinding12 = chatDetailsFragment.binding;
                        Intrinsics.checkNotNull(viewBinding12);
                        View view = ((WebPageBinding2) viewBinding12).editDescriptionButton;
                        String contentDescription;
                        // Without a restriction the label is the plain edit-description text.
                        if (groupRestrictionMessage == null || (contentDescription = chatDetailsFragment.getString(groupRestrictionMessage.intValue())) == null) {
                            contentDescription = chatDetailsFragment.getString(R.string.group_description_edit);
                            Intrinsics.checkNotNullExpressionValue(contentDescription, "getString(...)");
                        }
                        view.setContentDescription(contentDescription);
                        ViewBinding viewBinding13 = chatDetailsFragment.binding;
                        Intrinsics.checkNotNull(viewBinding13);
                        // The click handler is rebound on every redraw with the current
                        // restriction and description, so a tap acts on the latest values rather
                        // than those of an earlier render.
                        ClickBinder.bind(((WebPageBinding2) viewBinding13).editDescriptionButton,
                                new ClickLambda(groupRestrictionMessage, chatDetailsFragment, description, 10));
                    }
                    ViewBinding viewBinding14 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding14);
                    ((WebPageBinding2) viewBinding14).viaAccountText.setVisibility(chatDetailsFragment.createViewModel().getAccount() != null ? 0 : 8);
                    ViewBinding viewBinding15 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding15);
                    TextView textView3 = ((WebPageBinding2) viewBinding15).viaAccountText;
                    WaAccount account = chatDetailsFragment.createViewModel().getAccount();
                    // The account is turned into a label by accountLabel and placed in the
                    // chat_via string.
                    textView3.setText(account != null ? chatDetailsFragment.getString(R.string.chat_via, ChatUtilsKt.accountLabel(account, requireContext4)) : null);
                    ViewBinding viewBinding16 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding16);
                    ((WebPageBinding2) viewBinding16).actionsContainer.removeAllViews();
                    boolean isMutedNow = conversation3.isMutedNow();
                    // Label and highlight both follow the current mute state: muted shows
                    // details_muted highlighted, unmuted shows mute unhighlighted. The
                    // ToggleAction is built with the same state.
                    String string9 = chatDetailsFragment.getString(isMutedNow ? R.string.details_muted : R.string.mute);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                    chatDetailsFragment.addActionRow(R.drawable.ic_muted, string9, isMutedNow, new ToggleAction(isMutedNow, chatDetailsFragment, 0));
                    // Pin follows the same pattern, with pinned as the highlighted label.
                    String string10 = chatDetailsFragment.getString(conversation3.getPinned() ? R.string.pinned : R.string.action_pin);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                    chatDetailsFragment.addActionRow(R.drawable.ic_pin, string10, conversation3.getPinned(), new ChatDetailsAction2(chatDetailsFragment, 0));
                    String string11 = chatDetailsFragment.getString(R.string.search);
                    Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                    // Search and assign are never shown as active; their actions are built with
                    // this conversation.
                    chatDetailsFragment.addActionRow(R.drawable.ic_search, string11, false, new ChatDetailsAction(chatDetailsFragment, conversation3, 2));
                    String string12 = chatDetailsFragment.getString(R.string.details_assign);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                    chatDetailsFragment.addActionRow(R.drawable.ic_person_circle, string12, false, new ChatDetailsAction(chatDetailsFragment, conversation3, 3));
                    // Only the C360 value selects the C360 tab and panel; any other tab value,
                    // null included, checks the info tab and ends in renderDetails.
                    ChatRow chatRow = (ChatRow) chatDetailsFragment.createViewModel().tabState.getValue();
                    ViewBinding viewBinding17 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding17);
                    RadioGroup tabGroup = ((WebPageBinding2) viewBinding17).tabGroup;
                    ChatRow c360 = ChatRow.C360;
                    // Checking the radio button on each redraw keeps the visible tab in step with
                    // the view model's tab state.
                    tabGroup.check(chatRow == c360 ? R.id.tabC360 : R.id.tabInfo);
                    // kit and kitAfter are late-initialised on the fragment. Reading either before
                    // it is set throws UninitializedPropertyAccessException, so both must be
                    // created before the first redraw value is emitted.
                    CardRows cardRows = chatDetailsFragment.kit;
                    if (cardRows == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    // Both row holders and the web panel are reset on every redraw, and whichever
                    // branch runs below adds back only what applies now.
                    cardRows.clear();
                    CardRows cardRows2 = chatDetailsFragment.kitAfter;
                    if (cardRows2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kitAfter");
                        throw null;
                    }
                    cardRows2.clear();
                    ViewBinding viewBinding18 = chatDetailsFragment.binding;
                    Intrinsics.checkNotNull(viewBinding18);
                    ((WebPageBinding2) viewBinding18).webPanel.setVisibility(8);
                    if (chatRow == c360) {
                        WorkspaceSummary workspaceSummary = chatDetailsFragment.createViewModel().workspace;
                        boolean canAddCustomer;
                        // Adding customers is allowed only when the workspace is present and its
                        // flag is exactly TRUE; a missing workspace or a null flag both count as
                        // false.
                        if (workspaceSummary != null) {
                            canAddCustomer = Intrinsics.areEqual(workspaceSummary.getCanAddCustomer(), Boolean.TRUE);
                        } else {
                            canAddCustomer = false;
                        }
                        // Panel mode by ordinal: 0 renders the native profile in the else branch,
                        // 1 shows the configured web panel and 2 shows setup. Any further constant
                        // throws NoWhenBranchMatchedException.
                        int ordinal = chatDetailsFragment.createViewModel().getCrmPanelMode().ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                chatDetailsFragment.showC360Setup();
                            } else {
                                WorkspaceSummary workspaceSummary2 = chatDetailsFragment.createViewModel().workspace;
                                String crmPanelUrl;
                                // A missing workspace, a missing URL and a blank URL all collapse
                                // to null and end in the setup view.
                                if (workspaceSummary2 == null || (crmPanelUrl = workspaceSummary2.getCrmPanelUrl()) == null
                                        || StringsKt.isBlank(crmPanelUrl)) {
                                    crmPanelUrl = null;
                                }
                                // Only http(s) panel URLs are loaded into the web view.
                                String panelUrl;
                                if (crmPanelUrl != null) {
                                    String encodedChatId;
                                    try {
                                        // The chat id is form-encoded as UTF-8 so it can sit
                                        // inside the URL; for example, an id "a b@c" becomes
                                        // "a+b%40c".
                                        encodedChatId = URLEncoder.encode(conversation3.getWaChatId(), Charsets.UTF_8.name());
                                    } catch (UnsupportedEncodingException e) {
                                        throw rethrow(e);
                                    }
                                    Intrinsics.checkNotNullExpressionValue(encodedChatId, "encode(...)");
                                    // Every occurrence of the {chatId} placeholder is replaced,
                                    // case-sensitively; a template without the placeholder is used
                                    // unchanged.
                                    panelUrl = StringsKt.replace(crmPanelUrl, "{chatId}", encodedChatId, false);
                                    if (!StringsKt.startsWith(panelUrl, "https://", false) && !StringsKt.startsWith(panelUrl, "http://", false)) {
                                        panelUrl = null;
                                    }
                                } else {
                                    panelUrl = null;
                                }
                                if (panelUrl == null) {
                                    // A null here covers both a missing template and a result
                                    // without an accepted scheme, and both show the setup view.
                                    chatDetailsFragment.showC360Setup();
                                } else {
                                    ViewBinding viewBinding19 = chatDetailsFragment.binding;
                                    Intrinsics.checkNotNull(viewBinding19);
                                    ((WebPageBinding2) viewBinding19).webPanel.setVisibility(0);
                                    // cookieUrl remembers the last URL loaded. When a redraw
                                    // yields the same URL, the page is left as it is rather than
                                    // reloaded, and the settings below are applied only when the
                                    // URL changes.
                                    if (!Intrinsics.areEqual(chatDetailsFragment.cookieUrl, panelUrl)) {
                                        chatDetailsFragment.cookieUrl = panelUrl;
                                        ViewBinding viewBinding20 = chatDetailsFragment.binding;
                                        Intrinsics.checkNotNull(viewBinding20);
                                        ((WebPageBinding2) viewBinding20).webView.getSettings().setJavaScriptEnabled(true);
                                        ViewBinding viewBinding21 = chatDetailsFragment.binding;
                                        Intrinsics.checkNotNull(viewBinding21);
                                        ((WebPageBinding2) viewBinding21).webView.getSettings().setDomStorageEnabled(true);
                                        ViewBinding viewBinding22 = chatDetailsFragment.binding;
                                        Intrinsics.checkNotNull(viewBinding22);
                                        ((WebPageBinding2) viewBinding22).webView.setWebViewClient(new WebViewClient());
                                        ViewBinding viewBinding23 = chatDetailsFragment.binding;
                                        Intrinsics.checkNotNull(viewBinding23);
                                        ((WebPageBinding2) viewBinding23).webView.loadUrl(panelUrl);
                                    }
                                }
                            }
                            // In web-panel and setup modes, the add-customer row is appended to
                            // kitAfter's container; the native mode offers the same action only
                            // inside its no-customer message.
                            if (canAddCustomer) {
                                CardRows cardRows3 = chatDetailsFragment.kitAfter;
                                if (cardRows3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("kitAfter");
                                    throw null;
                                }
                                LinearLayout container = CardRows.getContainer(cardRows3);
                                CardRows cardRows4 = chatDetailsFragment.kitAfter;
                                if (cardRows4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("kitAfter");
                                    throw null;
                                }
                                String string13 = chatDetailsFragment.getString(R.string.add_customer);
                                Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                                cardRows4.addBrandRow(container, string13, R.drawable.ic_person_add, null, new ChatDetailsAction2(chatDetailsFragment, 1));
                            }
                        } else {
                            CrmProfileResponse crmProfileResponse = (CrmProfileResponse) chatDetailsFragment.createViewModel().crmProfile.getValue();
                            // Order matters: a failed load shows the retry warning only when no
                            // profile response exists. If a response was loaded earlier, the
                            // checks below still run on it despite the failure.
                            if (chatDetailsFragment.createViewModel().crmLoadState.getValue() == ActivityCallback.FAILED && crmProfileResponse == null) {
                                ViewBinding viewBinding24 = chatDetailsFragment.binding;
                                Intrinsics.checkNotNull(viewBinding24);
                                // The banner is created on contentContainer, and its retry action
                                // is a ChatDetailsAction2 for this fragment.
                                MultiActionHelper createStatusBanner = chatDetailsFragment.createStatusBanner(((WebPageBinding2) viewBinding24).contentContainer);
                                String string14 = chatDetailsFragment.getString(R.string.details_c360_failed);
                                Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
                                String string15 = chatDetailsFragment.getString(R.string.details_c360_failed_body);
                                Intrinsics.checkNotNullExpressionValue(string15, "getString(...)");
                                String string16 = chatDetailsFragment.getString(R.string.retry);
                                Intrinsics.checkNotNullExpressionValue(string16, "getString(...)");
                                createStatusBanner.showWarning(string14, string15, string16, new ChatDetailsAction2(chatDetailsFragment, 2));
                            } else if (crmProfileResponse == null) {
                                ViewBinding viewBinding25 = chatDetailsFragment.binding;
                                Intrinsics.checkNotNull(viewBinding25);
                                // With no response and no failure, a loading skeleton is shown in
                                // contentContainer.
                                chatDetailsFragment.createStatusBanner(((WebPageBinding2) viewBinding25).contentContainer).showSkeleton(4);
                            } else if (Intrinsics.areEqual(crmProfileResponse.getConfigured(), Boolean.FALSE)) {
                                chatDetailsFragment.showC360Setup();
                            } else if (crmProfileResponse.getError() != null) {
                                CardRows cardRows5 = chatDetailsFragment.kit;
                                if (cardRows5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("kit");
                                    throw null;
                                }
                                // An error in the response is shown as an inline warning in kit,
                                // with a retry action, in place of the profile.
                                CardRows.addInlineNotice(cardRows5,
                                        new Notice(BannerLevel.WARNING, crmProfileResponse.getError(), null,
                                        chatDetailsFragment.getString(R.string.retry), 4), new ChatDetailsAction2(chatDetailsFragment, 3), 2);
                            } else if (crmProfileResponse.getProfile() == null) {
                                ViewBinding viewBinding26 = chatDetailsFragment.binding;
                                Intrinsics.checkNotNull(viewBinding26);
                                MultiActionHelper createStatusBanner2 = chatDetailsFragment.createStatusBanner(((WebPageBinding2) viewBinding26).contentContainer);
                                String string17 = chatDetailsFragment.getString(R.string.details_no_customer);
                                Intrinsics.checkNotNullExpressionValue(string17, "getString(...)");
                                String string18 = chatDetailsFragment.getString(R.string.details_no_customer_body);
                                Intrinsics.checkNotNullExpressionValue(string18, "getString(...)");
                                String string19 = chatDetailsFragment.getString(R.string.add_customer);
                                // The add-customer text and handler are passed only when
                                // canAddCustomer holds; otherwise both are null and the message
                                // has no action.
                                String actionText = canAddCustomer ? string19 : null;
                                Integer valueOf2 = R.drawable.ic_person_add;
                                ChatDetailsAction2 chatDetailsAction2 = new ChatDetailsAction2(chatDetailsFragment, 4);
                                createStatusBanner2.showMessage(R.drawable.ic_customer, string17, string18, actionText, valueOf2, canAddCustomer ? chatDetailsAction2 : null);
                            } else {
                                ViewBinding viewBinding27 = chatDetailsFragment.binding;
                                Intrinsics.checkNotNull(viewBinding27);
                                ViewGroup viewGroup = ((WebPageBinding2) viewBinding27).contentContainer;
                                // The builder receives a handler bound to the fragment's
                                // openUrl(String), so links created in the panel open through the
                                // fragment.
                                CrmPanelBuilder crmPanelBuilder = new CrmPanelBuilder(chatDetailsFragment.requireContext(), 0,
                                        new ChatActionHandler2(1, chatDetailsFragment, ChatDetailsFragment.class, "openUrl",
                                        "openUrl(Ljava/lang/String;)V", 0, 0, 26));
                                CrmProfile profile = crmProfileResponse.getProfile();
                                Intrinsics.checkNotNullParameter(profile, "profile");
                                // An outer column holds the header column followed by one section
                                // per data group that has content, in the order added below; the
                                // outer column is attached to contentContainer only at the end.
                                ViewGroup createColumn = crmPanelBuilder.createColumn(12);
                                LinearLayout createColumn2 = crmPanelBuilder.createColumn(4);
                                LinearLayout createRow = crmPanelBuilder.createRow();
                                String name = profile.getName();
                                // A null name shows as empty text in the title style.
                                TextView createText = crmPanelBuilder.createText(name == null ? "" : name, 16.0f, R.color.foreground, true);
                                CrmPanelBuilder.styleAsTitle(createText);
                                createRow.addView(createText);
                                String adminUrl = profile.getAdminUrl();
                                // The open link appears only when the profile has an admin URL,
                                // and tapping it hands that URL to the builder's listener.
                                if (adminUrl != null) {
                                    String string20 = createRow.getContext().getString(R.string.crm_open);
                                    Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
                                    View createText2 = crmPanelBuilder.createText(string20, 12.0f, R.color.brand, false);
                                    createText2.setOnClickListener(new ActionClickListener(crmPanelBuilder, adminUrl, 1));
                                    createRow.addView(createText2);
                                }
                                createColumn2.addView(createRow);
                                String phoneNumber = profile.getPhoneNumber();
                                // When no full phone number is given, one is assembled from
                                // country code and phone: "44" and "7700" give "+447700", and with
                                // both missing the result is just "+".
                                if (phoneNumber == null) {
                                    String countryCode = profile.getCountryCode();
                                    String countryPart = countryCode == null ? "" : countryCode;
                                    String phone2 = profile.getPhone();
                                    phoneNumber = "+" + countryPart + (phone2 == null ? "" : phone2);
                                }
                                Object customerId = profile.getCustomerId();
                                // The id line is "#", then the customer id or nothing, then a
                                // separator and the phone; an id of 42 with the phone above starts
                                // with "#42" and ends with "+447700".
                                createColumn2.addView(crmPanelBuilder.createText("#" + String.valueOf(customerId == null ? "" : customerId)
                                        + " \u00b7 " + phoneNumber, 12.0f, R.color.muted_foreground, false));
                                LinearLayout createRow2 = crmPanelBuilder.createRow();
                                String type = profile.getType();
                                if (type != null) {
                                    // The type pill always uses the info colors, whatever the type
                                    // value is.
                                    createRow2.addView(crmPanelBuilder.createPill(type, R.color.info, R.color.info_soft));
                                }
                                String status = profile.getStatus();
                                if (status != null) {
                                    // Statuses are lowercased with Locale.ROOT so the comparison
                                    // does not depend on the device language. Only "valid", in any
                                    // letter case, gets success colors; every other status gets
                                    // warning colors.
                                    String lowerStatus = status.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerStatus, "toLowerCase(...)");
                                    boolean areEqual2 = lowerStatus.equals("valid");
                                    createRow2.addView(crmPanelBuilder.createPill(status, areEqual2 ? R.color.success : R.color.warning,
                                            areEqual2 ? R.color.success_soft : R.color.warning_soft));
                                }
                                String level = profile.getLevel();
                                if (level != null) {
                                    // The level pill is "L" plus the level, with an extra suffix
                                    // only when levelLocked is exactly TRUE; an unlocked level "3"
                                    // gives "L3".
                                    createRow2.addView(crmPanelBuilder.createPill("L" + level
                                            + (Intrinsics.areEqual(profile.getLevelLocked(), Boolean.TRUE) ? " \ud83d\udd12" : str),
                                            R.color.muted_foreground, R.color.muted));
                                }
                                CrmKyc kyc = profile.getKyc();
                                if (kyc != null) {
                                    String status2 = kyc.getStatus();
                                    if (status2 != null) {
                                        String lowerKycStatus = status2.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(lowerKycStatus, "toLowerCase(...)");
                                        // A KYC status of "passed", in any letter case, gets
                                        // success colors; the raw status, not the lowercased one,
                                        // is what the crm_kyc text shows.
                                        boolean areEqual3 = lowerKycStatus.equals("passed");
                                        String string21 = createRow2.getContext().getString(R.string.crm_kyc, status2);
                                        Intrinsics.checkNotNullExpressionValue(string21, "getString(...)");
                                        createRow2.addView(crmPanelBuilder.createPill(string21,
                                                areEqual3 ? R.color.success : R.color.warning,
                                                areEqual3 ? R.color.success_soft : R.color.warning_soft));
                                    }
                                }
                                createColumn2.addView(createRow2);
                                // Only an exact, case-sensitive "phone" match adds the notice that
                                // the customer was matched by phone number.
                                if (Intrinsics.areEqual(profile.getMatchedBy(), "phone")) {
                                    String string22 = createColumn2.getContext().getString(R.string.crm_matched_by_phone);
                                    Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                                    TextView createText3 = crmPanelBuilder.createText(string22, 12.0f, R.color.warning, false);
                                    Drawable drawable = createText3.getContext().getDrawable(R.drawable.ic_warning);
                                    Drawable drawable2;
                                    // The icon is mutated so the tint set below does not spread to
                                    // other uses of the same drawable. It also gets explicit 14dp
                                    // bounds, because setCompoundDrawablesRelative uses the bounds
                                    // it is given. If the drawable cannot be loaded, the text
                                    // shows without an icon.
                                    if (drawable != null && (drawable2 = drawable.mutate()) != null) {
                                        Context context9 = createText3.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                                        int dpToPx = ChatUtilsKt.dpToPx(context9, 14);
                                        Context context10 = createText3.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
                                        drawable2.setBounds(0, 0, dpToPx, ChatUtilsKt.dpToPx(context10, 14));
                                    } else {
                                        drawable2 = null;
                                    }
                                    createText3.setCompoundDrawablesRelative(drawable2, null, null, null);
                                    Context context11 = createText3.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context11, "getContext(...)");
                                    // The 4dp padding separates icon and text, and the tint uses
                                    // the same warning color as the text.
                                    createText3.setCompoundDrawablePadding(ChatUtilsKt.dpToPx(context11, 4));
                                    createText3.setCompoundDrawableTintList(ColorStateList.valueOf(createText3.getContext()
                                            .getColor(R.color.warning)));
                                    createColumn2.addView(createText3);
                                }
                                String createdAt = profile.getCreatedAt();
                                String string23;
                                if (createdAt != null) {
                                    string23 = createColumn2.getContext().getString(R.string.crm_since, DateFormats.format(createdAt));
                                } else {
                                    string23 = null;
                                }
                                String lastTradeAt = profile.getLastTradeAt();
                                String string24;
                                if (lastTradeAt != null) {
                                    string24 = createColumn2.getContext().getString(R.string.crm_last_trade, DateFormats.format(lastTradeAt));
                                } else {
                                    string24 = null;
                                }
                                // The since and last-trade texts are kept only when present and
                                // are joined by a space; with neither date, the line is skipped.
                                ArrayList dateParts = (ArrayList) ArraysKt.filterNotNull(new String[]{string23, string24});
                                if (!dateParts.isEmpty()) {
                                    createColumn2.addView(crmPanelBuilder.createText(CollectionsKt.joinToString(dateParts, " ", "", "", -1, "...", null), 12.0f,
                                            R.color.muted_foreground, false));
                                }
                                createColumn.addView(createColumn2);
                                List<CrmBalance> balances = profile.getBalances();
                                // An empty list is turned into null so it is skipped like a
                                // missing one; the section is added only for a non-empty list.
                                if (balances != null) {
                                    if (balances.isEmpty()) {
                                        balances = null;
                                    }
                                    if (balances != null) {
                                        // Balances and statistics use a plain section title, while
                                        // the later lists use a header that also takes that list's
                                        // optional URL.
                                        createColumn.addView(crmPanelBuilder.createSection(crmPanelBuilder.createSectionTitle(R.string.crm_balances),
                                                new CrmSectionRenderer(balances, crmPanelBuilder, 7)));
                                    }
                                }
                                LinearLayout totalsSection;
                                // The totals section appears when at least one of the three totals
                                // is non-null, and SectionLambda builds its content from the whole
                                // profile.
                                if (profile.getAvailableUsdtTotal() == null
                                        && profile.getSettlementUsdtTotal() == null
                                        && profile.getCreditUsdtTotal() == null) {
                                    totalsSection = null;
                                } else {
                                    totalsSection = crmPanelBuilder.createSection(crmPanelBuilder.createSectionTitle(R.string.crm_usdt_totals),
                                            new SectionLambda(profile, 26, crmPanelBuilder));
                                }
                                if (totalsSection != null) {
                                    createColumn.addView(totalsSection);
                                }
                                List<CrmStatistic> statistics = profile.getStatistics();
                                if (statistics != null) {
                                    if (statistics.isEmpty()) {
                                        statistics = null;
                                    }
                                    if (statistics != null) {
                                        createColumn.addView(crmPanelBuilder.createSection(crmPanelBuilder.createSectionTitle(R.string.crm_statistics),
                                                new CrmSectionRenderer(statistics, crmPanelBuilder, 0)));
                                    }
                                }
                                List<CrmPending> pendingDeposits = profile.getPendingDeposits();
                                String pendingDepositUrl = profile.getPendingDepositUrl();
                                LinearLayout pendingDepositsSection;
                                if (pendingDeposits != null && !pendingDeposits.isEmpty()) {
                                    // Every list section is drawn by CrmSectionRenderer with an
                                    // integer for the list kind. Pending deposits and withdrawals
                                    // share 6, and deposit and withdraw orders share 1, each pair
                                    // having the same element type.
                                    pendingDepositsSection = crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(pendingDepositUrl, R.string.crm_pending_deposits),
                                            new CrmSectionRenderer(pendingDeposits, crmPanelBuilder, 6));
                                } else {
                                    pendingDepositsSection = null;
                                }
                                if (pendingDepositsSection != null) {
                                    createColumn.addView(pendingDepositsSection);
                                }
                                List<CrmPending> pendingWithdraws = profile.getPendingWithdraws();
                                String pendingWithdrawUrl = profile.getPendingWithdrawUrl();
                                LinearLayout pendingWithdrawsSection;
                                if (pendingWithdraws != null && !pendingWithdraws.isEmpty()) {
                                    pendingWithdrawsSection = crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(pendingWithdrawUrl, R.string.crm_pending_withdrawals),
                                            new CrmSectionRenderer(pendingWithdraws, crmPanelBuilder, 6));
                                } else {
                                    pendingWithdrawsSection = null;
                                }
                                if (pendingWithdrawsSection != null) {
                                    createColumn.addView(pendingWithdrawsSection);
                                }
                                List<CrmOrder> depositOrders = profile.getDepositOrders();
                                String depositOrdersUrl = profile.getDepositOrdersUrl();
                                LinearLayout depositOrdersSection;
                                if (depositOrders != null && !depositOrders.isEmpty()) {
                                    depositOrdersSection = crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(depositOrdersUrl, R.string.crm_deposit_orders),
                                            new CrmSectionRenderer(depositOrders, crmPanelBuilder, 1));
                                } else {
                                    depositOrdersSection = null;
                                }
                                if (depositOrdersSection != null) {
                                    createColumn.addView(depositOrdersSection);
                                }
                                List<CrmOrder> withdrawOrders = profile.getWithdrawOrders();
                                String withdrawOrdersUrl = profile.getWithdrawOrdersUrl();
                                LinearLayout withdrawOrdersSection;
                                if (withdrawOrders != null && !withdrawOrders.isEmpty()) {
                                    withdrawOrdersSection = crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(withdrawOrdersUrl, R.string.crm_withdraw_orders),
                                            new CrmSectionRenderer(withdrawOrders, crmPanelBuilder, 1));
                                } else {
                                    withdrawOrdersSection = null;
                                }
                                if (withdrawOrdersSection != null) {
                                    createColumn.addView(withdrawOrdersSection);
                                }
                                // Exchange orders, rate subscriptions, deposit accounts and
                                // deposit addresses each get a URL-capable header, with renderer
                                // codes 2, 3, 4 and 5 in that order.
                                List<CrmExchangeOrder> exchangeOrders = profile.getExchangeOrders();
                                if (exchangeOrders != null) {
                                    if (exchangeOrders.isEmpty()) {
                                        exchangeOrders = null;
                                    }
                                    if (exchangeOrders != null) {
                                        createColumn.addView(crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(profile.getExchangeOrdersUrl(),
                                                R.string.crm_exchange_orders), new CrmSectionRenderer(exchangeOrders, crmPanelBuilder, 2)));
                                    }
                                }
                                List<CrmRateSubscription> rateSubscriptions = profile.getRateSubscriptions();
                                if (rateSubscriptions != null) {
                                    if (rateSubscriptions.isEmpty()) {
                                        rateSubscriptions = null;
                                    }
                                    if (rateSubscriptions != null) {
                                        createColumn.addView(crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(profile.getRateSubscriptionsUrl(),
                                                R.string.crm_rate_subscriptions), new CrmSectionRenderer(rateSubscriptions, crmPanelBuilder, 3)));
                                    }
                                }
                                List<CrmDepositAccount> depositAccounts = profile.getDepositAccounts();
                                if (depositAccounts != null) {
                                    if (depositAccounts.isEmpty()) {
                                        depositAccounts = null;
                                    }
                                    if (depositAccounts != null) {
                                        createColumn.addView(crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(profile.getDepositAccountsUrl(),
                                                R.string.crm_deposit_accounts), new CrmSectionRenderer(depositAccounts, crmPanelBuilder, 4)));
                                    }
                                }
                                List<CrmDepositAddress> depositAddresses = profile.getDepositAddresses();
                                if (depositAddresses != null) {
                                    if (depositAddresses.isEmpty()) {
                                        depositAddresses = null;
                                    }
                                    if (depositAddresses != null) {
                                        createColumn.addView(crmPanelBuilder.createSection(crmPanelBuilder.createSectionHeader(profile.getDepositAddressesUrl(),
                                                R.string.crm_deposit_addresses), new CrmSectionRenderer(depositAddresses, crmPanelBuilder, 5)));
                                    }
                                }
                                // The finished column is the only view this branch adds to
                                // contentContainer.
                                viewGroup.addView(createColumn);
                            }
                        }
                    } else {
                        // The info tab leaves the rest to the fragment, passing the conversation
                        // and the title computed above.
                        chatDetailsFragment.renderDetails(conversation3, displayTitleOf);
                    }
                }
                return unit;
            }
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. Returning RuntimeException lets the caller write throw rethrow(e), so the
        // compiler treats that branch as ending. UTF-8 is a charset every Java platform must
        // support, so encode is not expected to reach this path.
        throw (T) thrown;
    }
}
