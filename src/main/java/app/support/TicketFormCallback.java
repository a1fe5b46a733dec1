package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.R;
import com.peltato.console.model.response.SupportAttachment;
import com.peltato.console.model.response.SupportMessage;
import com.peltato.console.model.response.SupportTicketCreated;
import com.peltato.console.model.ui.TicketDraft;
import com.peltato.console.presentation.support.TicketFormFragment;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.avatar.BannerLevel;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;
import app.avatar.UiEvent;
import app.chat2.TicketCategory;
import app.ui.binding.FilterBarBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ShotItemBinding;
import app.ui.click.ClickBinder;
import app.ui.handlers.ActionLambda;

// Collects the flows of TicketFormFragment; index selects which one.
public final class TicketFormCallback implements dc.h_2 {
    public final int index;

    public final com.peltato.console.presentation.support.TicketFormFragment fragment;

    public TicketFormCallback(com.peltato.console.presentation.support.TicketFormFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    /**
     * Each index casts p1 to the type its own flow emits, so pairing an index with the wrong flow
     * throws ClassCastException.
     */
    @Override
    public final Object g(Object p1, gb.c_2 continuation) {
        switch (this.index) {
            case 0: {
                UiEvent it = (UiEvent) p1;
                TicketFormFragment fragment = this.fragment;
                ChatUtilsKt.handleEffect(fragment, it);
                return cb.l_2.a;
            }
            case 1: {
                // N holds the selected category, null for none, and O holds the screenshots flag.
                cb.e_2 error = (cb.e_2) p1;
                TicketCategory category = (TicketCategory) error.N;
                boolean screenshots = ((Boolean) error.O).booleanValue();
                Integer chipId = null;
                if (category != null) {
                    // chipIds is indexed by ordinal, so its order must follow the declaration
                    // order of TicketCategory.
                    chipId = new Integer(com.peltato.console.presentation.support.TicketFormFragment.chipIds[category.ordinal()]);
                }
                TicketFormFragment fragment = this.fragment;
                // Views change only when they differ from the state; re-emitting an unchanged
                // state leaves the chips alone.
                if (chipId != null && TicketFormFragment.requireBinding(fragment).categoryChips.getCheckedChipId() != chipId.intValue()) {
                    FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                    rb.k_2.b(filterBarBinding);
                    n6.a_2 selection = filterBarBinding.categoryChips.U;
                    n6.h_2 chip = (n6.h_2) selection.a.get(chipId);
                    // A chip id with no registered chip is ignored.
                    if (chip != null && selection.a(chip)) {
                        selection.e();
                    }
                }
                // -1 is the chip group's value for no checked chip; a null category clears any
                // checked chip.
                if (chipId == null && TicketFormFragment.requireBinding(fragment).categoryChips.getCheckedChipId() != -1) {
                    FilterBarBinding filterBarBinding2 = (FilterBarBinding) fragment.binding;
                    rb.k_2.b(filterBarBinding2);
                    filterBarBinding2.categoryChips.U.b();
                }
                if (((MaterialSwitch) TicketFormFragment.requireBinding(fragment).optionSwitchRow.toggle).isChecked() != screenshots) {
                    FilterBarBinding filterBarBinding3 = (FilterBarBinding) fragment.binding;
                    rb.k_2.b(filterBarBinding3);
                    ((MaterialSwitch) filterBarBinding3.optionSwitchRow.toggle).setChecked(screenshots);
                }
                // Recomputed only after both the chips and the switch match the state.
                fragment.updateSubmitState();
                return cb.l_2.a;
            }
            case 2: {
                TicketDraft draft = (TicketDraft) p1;
                // A null draft means there is nothing to restore.
                if (draft == null) {
                    return cb.l_2.a;
                }
                TicketFormFragment fragment = this.fragment;
                // Draft text fills only empty fields, so text already typed is never overwritten.
                if (fragment.getSubject().length() == 0) {
                    FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                    rb.k_2.b(filterBarBinding);
                    filterBarBinding.subjectField.input.setText(draft.getSubject());
                }
                if (fragment.getBody().length() == 0) {
                    FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                    rb.k_2.b(filterBarBinding);
                    filterBarBinding.messageField.input.setText(draft.getBody());
                }
                // Setting draftToRestore to null lets a later emission take the early return above
                // instead of applying the draft again.
                fragment.createViewModel().draftToRestore.i(null);
                return cb.l_2.a;
            }
            case 3: {
                SupportTicketCreated issue = (SupportTicketCreated) p1;
                TicketFormFragment fragment = this.fragment;
                d3.b0_2 options = new d3.b0_2(false, false, com.peltato.console.R.id.ticketFormFragment, true, false, -1, -1, -1, -1);
                d3.y_2 n = e0.e_2.n(fragment);
                SupportMessage message = issue.getMessage();
                List<SupportAttachment> attachments = message != null ? message.getAttachments() : null;
                Boolean diagnostics = (Boolean) ((dc.p0_2) fragment.createViewModel().diagnosticsEnabled.N).getValue();
                // A null ticket number is sent as 0 and missing attachments count as 0 shots, so
                // both arguments are always integers.
                Integer number = issue.getTicket().getNumber();
                n.d(com.peltato.console.R.id.ticketSentFragment, d7.b_2.f(new cb.e_2("id", issue.getTicket().getId()), new cb.e_2("number", new Integer(number != null ? number.intValue() : 0)), new cb.e_2("category", issue.getTicket().getCategory()), new cb.e_2("subject", issue.getTicket().getSubject()), new cb.e_2("shots", new Integer(attachments != null ? attachments.size() : 0)), new cb.e_2("diagnostics", diagnostics)), options);
                return cb.l_2.a;
            }
            case 4: {
                TicketFormFragment fragment = this.fragment;
                ChatUtilsKt.showToast(fragment.Y(), fragment.u(com.peltato.console.R.string.ticket_screenshot_upload_failed));
                return cb.l_2.a;
            }
            case 5: {
                List<Shot> shots = (List<Shot>) p1;
                TicketFormFragment fragment = this.fragment;
                LinearLayout bodyPanel = TicketFormFragment.requireBinding(fragment).bodyPanel;
                // Removes every child but the last, which stays put; shots are then inserted
                // before it at their own indexes.
                while (bodyPanel.getChildCount() > 1) {
                    bodyPanel.removeViewAt(0);
                }
                int index = 0;
                for (Iterator iterator = shots.iterator(); iterator.hasNext(); index++) {
                    Object next = iterator.next();
                    if (index < 0) {
                        db.m_2.F();
                        throw null;
                    }
                    Shot shot = (Shot) next;
                    ShotItemBinding inflate = ShotItemBinding.inflate(fragment.q(), bodyPanel, false);
                    ImageButton remove = (ImageButton) inflate.control;
                    String localPath = shot.attachment.getLocalPath();
                    // A shot with no local path gets no preview image.
                    if (localPath != null) {
                        ShapeableImageView preview = (ShapeableImageView) inflate.content;
                        File file = new File(localPath);
                        x3.g_2 imageLoader = x3.a_2.a(preview.getContext());
                        h4.h_2 request = new h4.h_2(preview.getContext());
                        request.c = file;
                        request.b(preview);
                        imageLoader.b(request.a());
                    }
                    ((ProgressBar) inflate.extra).setVisibility(shot.uploading ? 0 : 8);
                    remove.setVisibility(!shot.uploading ? 0 : 8);
                    ClickBinder.setOnClick(remove, new ActionLambda(fragment, 4, shot));
                    bodyPanel.addView((FrameLayout) inflate.container, index);
                }
                FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                rb.k_2.b(filterBarBinding);
                // At most 3 shots: the add button is hidden once 3 are listed.
                filterBarBinding.addShotButton.setVisibility(shots.size() < 3 ? 0 : 8);
                fragment.updateSubmitState();
                return cb.l_2.a;
            }
            default: {
                TicketSendState state = (TicketSendState) p1;
                TicketFormFragment fragment = this.fragment;
                ItemActionBinding banner = TicketFormFragment.requireBinding(fragment).banner;
                View bannerRoot = banner.root;
                FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                rb.k_2.b(filterBarBinding);
                filterBarBinding.sendButton.setText(fragment.u(state instanceof TicketSending ? R.string.ticket_sending : R.string.send));
                fragment.updateSubmitState();
                // Idle and sending hide the banner; any other state must be offline, limit reached
                // or failed, and anything else throws.
                if (!rb.k_2.a(state, TicketIdle.INSTANCE) && !rb.k_2.a(state, TicketSending.INSTANCE)) {
                    if (rb.k_2.a(state, TicketOffline.INSTANCE)) {
                        bannerRoot.setVisibility(0);
                        String body = fragment.u(R.string.ticket_offline_body);
                        String title = fragment.u(R.string.ticket_offline_title);
                        ChatUtilsKt.showBanner(banner, new Notice(BannerLevel.WARNING, body, title, null, 8), null);
                    } else if (rb.k_2.a(state, TicketLimitReached.INSTANCE)) {
                        bannerRoot.setVisibility(0);
                        String body = fragment.u(R.string.ticket_limit_body);
                        String title = fragment.u(R.string.ticket_limit_title);
                        ChatUtilsKt.showBanner(banner, new Notice(BannerLevel.INFO, body, title, null, 8), null);
                    } else {
                        if (!(state instanceof TicketFailed)) {
                            throw new ac.q_2();
                        }
                        bannerRoot.setVisibility(0);
                        String body = ((TicketFailed) state).message;
                        // A failure without its own message falls back to the generic failure
                        // text.
                        if (body == null) {
                            body = fragment.u(R.string.ticket_failed_body);
                        }
                        String supportEmail = fragment.u(R.string.support_email);
                        // The e-mail action is offered only when a support address is configured.
                        boolean hasSupportEmail = zb.k_2.c0(supportEmail).toString().length() > 0;
                        String title = fragment.u(R.string.ticket_failed_title);
                        String action = hasSupportEmail ? fragment.u(R.string.ticket_email_instead) : null;
                        ChatUtilsKt.showBanner(banner, new Notice(BannerLevel.DANGER, body, title, action), new androidx.lifecycle.x0_2(4, fragment));
                    }
                } else {
                    bannerRoot.setVisibility(8);
                }
                return cb.l_2.a;
            }
        }
    }
}
