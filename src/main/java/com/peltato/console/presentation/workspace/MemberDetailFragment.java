/*
 * Builds the detail screen for one workspace member, chosen by the "userId" argument, from the
 * members and accounts lists held in the workspace view model. onSummaryChanged starts the loads,
 * and renderWorkspace rebuilds every card row from the current StateFlow values. When the member
 * is not in the list, the screen shows a list state instead: an error with retry or a skeleton.
 * Otherwise it shows the header, the joined tile, the last-admin notice, the role row, the access
 * row and the username row, plus a removal row that appears only under the admin rules. The two
 * static helpers keep the account and role selection sheets in sync with a pending selection.
 */
package com.peltato.console.presentation.workspace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.x0_2;

import app.ui.binding.AccountBinding;
import app.ui.binding.GatewayRowBinding;
import app.ui.binding.ListStateBinding;
import app.ui.binding.ReadPageBinding;
import app.ui.binding.SelectSheetBinding;

import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;

import kotlin.Pair;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceAccount;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import app.chat2.DateFormats;
import app.chat2.PhoneFormatter;

import liststate.ListStateController;

import notifier.ChatNotifier;

import kotlin.jvm.internal.Ref;

import app.support.ClickActionHandler;

import app.workspace.ActionFunction;
import app.workspace.ListLoadState;
import app.workspace.MemberDetailAction;
import app.workspace.MemberDetailFragmentBase;
import app.workspace.WorkspaceActionTask;
import app.workspace.WorkspaceBaseFragment;
import app.workspace.WorkspaceUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Member detail: identity header, role and account access rows, username, and the
 * removal action for admins.
 */
public final class MemberDetailFragment extends MemberDetailFragmentBase {
    /**
     * String resource for the screen title, returned by titleResId.
     */
    public final int titleRes;
    /**
     * Returned by supportsRetry; it is always true for this screen.
     */
    public final boolean retrySupported;

    public MemberDetailFragment() {
        titleRes = R.string.ws_member_title;
        retrySupported = true;
    }

    /** Syncs the account checkboxes, the selection footer and the save button with the current selection. */
    public static final void updateAccountChecks(ArrayList rows, SelectSheetBinding sheet, MemberDetailFragment fragment,
            Set selected, List accounts, Set initial) {
        // Each row is a Pair of an account id and its row binding, so each checkbox reflects
        // whether its id is in the current selection.
        TextView footer = sheet.footerText;
        for (Object row : rows) {
            Pair entry = (Pair) row;
            String id = (String) entry.getFirst();
            ((GatewayRowBinding) entry.getSecond()).accountCheck.setChecked(selected.contains(id));
        }
        footer.setVisibility(View.VISIBLE);
        // The footer counts the selected ids against all accounts, for example "2 of 5".
        footer.setText(fragment.getString(R.string.ws_selected_accounts, selected.size(), accounts.size()));
        View save = sheet.saveButton;
        // Both selections are compared as sets, so order and duplicates make no difference. With
        // initial {a,b} and selected {b,a}, both differences are empty and save stays disabled.
        // Unchecking b gives removed = {b}, which enables save.
        Set initialIds = CollectionsKt.toSet(initial);
        Set selectedIds = CollectionsKt.toSet(selected);
        Set added = SetsKt.minus(selectedIds, initialIds);
        Set removed = SetsKt.minus(initialIds, selectedIds);
        // Saving is only possible once the selection differs from the initial assignment.
        save.setEnabled(!(added.isEmpty() && removed.isEmpty()));
    }

    /** Checks the role option matching the pending choice; save is enabled only when it differs from the current role. */
    public static final void updateRoleChecks(ArrayList rows, SelectSheetBinding sheet, Ref.ObjectRef pendingRole, WorkspaceMember member) {
        // Each row pairs a role string with its binding. The pending role sits in a shared Ref so
        // the sheet's listeners can change it before this method runs again.
        for (Object row : rows) {
            Pair entry = (Pair) row;
            String role = (String) entry.getFirst();
            ((GatewayRowBinding) entry.getSecond()).radio.setChecked(Objects.equals(role, pendingRole.element));
        }
        // Objects.equals handles a null pending role or a null current role without throwing.
        sheet.saveButton.setEnabled(!Objects.equals(pendingRole.element, member.getRole()));
    }

    @Override
    public final void onSummaryChanged(WorkspaceSummary s) {
        // Members are fetched until they have loaded once; accounts are refreshed every time.
        if (!((ListLoadState) ((StateFlow) workspaceViewModel().members).getValue()).loaded) {
            workspaceViewModel().loadMembers(s.getId());
        }
        workspaceViewModel().loadAccounts(s.getId());
    }

    @Override
    public final void renderWorkspace(WorkspaceSummary ws) {
        // The whole page is rebuilt from scratch on every render, so each section below is added
        // again in a fixed order.
        cardRows().clear();
        WorkspaceBaseFragment.bindPrimaryButton(this, null, null, 6);

        ListLoadState membersData = (ListLoadState) ((StateFlow) workspaceViewModel().members).getValue();
        List items = membersData.items;
        // If the argument is missing, the lookup uses an empty id. The first member whose id
        // matches is used.
        String userId = requireArguments().getString("userId", "");
        WorkspaceMember member = null;
        for (Object item : items) {
            WorkspaceMember m = (WorkspaceMember) item;
            if (userId.equals(m.getUserId())) { member = m; break; }
        }
        if (member == null) {
            // Loaded without this member: leave the screen. Otherwise show the error state or a skeleton.
            if (membersData.loaded) { showLoadingMain(); return; }
            ListStateBinding s = ListStateBinding.inflate(getLayoutInflater(), ((ReadPageBinding) binding).content);
            ListStateController stateCtrl = new ListStateController(7, s);
            // A retry warning appears only once a failed load has finished. A failure that is
            // still loading falls through to the three-row skeleton.
            if (membersData.failed && !membersData.loading) {
                stateCtrl.showWarning(getString(R.string.ws_members_failed),
                        getString(R.string.ws_load_failed_message),
                        getString(R.string.retry),
                        new WorkspaceActionTask(this, ws, 0));
            } else {
                stateCtrl.showSkeleton(3);
            }
            return;
        }

        boolean isSelf = Objects.equals(member.getUserId(), currentUserId());
        // Computed over the full member list. It controls the inline notice, the lock on the role
        // row and, below, the danger section.
        boolean isLastAdmin = WorkspaceUtils.isLastAdmin(member.getUserId(), items);

        AccountBinding row = cardRows().headerBinding();
        ChatUtilsKt.stylePillBrand((TextView) row.avatar, ChatUtilsKt.initials(member.getDisplayName()));
        TextView nameTv = (TextView) row.nameText;
        String shown = member.getDisplayName();
        // For the viewing user, the name goes through the "you" format string. Other members show
        // the plain display name.
        nameTv.setText(isSelf ? getString(R.string.ws_name_you, shown) : shown);
        ((TextView) row.usernameText).setText(member.getUsername());
        ChatNotifier.showAdminBadge((TextView) row.adminBadge, member.isAdmin());

        // Joined stat tile
        Instant joinedInstant = DateFormats.parseInstant(member.getJoinedAt());
        // parseInstant can yield null, for example for a missing or unparseable join time. In that
        // case the joined row is hidden rather than showing a placeholder.
        if (joinedInstant != null) {
            CardRows cards = cardRows();
            String joinedLabel = getString(R.string.ws_joined);
            // Converted in the device's default zone, so an instant near midnight UTC can appear
            // as a different calendar day on different devices.
            LocalDate joinedDate = joinedInstant.atZone(ZoneId.systemDefault()).toLocalDate();
            cards.addStatTile(row, joinedLabel, DateFormats.formatDate(joinedDate));
        } else {
            ((LinearLayout) row.joinedRow).setVisibility(View.GONE);
        }

        // Inline last-admin banner
        if (isLastAdmin) {
            CardRows cards = cardRows();
            // The notice title names the member when an admin views someone else, and uses the
            // first-person title when the last admin views their own page.
            Notice n = new Notice(BannerLevel.WARNING, getString(R.string.ws_only_admin_body),
                    isSelf
                            ? getString(R.string.ws_only_admin_title)
                            : getString(R.string.ws_only_admin_title_other, member.getDisplayName()),
                    getString(R.string.workspace_tab_members));
            CardRows.addInlineNotice(cards, n, new x0_2(7, this), 2);
        }

        WorkspaceBaseFragment.bindTabStrip(this);
        cardRows().addSectionHeader(getString(R.string.ws_section_in_workspace));
        LinearLayout s = CardRows.getContainer(cardRows());

        // Role row — editable only by admins, and never for the last admin
        String roleValue = getString(member.isAdmin() ? R.string.workspace_role_admin : R.string.workspace_role_member);
        // The role row gets a tap action only when the viewer is an admin and this member is not
        // the last admin. Otherwise it shows a lock icon and has no action.
        if (ws.isAdmin() && !isLastAdmin) {
            CardRows cards = cardRows();
            String roleRow = getString(R.string.ws_row_role);
            CardRows.addNavRow(cards, s, roleRow, roleValue, null, null, null, new MemberDetailAction(this, ws, member, 1), 56);
        } else {
            CardRows cards = cardRows();
            String roleRow = getString(R.string.ws_row_role);
            CardRows.addNavRow(cards, s, roleRow, roleValue, null, null, R.drawable.ic_lock, null, 88);
        }

        // Access row — admins have every account; other members see the accounts assigned to them.
        ListLoadState accountsData = (ListLoadState) ((StateFlow) workspaceViewModel().accounts).getValue();
        List supportedAccounts = accountsData.items;
        String memberId = member.getUserId();
        // Collects the accounts whose assigned-user list contains this member. Accounts with a
        // null list count as unassigned instead of throwing.
        ArrayList assignedAccounts = new ArrayList<>();
        for (Object account : supportedAccounts) {
            List assignedUserIds = ((WorkspaceAccount) account).getAssignedUserIds();
            if (assignedUserIds != null && assignedUserIds.contains(memberId)) {
                assignedAccounts.add(account);
            }
        }
        // The admin check comes first, so an admin's row reads "all accounts" even while accounts
        // are still loading or have failed.
        if (member.isAdmin()) {
            CardRows cards = cardRows();
            String accessRow = getString(R.string.workspace_tab_access);
            CardRows.addNavRow(cards, s, accessRow, getString(R.string.ws_all_accounts),
                    null, getString(R.string.ws_admins_always), null, null, 104);
        } else if (accountsData.loaded) {
            // Success — the row shows the count; the footnote below lists the accessible accounts.
            CardRows cards = cardRows();
            String accessRow = getString(R.string.workspace_tab_access);
            // Example: 2 of 5 loaded accounts list this member, so the row reads "2 of 5". Tapping
            // it opens the assignment flow with the full account list.
            CardRows.addNavRow(cards, s, accessRow,
                    getString(R.string.ws_n_of_m_accounts, assignedAccounts.size(), supportedAccounts.size()),
                    null, null, null, new ActionFunction(this, ws, member, supportedAccounts, 0), 56);
            CardRows cards2 = cardRows();
            String footnote = assignedAccounts.isEmpty()
                    ? getString(R.string.ws_member_no_accounts)
                    : CollectionsKt.joinToString(assignedAccounts, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new ClickActionHandler(3, this));
            CardRows.addFootnote(cards2, footnote);
        } else if (accountsData.failed && !accountsData.loading) {
            // Distinct from "assignedAccounts is empty" — the accounts fetch itself failed.
            CardRows cards = cardRows();
            String accessRow = getString(R.string.workspace_tab_access);
            CardRows.addNavRow(cards, s, accessRow, getString(R.string.retry),
                    null, null, R.drawable.ic_refresh, new WorkspaceActionTask(this, ws, 1), 24);
            CardRows cards2 = cardRows();
            String accessFailed = getString(R.string.ws_access_failed);
            CardRows.addFootnote(cards2, accessFailed + ". " + getString(R.string.ws_load_failed_message));
        } else {
            // Loading — the Access row stays neutral instead of showing "0 of 0 accounts".
            CardRows cards = cardRows();
            String accessRow = getString(R.string.workspace_tab_access);
            CardRows.addNavRow(cards, s, accessRow, getString(R.string.loading), null, null, null, null, 120);
        }

        cardRows().addSectionHeader(getString(R.string.ws_section_work));
        s = CardRows.getContainer(cardRows());

        cardRows().addFactRow(s, getString(R.string.ws_username), member.getUsername(), getString(R.string.ws_username_sub));

        // Danger section — admins-only, non-last-admin, non-self
        String selfId = currentUserId();
        // Repeats the admin, self and last-admin checks inline. Calling equals on the member id
        // cannot throw here, because the lookup matched that id against a non-null argument.
        if (ws.isAdmin() && !member.getUserId().equals(selfId)
                && !WorkspaceUtils.isLastAdmin(member.getUserId(), items)) {
            cardRows().addSectionHeader(getString(R.string.ws_section_danger));
            s = CardRows.getContainer(cardRows());
            CardRows.addDangerRow(cardRows(), s, getString(R.string.ws_remove_from_workspace), R.drawable.ic_leave, null,
                    new MemberDetailAction(this, ws, member, 2), 8);
        }
    }

    /** Resolves a display label for an account, falling back to the formatted phone. */
    public final String accountLabel(WorkspaceAccount a) {
        // A label that is blank but non-null, such as whitespace only, is treated like a missing
        // label.
        String lbl = a.getLabel();
        if (lbl != null && !kotlin.text.StringsKt.isBlank(lbl)) return lbl;
        String phone = a.getPhoneNumber();
        if (phone != null) return PhoneFormatter.formatPhone(phone);
        // If there is no usable label and no phone number, the generic account string is used.
        return getString(R.string.account);
    }

    @Override
    public final List defaultMembers() {
        // Returns both flows this screen reads, members first and then accounts.
        return java.util.Arrays.asList(workspaceViewModel().members, workspaceViewModel().accounts);
    }

    @Override
    public final boolean supportsRetry() {
        return retrySupported;
    }

    @Override
    public final String currentKeyOrNull() {
        String userId = requireArguments().getString("userId");
        // The key is never null. It becomes "member:" followed by the id, or just "member:" when
        // the argument is missing.
        return "member:".concat(userId == null ? "" : userId);
    }

    @Override
    public final int titleResId() {
        return titleRes;
    }
}
