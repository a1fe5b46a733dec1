/*
 * Builds and runs the actions the chat details screen offers for one group member, selected by
 * kind. Kind 0 shows the member's action sheet, whose items each hold a new action object. Kind 1
 * opens a private chat by the member's phone, kind 2 opens the save-contact name editor, and any
 * other kind removes the member. Kind 1 and the remove branch both run through the view model's
 * runOnce under the key "action", and every branch returns Unit.INSTANCE.
 */
package app.chatdetails;

import android.content.Context;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import app.avatar.ChatUtilsKt;
import app.ui.handlers.ActionLambda;
import app.chat2.PhoneNumbers;
import retry.RetryHandler;
import app.chat3.ActionSheets;
import app.chat3.SheetAction;
import app.chat3.SheetHead;
import app.workspace.ConsoleActionCoroutine;
import app.workspace.WorkspaceDialogAction;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GroupMemberAction implements Function0 {

    public final ChatDetailsFragment fragment;
    public final WaGroupMember member;
    /**
     * Values 0 to 2 pick a listed branch; any other value falls through to the remove branch.
     */
    public final int kind;

    public GroupMemberAction(ChatDetailsFragment chatDetailsFragment, WaGroupMember waGroupMember, int kind) {
        this.kind = kind;
        this.fragment = chatDetailsFragment;
        this.member = waGroupMember;
    }

    @Override
    public final Object invoke() {
        ChatDetailsFragment chatDetailsFragment = this.fragment;
        WaGroupMember waGroupMember = this.member;
        switch (this.kind) {
            case 0:
                Context context = chatDetailsFragment.requireContext();
                // uiRow supplies the label, subtitle and phone shown for this member; a null phone
                // hides both of the phone-based items below.
                MemberText uiRow = chatDetailsFragment.buildMemberRow(waGroupMember);
                String phone = uiRow.phone;

                boolean self = chatDetailsFragment.createViewModel().isOwnMember(waGroupMember);
                // Managing roles needs management rights and a member other than the viewer; super
                // admin status is checked separately below.
                boolean showAdminToggle = chatDetailsFragment.createViewModel().canCurrentUserManageMembers() && !self;

                Conversation conv = (Conversation) chatDetailsFragment.createViewModel().currentConversation.getValue();

                String groupName = null;
                if (conv != null) {
                    ChatDetailsFragment f = chatDetailsFragment;
                    ChatDetailsViewModel vm = f.createViewModel();
                    String unknownText = f.getString(R.string.unknown_contact);
                    Intrinsics.checkNotNullExpressionValue(unknownText, "getString(...)");
                    groupName = vm.displayTitleOf(conv, unknownText);
                }
                // With no current conversation or no title, groupName is empty, so the "member of"
                // line still formats.
                if (groupName == null) groupName = "";

                Boolean admin = waGroupMember.isAdmin();
                Boolean superAdmin = waGroupMember.isSuperAdmin();
                boolean superAdmin2 = superAdmin != null && superAdmin.booleanValue();
                // A super admin counts as an admin even when isAdmin is null or false.
                boolean isAdmin = (admin != null && admin.booleanValue()) || superAdmin2;

                List actions = CollectionsKt.createListBuilder();

                if (phone != null && !self) {
                    String label = chatDetailsFragment.getString(R.string.details_message_privately);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    WaAccount account = chatDetailsFragment.createViewModel().getAccount();
                    // When the view model has no account, the subtitle naming the sending account
                    // is dropped, but the item itself still appears.
                    String privateSub = account != null ? chatDetailsFragment.getString(R.string.details_message_privately_sub, ChatUtilsKt.accountLabel(account, context)) : null;
                    actions.add(new SheetAction(R.drawable.ic_send, label, privateSub, new GroupMemberAction(chatDetailsFragment, waGroupMember, 1), 20));
                }
                if (!self) {
                    String label2 = chatDetailsFragment.getString(R.string.details_save_contact);
                    Intrinsics.checkNotNullExpressionValue(label2, "getString(...)");
                    actions.add(new SheetAction(R.drawable.ic_person_add, label2, null, new GroupMemberAction(chatDetailsFragment, waGroupMember, 2), 28));
                }
                if (phone != null) {
                    String label3 = chatDetailsFragment.getString(R.string.details_copy_number);
                    Intrinsics.checkNotNullExpressionValue(label3, "getString(...)");
                    actions.add(new SheetAction(R.drawable.ic_copy, label3, null, new RetryHandler(chatDetailsFragment, 14, uiRow), 28));
                }
                // Super admins never get the role or remove items, even for a viewer who can
                // manage members. Example: a manager opening an ordinary admin sees "dismiss
                // admin" plus "remove", and opening a super admin sees neither.
                boolean canToggle = showAdminToggle && !superAdmin2;
                if (canToggle) {
                    String roleLabel = chatDetailsFragment.getString(isAdmin ? R.string.dismiss_admin : R.string.details_make_group_admin);
                    Intrinsics.checkNotNullExpressionValue(roleLabel, "getString(...)");
                    String roleSub = chatDetailsFragment.getString(R.string.details_group_admin_sub);
                    // MemberRoleAction receives isAdmin as its flag, so a current admin is demoted
                    // and anyone else is promoted.
                    actions.add(new SheetAction(R.drawable.ic_shield_check, roleLabel, roleSub, new MemberRoleAction(chatDetailsFragment, waGroupMember, isAdmin), 20));
                    String removeLabel = chatDetailsFragment.getString(R.string.remove_from_group);
                    Intrinsics.checkNotNullExpressionValue(removeLabel, "getString(...)");
                    // The remove item goes through WorkspaceDialogAction with the context and
                    // member, not through this class's remove branch.
                    actions.add(new SheetAction(R.drawable.ic_trash, removeLabel, null, new WorkspaceDialogAction(context, chatDetailsFragment, waGroupMember, 6), 24));
                }
                actions = CollectionsKt.build(actions);
                // Null subtitles are filtered out, so a member with no sub shows only the "member
                // of" text; otherwise both are joined with a middle dot.
                String roleSummary = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{uiRow.sub, chatDetailsFragment.getString(R.string.details_member_of, groupName)}), " \u00b7 ", "", "", -1, "...", null);
                ActionSheets sheets = ActionSheets.INSTANCE;
                String icon = ChatUtilsKt.initials(uiRow.label);
                // The member's waId tags the sheet head, next to the initials of the label.
                String tag = waGroupMember.getWaId();
                ActionSheets.showActionSheet(sheets, context, actions, null, new SheetHead(uiRow.label, roleSummary, icon, tag), 20);
                return Unit.INSTANCE;
            case 1:
                ChatDetailsViewModel chat = chatDetailsFragment.createViewModel();
                String rawPhone = PhoneNumbers.memberPhone(waGroupMember);
                String memberPhone = rawPhone;
                // Empty phones and phones that PhoneNumbers.isLongNumber flags are treated as
                // missing, so nothing is opened for them.
                if (rawPhone.length() <= 0 || PhoneNumbers.isLongNumber(rawPhone)) memberPhone = null;
                if (memberPhone == null) return Unit.INSTANCE;
                Conversation current = chat.getCurrentConversation();
                // Without a current conversation there is nothing to act on, so the branch ends
                // quietly.
                if (current == null) return Unit.INSTANCE;
                chat.runOnce("action", new ChatFetcher(current, null, memberPhone, chat));
                return Unit.INSTANCE;
            case 2:
                String title = chatDetailsFragment.getString(R.string.details_save_contact);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String subtitle = chatDetailsFragment.getString(R.string.details_rename_chat_sub);
                Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");

                String hint = chatDetailsFragment.getString(R.string.name);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");

                ChatDetailsViewModel chat2 = chatDetailsFragment.createViewModel();
                String waId = waGroupMember.getWaId();
                String savedName = chat2.lookupContactName(waId);
                // The saved name is looked up by waId first and by phone only if that finds
                // nothing; with neither, the editor opens empty.
                if (savedName == null) savedName = chat2.lookupContactName(waGroupMember.getPhone());
                String prefill = savedName != null ? savedName : "";
                ChatDetailsFragment.showEditSheet(chatDetailsFragment, "member_name", title, subtitle, hint, prefill, null, true, null, new ActionLambda(chatDetailsFragment, 25, waGroupMember), 896);
                return Unit.INSTANCE;
            default:
                ChatDetailsViewModel chat3 = chatDetailsFragment.createViewModel();
                Conversation conv2 = chat3.getCurrentConversation();
                if (conv2 != null) {
                    ChatDetailsViewModel vm = chat3;
                    // Uses the same "action" key as the private-chat branch and MemberRoleAction.
                    vm.runOnce("action", new ConsoleActionCoroutine(vm, conv2, "remove", waGroupMember, null));
                }
                return Unit.INSTANCE;
        }
    }
}
