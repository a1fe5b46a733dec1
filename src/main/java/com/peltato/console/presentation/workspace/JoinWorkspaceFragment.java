/*
 * Builds the join-a-workspace form: an invite-code field, optionally prefilled from the fragment's
 * code argument, followed by rows on what a member can and cannot do. When saved, it sends the
 * entered text to the view model under the join key.
 */
package com.peltato.console.presentation.workspace;

import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.InputType;
import android.widget.LinearLayout;

import app.avatar.CardRows;

import com.peltato.console.R;

import app.workspace.InviteOperation;
import app.workspace.JoinWorkspaceFragmentBase;
import workspace.WorkspaceViewModel;

public final class JoinWorkspaceFragment extends JoinWorkspaceFragmentBase {

    public final int titleRes;
    public final int hintRes;
    public final String fieldKey;

    public JoinWorkspaceFragment() {
        titleRes = R.string.ws_join_title;
        hintRes = R.string.join_workspace;
        fieldKey = "join";
    }

    @Override
    public final int getScreenTitleRes() {
        return titleRes;
    }

    @Override
    public final int getHintRes() {
        return hintRes;
    }

    @Override
    public final String getFieldKey() {
        return fieldKey;
    }

    @Override
    public final void setupInputListeners() {
        fieldBinding = CardRows.addTextField(
                getKit(),
                getString(R.string.invite_code_hint),
                getString(R.string.ws_join_hint),
                1
        );
        // Upper-case keyboard with suggestions off, in monospace, for typing a code exactly. These
        // flags only guide the keyboard and do not alter text that is pasted or prefilled.
        getBinding().input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        getBinding().input.setTypeface(Typeface.MONOSPACE);

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A missing arguments bundle or code key leaves the field empty. A present code is
            // inserted as is, with no trimming or case change.
            String prefill = bundle.getString("code");
            if (prefill != null) getBinding().input.setText(prefill);
        }

        getKit().addSectionHeader(getString(R.string.ws_as_member_you_can));
        LinearLayout allowedContainer = CardRows.getContainer(getKit());
        addInfoRow(allowedContainer, getString(R.string.ws_join_can_answer), R.drawable.ic_check, false);
        addInfoRow(allowedContainer, getString(R.string.ws_join_can_see), R.drawable.ic_check, false);
        addInfoRow(allowedContainer, getString(R.string.ws_join_can_leave), R.drawable.ic_check, false);
        // The last row uses the lock icon and a true flag, which sets it apart from the three
        // check rows above.
        addInfoRow(allowedContainer, getString(R.string.ws_join_admins_keep), R.drawable.ic_lock, true);

        CardRows.addFootnote(getKit(), getString(R.string.ws_join_footnote));
    }

    @Override
    public final void saveValue(String text) {
        WorkspaceViewModel viewModel = getViewModel();
        // Passes the text exactly as received, with no trimming or validation here.
        viewModel.updateSetting("join", null, new InviteOperation(viewModel, text, null, 1));
    }
}
