/*
 * One click listener class serves three sheets, chosen by kind, with five untyped slots whose
 * meaning changes per kind. Kind 0 records a role key in a shared holder and redraws the role
 * checks of the member sheet. Kind 1 handles an activity type chip, either keeping the chip
 * checked or loading activity for the clicked type. Kind 2 selects an enabled picker option and
 * refreshes the option rows.
 */
package app.workspace;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.MemberDetailFragment;
import com.peltato.console.presentation.workspace.WorkspaceActivityFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.chat3.PickerOption;
import app.device.DeviceUtils;
import app.ui.binding.SelectSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MemberRoleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final String label;
    public final Object localHolder;
    public final Object role;
    public final Object workspace;

    /**
     * The field names fit only loosely: for kind 0, owner is the holder, localHolder the row list,
     * role the sheet binding and workspace the member; for kind 1 they are the activity state,
     * fragment, workspace summary and chip.
     */
    public MemberRoleClickListener(Object obj, String str, Object obj2, Object obj3, Object obj4, int i10) {
        this.kind = i10;
        this.owner = obj;
        this.label = str;
        this.localHolder = obj2;
        this.role = obj3;
        this.workspace = obj4;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.kind;
        String str = this.label;
        Object obj2 = this.role;
        Object obj3 = this.localHolder;
        Object obj4 = this.owner;
        Object obj5 = this.workspace;
        switch (i10) {
            case 0:
                Ref.ObjectRef holder = (Ref.ObjectRef) obj4;
                holder.element = str;
                ArrayList arrayList = (ArrayList) obj3;
                SelectSheetBinding selectSheetBinding = (SelectSheetBinding) obj2;
                WorkspaceMember workspaceMember = (WorkspaceMember) obj5;
                MemberDetailFragment.bindRoleChecks(arrayList, selectSheetBinding, holder, workspaceMember);
                break;
            case 1:
                ActivityState activityState = (ActivityState) obj4;
                WorkspaceActivityFragment workspaceActivityFragment = (WorkspaceActivityFragment) obj3;
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) obj2;
                Chip chip = (Chip) obj5;
                LinkedHashMap typeLabels = WorkspaceActivityFragment.typeLabels;
                // Tapping the type already shown only forces the chip back to checked, so it
                // cannot be cleared; a different type starts a fresh activity load for the
                // workspace, passing the clicked type.
                if (Intrinsics.areEqual(activityState.type, str)) {
                    chip.setChecked(true);
                    break;
                } else {
                    WorkspaceSettingsViewModel.loadActivity(workspaceActivityFragment.settingsViewModel(), workspaceSummary.getId(), true, str, null, 8);
                    break;
                }
            default:
                Ref.ObjectRef holder2 = (Ref.ObjectRef) obj4;
                ArrayList arrayList2 = (ArrayList) obj3;
                SelectSheetBinding selectSheetBinding2 = (SelectSheetBinding) obj2;
                PickerOption pickerOption = (PickerOption) obj5;
                // Disabled options ignore clicks entirely; an enabled one stores its id, not the
                // label, in the holder before the rows are updated with the label.
                if (pickerOption.enabled) {
                    holder2.element = pickerOption.id;
                    DeviceUtils.updateOptionSelection(arrayList2, selectSheetBinding2, holder2, str);
                    break;
                }
                break;
        }
    }

    /**
     * This constructor always builds kind 2: the picker option goes in workspace, the holder in
     * owner, the rows in localHolder and the binding in role.
     */
    public MemberRoleClickListener(PickerOption pickerOption, Ref.ObjectRef holder, ArrayList arrayList, SelectSheetBinding selectSheetBinding, String str) {
        this.kind = 2;
        this.workspace = pickerOption;
        this.owner = holder;
        this.localHolder = arrayList;
        this.role = selectSheetBinding;
        this.label = str;
    }
}
