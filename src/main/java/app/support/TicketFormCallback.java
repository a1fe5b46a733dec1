/*
 * Receives the values of TicketFormFragment's flows and applies each one to the form's views, with
 * index picking the handler. Cases 0 through 5 handle, in order, UI effects, the category and
 * screenshot-switch state, a draft to restore, a created ticket, a screenshot upload failure and
 * the screenshot list. Any other index treats the value as a TicketSendState and updates the send
 * button and banner. Most branches finish by calling updateSubmitState, so the submit button
 * follows each change. Each branch returns Unit and never suspends.
 */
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
public final class TicketFormCallback implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Fixed at construction; it decides which type emit casts each value to, so a wrong index
     * gives a ClassCastException.
     */
    public final int index;

    public final com.peltato.console.presentation.support.TicketFormFragment fragment;

    public TicketFormCallback(com.peltato.console.presentation.support.TicketFormFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object p1, kotlin.coroutines.Continuation continuation) {
        switch (this.index) {
            // Effects are passed on unchanged to the shared effect handler, with the fragment as
            // the host.
            case 0: {
                UiEvent it = (UiEvent) p1;
                TicketFormFragment fragment = this.fragment;
                ChatUtilsKt.handleEffect(fragment, it);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // first holds the selected category, null for none, and second holds the screenshots flag.
                kotlin.Pair error = (kotlin.Pair) p1;
                TicketCategory category = (TicketCategory) error.getFirst();
                boolean screenshots = ((Boolean) error.getSecond()).booleanValue();
                // chipIds is indexed by the category's ordinal, so its order must follow the
                // TicketCategory enum; a null category leaves chipId null and means nothing should
                // be selected.
                Integer chipId = null;
                if (category != null) {
                    chipId = new Integer(com.peltato.console.presentation.support.TicketFormFragment.chipIds[category.ordinal()]);
                }
                TicketFormFragment fragment = this.fragment;
                // The chip is checked only when the group's selection differs, so no redundant
                // change reaches the chip group.
                if (chipId != null && TicketFormFragment.requireBinding(fragment).categoryChips.getCheckedChipId() != chipId.intValue()) {
                    FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding);
                    filterBarBinding.categoryChips.check(chipId.intValue());
                }
                // -1 is the chip group's value for no selection, so clearCheck runs only when some
                // chip is currently checked.
                if (chipId == null && TicketFormFragment.requireBinding(fragment).categoryChips.getCheckedChipId() != -1) {
                    FilterBarBinding filterBarBinding2 = (FilterBarBinding) fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding2);
                    filterBarBinding2.categoryChips.clearCheck();
                }
                // The switch is written only when its state differs from the flow's value.
                if (((MaterialSwitch) TicketFormFragment.requireBinding(fragment).optionSwitchRow.toggle).isChecked() != screenshots) {
                    FilterBarBinding filterBarBinding3 = (FilterBarBinding) fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding3);
                    ((MaterialSwitch) filterBarBinding3.optionSwitchRow.toggle).setChecked(screenshots);
                }
                fragment.updateSubmitState();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                TicketDraft draft = (TicketDraft) p1;
                // A null draft means there is nothing to restore.
                if (draft == null) {
                    return kotlin.Unit.INSTANCE;
                }
                TicketFormFragment fragment = this.fragment;
                // Each field is filled only while empty, so text the user has already typed is
                // never overwritten by the draft.
                if (fragment.getSubject().length() == 0) {
                    FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding);
                    filterBarBinding.subjectField.input.setText(draft.getSubject());
                }
                if (fragment.getBody().length() == 0) {
                    FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding);
                    filterBarBinding.messageField.input.setText(draft.getBody());
                }
                // Clearing draftToRestore means the same draft is not applied a second time on a
                // later emission.
                fragment.createViewModel().draftToRestore.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                SupportTicketCreated issue = (SupportTicketCreated) p1;
                TicketFormFragment fragment = this.fragment;
                // Pops the back stack up to and including the form, so going back from the sent
                // screen skips the form.
                androidx.navigation.NavOptions options = new androidx.navigation.NavOptions(false, false, com.peltato.console.R.id.ticketFormFragment, true, false, -1, -1, -1, -1);
                androidx.navigation.NavController n = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                SupportMessage message = issue.getMessage();
                // A missing message counts as no attachments, and the shots argument then becomes
                // 0.
                List<SupportAttachment> attachments = message != null ? message.getAttachments() : null;
                Boolean diagnostics = (Boolean) ((kotlinx.coroutines.flow.StateFlow) fragment.createViewModel().diagnosticsEnabled).getValue();
                // A null ticket number is sent as 0.
                Integer number = issue.getTicket().getNumber();
                // These argument keys are the ones the sent screen reads; the click handler there
                // reads "id" back from this bundle.
                n.navigate(com.peltato.console.R.id.ticketSentFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("id", issue.getTicket().getId()), new kotlin.Pair("number", new Integer(number != null ? number.intValue() : 0)), new kotlin.Pair("category", issue.getTicket().getCategory()), new kotlin.Pair("subject", issue.getTicket().getSubject()), new kotlin.Pair("shots", new Integer(attachments != null ? attachments.size() : 0)), new kotlin.Pair("diagnostics", diagnostics)), options);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                TicketFormFragment fragment = this.fragment;
                // A failed upload only shows a toast; the screenshot list changes through its own
                // flow in case 5.
                ChatUtilsKt.showToast(fragment.requireContext(), fragment.getString(com.peltato.console.R.string.ticket_screenshot_upload_failed));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                List<Shot> shots = (List<Shot>) p1;
                TicketFormFragment fragment = this.fragment;
                LinearLayout bodyPanel = TicketFormFragment.requireBinding(fragment).bodyPanel;
                // Removes every child except the last, which stays at the end; the shots are then
                // inserted before it at positions 0, 1, 2, and so on.
                while (bodyPanel.getChildCount() > 1) {
                    bodyPanel.removeViewAt(0);
                }
                int index = 0;
                for (Iterator iterator = shots.iterator(); iterator.hasNext(); index++) {
                    Object next = iterator.next();
                    // The index can only go negative after an int overflow, which this guard
                    // reports.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Shot shot = (Shot) next;
                    ShotItemBinding inflate = ShotItemBinding.inflate(fragment.getLayoutInflater(), bodyPanel, false);
                    ImageButton remove = (ImageButton) inflate.control;
                    String localPath = shot.attachment.getLocalPath();
                    // Without a local path the preview stays empty and only the remove button or
                    // spinner is shown.
                    if (localPath != null) {
                        ShapeableImageView preview = (ShapeableImageView) inflate.content;
                        File file = new File(localPath);
                        coil.ImageLoader imageLoader = coil.Coil.imageLoader(preview.getContext());
                        coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(preview.getContext());
                        request.data(file);
                        request.target(preview);
                        imageLoader.enqueue(request.build());
                    }
                    ((ProgressBar) inflate.extra).setVisibility(shot.uploading ? 0 : 8);
                    remove.setVisibility(!shot.uploading ? 0 : 8);
                    // The remove handler captures this shot object, so a tap refers to the shot
                    // that was current when the list was drawn.
                    ClickBinder.setOnClick(remove, new ActionLambda(fragment, 4, shot));
                    bodyPanel.addView((FrameLayout) inflate.container, index);
                }
                FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding);
                // The add button stays only while fewer than three shots exist; with 2 shots it
                // shows, and with 3 it is hidden.
                filterBarBinding.addShotButton.setVisibility(shots.size() < 3 ? 0 : 8);
                fragment.updateSubmitState();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reached for any index other than 0 to 5.
                TicketSendState state = (TicketSendState) p1;
                TicketFormFragment fragment = this.fragment;
                ItemActionBinding banner = TicketFormFragment.requireBinding(fragment).banner;
                View bannerRoot = banner.root;
                FilterBarBinding filterBarBinding = (FilterBarBinding) fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(filterBarBinding);
                // The button reads "sending" only during TicketSending and the normal send label
                // otherwise.
                filterBarBinding.sendButton.setText(fragment.getString(state instanceof TicketSending ? R.string.ticket_sending : R.string.send));
                fragment.updateSubmitState();
                // Idle and Sending hide the banner (the else branch); Offline, LimitReached and
                // Failed each show it with their own level and text.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(state, TicketIdle.INSTANCE) && !kotlin.jvm.internal.Intrinsics.areEqual(state, TicketSending.INSTANCE)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(state, TicketOffline.INSTANCE)) {
                        bannerRoot.setVisibility(0);
                        String body = fragment.getString(R.string.ticket_offline_body);
                        String title = fragment.getString(R.string.ticket_offline_title);
                        ChatUtilsKt.showBanner(banner, new Notice(BannerLevel.WARNING, body, title, null, 8), null);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, TicketLimitReached.INSTANCE)) {
                        bannerRoot.setVisibility(0);
                        String body = fragment.getString(R.string.ticket_limit_body);
                        String title = fragment.getString(R.string.ticket_limit_title);
                        ChatUtilsKt.showBanner(banner, new Notice(BannerLevel.INFO, body, title, null, 8), null);
                    } else {
                        // Any state other than the five handled ones throws here.
                        if (!(state instanceof TicketFailed)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        bannerRoot.setVisibility(0);
                        String body = ((TicketFailed) state).message;
                        // When the failure carries no message, a generic failure body is shown.
                        if (body == null) {
                            body = fragment.getString(R.string.ticket_failed_body);
                        }
                        String supportEmail = fragment.getString(R.string.support_email);
                        // The e-mail action is offered only when a support address is configured.
                        boolean hasSupportEmail = kotlin.text.StringsKt.trim(supportEmail).toString().length() > 0;
                        String title = fragment.getString(R.string.ticket_failed_title);
                        String action = hasSupportEmail ? fragment.getString(R.string.ticket_email_instead) : null;
                        // Only the failure banner receives a click handler; its action label is
                        // null when no support address is set.
                        ChatUtilsKt.showBanner(banner, new Notice(BannerLevel.DANGER, body, title, action), new androidx.lifecycle.x0_2(4, fragment));
                    }
                } else {
                    bannerRoot.setVisibility(8);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
