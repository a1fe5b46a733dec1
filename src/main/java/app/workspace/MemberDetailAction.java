/*
 * Actions behind the member detail screen, picked by kind. Kind 2 and above show a confirmation
 * sheet for removing the member from the workspace, and confirming runs a kind-0 instance that
 * sends the remove request through the settings view model. Kind 1 opens a bottom sheet listing
 * the admin and member roles and keeps the picked role in a shared holder. Saving that choice is
 * left to a separate click handler. Every kind returns Unit.
 */
package app.workspace;

import android.content.Context;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.MemberDetailFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.avatar.ConfirmSheets;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.ClickBinder;
import app.ui.binding.GatewayRowBinding;
import app.ui.binding.SelectSheetBinding;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

public final class MemberDetailAction implements Function0 {
    public final int kind;
    public final MemberDetailFragment fragment;
    public final WorkspaceSummary workspace;
    public final WorkspaceMember member;

    public MemberDetailAction(MemberDetailFragment memberDetailFragment, WorkspaceSummary workspaceSummary, WorkspaceMember workspaceMember, int i10) {
        this.kind = i10;
        this.fragment = memberDetailFragment;
        this.workspace = workspaceSummary;
        this.member = workspaceMember;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Removal is keyed as remove in updateSetting, with a coroutine that carries the
                // workspace id and the member object.
                WorkspaceSettingsViewModel mSettings = this.fragment.settingsViewModel();
                String workspaceId = this.workspace.getId();
                Intrinsics.checkNotNullParameter(workspaceId, "id");
                mSettings.updateSetting("remove", null, new ConsoleActionCoroutine(mSettings, workspaceId, this.member, null, 1));
                break;
            case 1:
                MemberDetailFragment memberDetailFragment = this.fragment;
                WorkspaceSummary summary = this.workspace;
                WorkspaceMember member = this.member;
                BottomSheetDialog dialog = new BottomSheetDialog(memberDetailFragment.requireContext());
                SelectSheetBinding binding = SelectSheetBinding.inflate(memberDetailFragment.getLayoutInflater());
                binding.title.setText(memberDetailFragment.getString(R.string.ws_role_for, member.getDisplayName()));
                // The holder starts at the member's current role and is shared by every row
                // listener, the check refresh and the save handler, so all of them see the same
                // pending choice until save.
                final Ref.ObjectRef localHolder = new Ref.ObjectRef();
                localHolder.element = member.getRole();
                // Each triple is a role key, its title string and its subtitle string; the key is
                // what ends up in the holder when a row is picked.
                Iterable options = CollectionsKt.listOf(new Triple[]{new Triple("admin", Integer.valueOf(R.string.workspace_role_admin), Integer.valueOf(R.string.ws_role_admin_sub)), new Triple("member", Integer.valueOf(R.string.workspace_role_member), Integer.valueOf(R.string.ws_role_member_sub))});
                final ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    Triple option = (Triple) it.next();
                    String key = (String) option.getFirst();
                    int iIntValue = ((Number) option.getSecond()).intValue();
                    int iIntValue2 = ((Number) option.getThird()).intValue();
                    // Inflating with attach set to true adds each row straight into the options
                    // container in list order, so admin comes first.
                    GatewayRowBinding gatewayRowBinding = GatewayRowBinding.inflate(memberDetailFragment.getLayoutInflater(), binding.optionsContainer, true);
                    TextView textView = gatewayRowBinding.subtitle;
                    // 8 is View.GONE and 0 is View.VISIBLE, so the badge is hidden while the check
                    // mark and the subtitle are shown.
                    gatewayRowBinding.badge.setVisibility(8);
                    gatewayRowBinding.check.setVisibility(0);
                    gatewayRowBinding.title.setText(iIntValue);
                    textView.setVisibility(0);
                    textView.setText(iIntValue2);
                    rows.add(new Pair(key, gatewayRowBinding));
                }
                Iterator it2 = rows.iterator();
                while (it2.hasNext()) {
                    Pair pair = (Pair) it2.next();
                    final String key2 = (String) pair.getFirst();
                    ((GatewayRowBinding) pair.getSecond()).root.setOnClickListener(new MemberRoleClickListener(localHolder, key2, rows, binding, member, 0));
                }
                // This runs the same check refresh that row clicks run, once before the sheet is
                // shown, so the starting role is reflected.
                MemberDetailFragment.bindRoleChecks(rows, binding, localHolder, member);
                binding.cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
                // Saving is handed to a ClickActionHandler that holds the dialog, fragment,
                // workspace, member and holder, so it reads whatever choice the holder contains at
                // click time.
                ClickBinder.setClickAction(binding.saveButton, new ClickActionHandler(dialog, memberDetailFragment, summary, member, localHolder, 1));
                dialog.setContentView(binding.root);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set, dragging
                // the sheet down hides it instead of stopping at the collapsed height.
                dialog.getBehavior().setState(3);
                dialog.getBehavior().setSkipCollapsed(true);
                // The dialog is added to the fragment's dialogs collection before it is shown, so
                // the fragment holds a reference to this sheet.
                memberDetailFragment.dialogs.add(dialog);
                dialog.show();
                break;
            default:
                MemberDetailFragment owner = this.fragment;
                Context context = owner.requireContext();
                String string = owner.getString(R.string.ws_remove_title, this.member.getDisplayName());
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = owner.getString(R.string.ws_remove_message, this.workspace.getName());
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = owner.getString(R.string.ws_remove_from_workspace);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The confirm callback is a kind-0 instance over the same fragment, workspace and
                // member, so removal only runs after confirmation.
                ConfirmSheets.showConfirmSheet(context, string, string2, string3, true, null, R.drawable.ic_leave, null, null, null, new MemberDetailAction(owner, this.workspace, this.member, 0), 928);
                break;
        }
        return Unit.INSTANCE;
    }
}
