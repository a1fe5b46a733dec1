/*
 * Lists the workspace's members in two sections, admins and then regular members, each sorted by
 * two selectors applied in order. renderWorkspace rebuilds the page from the members StateFlow and
 * shows an error or skeleton until the list has loaded. Admin viewers get an invite button and
 * tappable rows with a chevron, while other viewers see rows they cannot tap.
 */
package com.peltato.console.presentation.workspace;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.x0_2;

import app.ui.binding.ListStateBinding;
import app.ui.binding.ReadPageBinding;

import app.callbacks.MultiFunction;

import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;

import clicks.ClickBinder;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlinx.coroutines.flow.StateFlow;
import androidx.viewbinding.ViewBindings;

import app.ui.handlers.ActionLambda;

import liststate.ListStateController;

import notifier.ChatNotifier;

import kotlin.jvm.functions.Function1;

import retry.RetryHandler;

import kotlin.comparisons.ComparisonsKt;

import app.workspace.HiltBaseFragment;
import app.workspace.ListLoadState;
import app.workspace.WorkspaceBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MembersFragment extends HiltBaseFragment {
    /**
     * String resource for the tab title, returned by titleResId.
     */
    public final int titleRes;
    public final String key;

    public MembersFragment() {
        titleRes = R.string.workspace_tab_members;
        key = "members";
    }

    @Override
    public final void onSummaryChanged(WorkspaceSummary s) {
        // Members are reloaded on every summary change. Unlike the detail screen, there is no
        // check for an already loaded list.
        workspaceViewModel().loadMembers(s.getId());
    }

    @Override
    public final void renderWorkspace(WorkspaceSummary ws) {
        cardRows().clear();
        // Non-admins pass a null label, so only admins get the invite text. The icon is then set
        // only for admins.
        bindPrimaryButton(ws.isAdmin() ? getString(R.string.ws_invite_people) : null, true, new x0_2(8, this));
        // Admins get the invite action with a person-add icon.
        if (ws.isAdmin()) {
            ((ReadPageBinding) binding).primaryButton.setIconResource(R.drawable.ic_person_add);
        }
        WorkspaceBaseFragment.bindTabStrip(this);

        ListLoadState membersData = (ListLoadState) ((StateFlow) workspaceViewModel().members).getValue();
        // Rows are built only when loaded is set. Otherwise a failed load that has finished shows
        // the retry warning, and anything else shows a five-row skeleton.
        if (!membersData.loaded) {
            // Not yet loaded — show the error state or a skeleton.
            ListStateBinding s = ListStateBinding.inflate(getLayoutInflater(), ((ReadPageBinding) binding).content);
            ListStateController stateCtrl = new ListStateController(7, s);
            if (membersData.failed && !membersData.loading) {
                stateCtrl.showWarning(getString(R.string.ws_members_failed),
                        getString(R.string.ws_load_failed_message),
                        getString(R.string.retry),
                        new RetryHandler(this, 4, ws));
            } else {
                stateCtrl.showSkeleton(5);
            }
            return;
        }

        // Sort, then split into admins and regular members.
        Function1[] selectors = {new MultiFunction(22), new MultiFunction(23)};
        // The list is sorted by the first selector, with ties broken by the second.
        Iterable items = kotlin.collections.CollectionsKt.sortedWith(membersData.items, ComparisonsKt.compareBy(selectors));
        List<WorkspaceMember> admins  = new ArrayList<>();
        List<WorkspaceMember> members = new ArrayList<>();
        // Splitting by iterating the sorted list keeps both groups in sorted order.
        for (Object o : items) {
            WorkspaceMember m = (WorkspaceMember) o;
            if (m.isAdmin()) admins.add(m); else members.add(m);
        }

        // The headers include counts. A group with zero members produces no section at all,
        // because addMemberSection returns early.
        String adminTitle = getString(R.string.ws_admins_count, admins.size());
        addMemberSection(ws, adminTitle, admins);
        String membersTitle = getString(R.string.ws_members_count, members.size());
        addMemberSection(ws, membersTitle, members);

        CardRows cards = cardRows();
        String footnote = getString(R.string.ws_members_footnote);
        CardRows.addFootnote(cards, footnote);
    }

    /** Section header + flat container + inflated rows. Skipped entirely when [list] is empty
     *  so an empty block doesn't leave an orphan header on screen. */
    public final void addMemberSection(WorkspaceSummary ws, String title, List<WorkspaceMember> list) {
        // An empty list adds nothing, not even the header, which is why the caller can pass both
        // groups without checking them.
        if (list.isEmpty()) return;
        cardRows().addSectionHeader(title);
        ViewGroup s = CardRows.getContainer(cardRows());
        boolean interactive = ws.isAdmin();
        for (WorkspaceMember m : list) {
            // The row is inflated without attaching and then added explicitly, so its layout
            // params come from the container.
            View row = getLayoutInflater().inflate(R.layout.item_workspace_member, s, false);
            s.addView(row);
            // missingId always holds the id being looked up. If, say, tvName is absent, the
            // exception below names tvName, the first view that is missing.
            int missingId = R.id.ivChevron;
            View chevron = (ImageView) ViewBindings.findChildViewById(row, R.id.ivChevron);
            if (chevron != null) {
                missingId = R.id.tvAvatar;
                TextView avatar = (TextView) ViewBindings.findChildViewById(row, R.id.tvAvatar);
                if (avatar != null) {
                    missingId = R.id.tvName;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(row, R.id.tvName);
                    if (nameText != null) {
                        missingId = R.id.tvRole;
                        TextView roleText = (TextView) ViewBindings.findChildViewById(row, R.id.tvRole);
                        if (roleText != null) {
                            missingId = R.id.tvSub;
                            TextView subText = (TextView) ViewBindings.findChildViewById(row, R.id.tvSub);
                            if (subText != null) {
                                // The cast requires the item layout's root to be a LinearLayout.
                                View root = (LinearLayout) row;
                                avatar.setText(ChatUtilsKt.initials(m.getDisplayName()));
                                // Same name → same hue.
                                avatar.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.hashColorIndex(m.getDisplayName())));
                                String name = m.getDisplayName();
                                nameText.setText(Objects.equals(m.getUserId(), currentUserId()) ? getString(R.string.ws_name_you, name) : name);
                                // The subline shows the email when there is one, and otherwise the
                                // username.
                                String subline = m.getEmail() != null ? m.getEmail() : m.getUsername();
                                subText.setText(subline);
                                ChatNotifier.showAdminBadge(roleText, m.isAdmin());
                                chevron.setVisibility(interactive ? View.VISIBLE : View.GONE);
                                if (interactive) {
                                    ClickBinder.bindClick(root, new ActionLambda(this, 10, m));
                                } else {
                                    // Non-admin viewers — rows are visually present but not tappable.
                                    root.setBackground(null);
                                }
                                // Skips the exception that follows, which is reached only when one
                                // of the five lookups returned null.
                                continue;
                            }
                        }
                    }
                }
            }
            String resourceName = row.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final List defaultMembers() {
        // This screen depends only on the members flow.
        return ChatNotifier.singletonList(workspaceViewModel().members);
    }

    @Override
    public final String currentKeyOrNull() {
        // A fixed key, because the list is not tied to any argument.
        return key;
    }

    @Override
    public final int titleResId() {
        return titleRes;
    }
}
