/*
 * Renders the invite card for a workspace: the code, its remaining time, the two-factor rule and a
 * rotate action. renderWorkspace first cancels any earlier countdown. It then classifies the code
 * as none, expired or live from its text and parsed expiry, inflates view_invite_code by hand, and
 * fills the code, progress, expiry and button rows from that status and from the view model's
 * rotation state. For a live code with an expiry it starts a countdown job in the view lifecycle
 * scope and keeps it in expiryJob, which onDestroyView cancels. onResume asks the view model to
 * refresh the invite for admin workspaces.
 */
package com.peltato.console.presentation.workspace;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;


import app.avatar.CardRows;

import clicks.ClickBinder;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import app.ui.binding.ListItemBinding;
import app.ui.binding.ReadPageBinding;
import databinding.ViewInviteCodeBinding;

import kotlinx.coroutines.flow.StateFlow;

import app.ui.handlers.ActionLambda;

import invite.InviteStatus;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.LifecycleOwner;

import strings.StringUtils;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import app.workspace.InviteBaseFragment;
import app.workspace.InviteCountdownLauncher;
import app.workspace.InviteLoadState;
import app.workspace.InviteShareAction;
import app.workspace.RotateCodeAction;
import app.workspace.WorkspaceBaseFragment;

/**
 * Invite people: shows the workspace's invite code with its expiry, the 2FA requirement and,
 * while the code is live, the rotate action.
 */
public final class InviteFragment extends InviteBaseFragment {

    /**
     * The countdown started by the latest render, or null. Each render and onDestroyView cancel
     * it, so at most one runs.
     */
    public Job expiryJob;
    public final int titleRes;
    public final String settingKey;
    public final boolean tabbed;

    public InviteFragment() {
        titleRes = R.string.ws_invite_people;
        settingKey = "invite";
        tabbed = true;
    }

    @Override
    public final int titleResId() {
        return titleRes;
    }

    @Override
    public final String currentKeyOrNull() {
        return settingKey;
    }

    @Override
    public final boolean getTabbed() {
        return tabbed;
    }

    @Override
    public final List defaultMembers() {
        // Registers the view model's rotationFlow as the default member; renderWorkspace reads the
        // state of that same flow.
        return CollectionsKt.listOf(getViewModel().rotationFlow);
    }

    @Override
    public final void renderWorkspace(final WorkspaceSummary summary) {
        Job job = expiryJob;
        // Cancelled before anything else, so a re-render never leaves an older countdown driving
        // views that are about to be replaced.
        if (job != null) job.cancel(null);

        getCardRows().clear();
        WorkspaceBaseFragment.setHeaderAction(this, null, null, 6);

        String inviteCode = summary.getInviteCode();
        String code = inviteCode != null ? inviteCode : "";
        Long expiresAt = null;
        String expiresAtStr = summary.getInviteExpiresAt();
        if (expiresAtStr != null && !StringsKt.isBlank(expiresAtStr)) {
            try {
                // Trimmed before parsing because Instant.parse accepts only ISO-8601 instant text.
                // The result is kept as epoch milliseconds.
                expiresAt = Instant.parse(StringsKt.trim(expiresAtStr).toString()).toEpochMilli();
            } catch (DateTimeParseException ignored) {
                // An unparseable expiry is treated as no expiry.
            }
        }

        long now = System.currentTimeMillis();
        // An empty code is NONE. An expiry at or before now is EXPIRED, so equality counts as
        // expired. Anything else is LIVE, including a code with no expiry or an unparseable one.
        // Only LIVE sets live.
        boolean live = (code.length() == 0 ? InviteStatus.NONE
                : (expiresAt != null && expiresAt <= now)
                ? InviteStatus.EXPIRED
                : InviteStatus.LIVE)
                == InviteStatus.LIVE;
        // True only when the code is not live and the rotation state reports failed. It selects
        // the failure display below: danger colour, load-failed text and the retry button.
        boolean loading = !live && ((InviteLoadState) ((StateFlow) getViewModel().rotationFlow
                .state).getValue()).failed;
        // Read once per render, so the rotate row's enabled state reflects the view model at
        // render time.
        boolean rotating = getViewModel().isEnabled("rotate");

        LayoutInflater inflater = getLayoutInflater();
        ReadPageBinding viewBinding = binding;
        ViewGroup content = ((ReadPageBinding) viewBinding).content;
        // Inflated with attachToRoot false and then attached explicitly through addView.
        View view = inflater.inflate(R.layout.view_invite_code, content, false);
        content.addView(view);

        // Binds view_invite_code by hand; a missing view leaves the block and throws below.
        int missingId;
        // missingId always holds the id about to be looked up. When a lookup returns null, the
        // break leaves the block with that id ready for the exception message.
        bind:
        {
            missingId = R.id.btnCopy;
            MaterialButton btnCopy = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCopy);
            if (btnCopy == null) break bind;
            missingId = R.id.btnRetry;
            MaterialButton btnRetry = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnRetry);
            if (btnRetry == null) break bind;
            missingId = R.id.btnShare;
            MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnShare);
            if (btnShare == null) break bind;
            missingId = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
            if (progress == null) break bind;
            missingId = R.id.rowActions;
            LinearLayout rowActions = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rowActions);
            if (rowActions == null) break bind;
            missingId = R.id.tvCode;
            TextView tvCode = (TextView) ViewBindings.findChildViewById(view, R.id.tvCode);
            if (tvCode == null) break bind;
            missingId = R.id.tvExpiry;
            TextView tvExpiry = (TextView) ViewBindings.findChildViewById(view, R.id.tvExpiry);
            if (tvExpiry == null) break bind;
            missingId = R.id.tvExplain;
            TextView tvExplain = (TextView) ViewBindings.findChildViewById(view, R.id.tvExplain);
            if (tvExplain == null) break bind;

            ViewInviteCodeBinding rowBinding = new ViewInviteCodeBinding((LinearLayout) view, btnCopy, btnRetry,
                    btnShare, progress, rowActions, tvCode, tvExpiry, tvExplain);

            tvCode.setVisibility(live ? 0 : 8);
            String displayed = code;
            // Six-character codes are split three and three for readability, e.g. ABC123 shows as
            // ABC 123. Other lengths are shown unchanged.
            if (code.length() == 6) {
                displayed = StringUtils.concat(StringsKt.take(code, 3), " ", StringsKt.drop(code, 3));
            }
            tvCode.setText(displayed);

            // The spinner shows only when the code is not live and no failure is reported, which
            // is the same case that shows the generating text.
            progress.setVisibility((!live && !loading) ? 0 : 8);

            tvExpiry.setTextColor(requireContext().getColor(
                    loading ? R.color.danger : R.color.muted_foreground));
            if (live) {
                // With a live code but no expiry, the expiry line is hidden entirely.
                tvExpiry.setVisibility(expiresAt != null ? 0 : 8);
                if (expiresAt != null) {
                    // This may already be zero or negative at display time; formatTimeLeft clamps
                    // it to zero.
                    long left = expiresAt - now;
                    tvExpiry.setText(getString(R.string.ws_invite_expires_in, formatTimeLeft(left)));
                }
            } else if (loading) {
                tvExpiry.setText(R.string.ws_invite_load_failed);
            } else {
                tvExpiry.setText(R.string.ws_invite_generating);
            }

            tvExplain.setText(getString(R.string.ws_invite_explain, summary.getName()));

            rowActions.setVisibility(live ? 0 : 8);
            // Copy and share both receive the raw code, not the spaced display text.
            ClickBinder.setOnClick(btnCopy, new ActionLambda(this, 8, code));
            ClickBinder.setOnClick(btnShare, new InviteShareAction(this, summary, code, expiresAt, 0));

            View retry = btnRetry;
            // Retry is visible only in the failure case, and its handler is bound to this summary.
            retry.setVisibility(loading ? 0 : 8);
            ClickBinder.setOnClick(retry, new ActionLambda(this, 9, summary));

            WorkspaceBaseFragment.clearSecondaryAction(this);
            getCardRows().addSectionHeader(getString(R.string.ws_section_this_code));
            LinearLayout rowContainer = CardRows.getContainer(getCardRows());
            // Only an explicit TRUE means two-factor is required; null counts as not required.
            getCardRows().addFactRow(
                    rowContainer,
                    getString(R.string.ws_2fa_to_join),
                    getString(Objects.equals(summary.getRequireTwoFactor(), Boolean.TRUE)
                            ? R.string.ws_2fa_required : R.string.ws_2fa_not_required),
                    null
            );

            if (live) {
                getCardRows().addSectionHeader(getString(R.string.ws_section_manage));
                LinearLayout rotateActions = CardRows.getContainer(getCardRows());
                ListItemBinding rotateRow = CardRows.addNavRow(
                        getCardRows(),
                        rotateActions,
                        getString(R.string.ws_rotate_code), null,
                        R.drawable.ic_refresh, null, null,
                        new RotateCodeAction(this, summary, 0),
                        52
                );
                // The trailing icon is disabled unconditionally, while the row itself is disabled
                // whenever the view model's rotate flag is set.
                rotateRow.trailingIcon.setEnabled(false);
                rotateRow.root.setEnabled(!rotating);
                CardRows.addFootnote(getCardRows(), getString(R.string.ws_rotate_footnote));

                // The countdown runs only for a live code that has an expiry. Because it is
                // launched in the view lifecycle scope, it also stops when that lifecycle is
                // destroyed.
                if (expiresAt != null) {
                    long expiry = expiresAt;
                    LifecycleOwner scope = getViewLifecycleOwner();
                    expiryJob = BuildersKt.launch(
                            LifecycleOwnerKt.getLifecycleScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new InviteCountdownLauncher(scope, expiry, rowBinding, this, null));
                }
            }
            // Returning here skips the exception that follows the labelled block.
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when one of the eight lookups returned null; the message names the missing
        // view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Formats milliseconds as hours and minutes, minutes and seconds, or seconds, rounding up to
     * whole seconds. For example, 3,661,001 ms gives 3,662 s, so h 1, m 1, sec 2, and the hours
     * form shows 1 and 1. 59,001 ms rounds up to 60 s and shows as 1 minute 0 seconds, and any
     * negative value shows 0 seconds.
     */
    public final String formatTimeLeft(long ms) {
        long s = ms < 0 ? 0 : ms;   // negative counts as zero
        long total = (s + 999) / 1000;                   //  ceil to seconds
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long sec = total % 60;
        // Hours take precedence whenever present, so seconds are dropped once an hour or more
        // remains.
        if (h > 0)
            return getString(R.string.ws_invite_left_hm, h, m);
        else if (m > 0)
            return getString(R.string.ws_invite_left_ms, m, sec);
        else
            return getString(R.string.ws_invite_left_s, sec);
    }

    @Override
    public final void onDestroyView() {
        Job job = expiryJob;
        if (job != null) job.cancel(null);
        // Cancelled before super.onDestroyView so the job stops while its views still exist, and
        // then nulled so no reference outlives the view.
        expiryJob = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WorkspaceSummary ws = currentWorkspace();
        // Only an admin workspace reloads its invite on resume. With no workspace or a
        // non-admin one, nothing is requested.
        if (ws == null) return;
        WorkspaceSummary admin = ws.isAdmin() ? ws : null;
        if (admin == null) return;
        getViewModel().refreshInvite(admin.getId());
    }
}
