/*
 * Edits the list of tags on a conversation as a set of removable chips plus an input field for new
 * tags. bindConversation copies the conversation's tags into the mutable tags list, keeps the
 * loaded list as originalTags and builds the chip group and field. addPendingTag moves the field
 * text into tags with a 20-tag limit and a case-insensitive duplicate check. renderChips redraws
 * the chips from tags and refreshes the save state. submit adds any pending text, normalizes the
 * list with ClickBinder.normalizeTags and sends it under the "tags" key.
 */
package com.peltato.console.presentation.chatinfo;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.ChatActionLambda;

import app.chatdetails.ChatDetailsViewModel;
import chatdetails.EditorActionListener;
import app.chatdetails.HiltFragmentBase;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;

import app.ui.binding.EditPageBinding;
import app.ui.binding.FieldRowBinding;

import kotlin.collections.CollectionsKt;

import helpers.ClickBinder;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickActions;

import textutil.StringUtils;

import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;

import kotlin.text.StringsKt;

public final class TagsEditFragment extends HiltFragmentBase {
    public FieldRowBinding field;
    public ChipGroup chips;
    public final int labelRes;
    public final String operationKey;
    /**
     * The tags as loaded, used only as the baseline for hasChanges.
     */
    public List originalTags;
    /**
     * Working copy that the chips show and that edits change.
     */
    public final ArrayList tags;

    public TagsEditFragment() {
        this.labelRes = R.string.details_tags;
        this.operationKey = "tags";
        this.originalTags = CollectionsKt.emptyList();
        this.tags = new ArrayList<>();
    }

    @Override
    public final void bindConversation(Conversation conversation) {
        this.originalTags = conversation.getTags();
        ArrayList tags = this.tags;
        // Cleared before the copy so that binding again does not leave duplicate entries.
        tags.clear();
        CollectionsKt.addAll(tags, conversation.getTags());
        getRows().addSectionHeader(getString(R.string.details_on_this_chat));
        this.chips = new ChipGroup(requireContext(), null);
        ViewGroup container = ((EditPageBinding) binding).container;
        container.addView(this.chips);
        this.field = CardRows.addTextField$default(getRows(), getString(R.string.details_add_tag), getString(R.string.details_tags_hint, 20), 1);
        this.field.input.setHint(getString(R.string.details_tag_placeholder));
        this.field.input.setImeOptions(6);
        // Each tag is limited to 24 characters; the list itself is limited to 20 tags in
        // addPendingTag.
        this.field.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        this.field.input.setOnEditorActionListener(new EditorActionListener(this, 0));
        renderChips();
    }

    @Override
    public final boolean hasChanges() {
        if (this.chips != null) {
            // The normalized working list is compared with the loaded list as it was stored. The
            // null check on chips makes this false before bindConversation has run.
            if (!ClickBinder.normalizeTags(this.tags).equals(this.originalTags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getOperationKey() {
        return this.operationKey;
    }

    @Override
    public final int getLabelRes() {
        return this.labelRes;
    }

    @Override
    public final void submit() {
        // Text left in the field counts as a tag on save, so typing a tag and pressing save
        // without confirming still includes it.
        addPendingTag();
        ChatDetailsViewModel viewModel = getViewModel();
        List list = CollectionsKt.toList(this.tags);
        Conversation conversation = viewModel.getCurrentConversation();
        if (conversation == null) {
            return;
        }
        List normalized = ClickBinder.normalizeTags(list);
        viewModel.runAction("tags", new ChatActionLambda(viewModel, conversation, normalized, null, 12));
    }

    @Override
    public final void showError(String s) {
        this.field.tvError.setText(s);
        View error = this.field.tvError;
        error.setVisibility(s != null ? 0 : 8);
    }

    public final void addPendingTag() {
        String text = StringUtils.trimmedText(this.field.input);
        if (text.length() == 0) {
            return;
        }
        ArrayList tags = this.tags;
        // At 20 tags the new text stays in the field and the hint message is shown as an error
        // instead.
        if (tags.size() >= 20) {
            showError(getString(R.string.details_tags_hint, 20));
            return;
        }
        // Tags are compared case-insensitively
        boolean exists = false;
        for (int i = 0; i < tags.size(); i++) {
            if (StringsKt.equals((String) tags.get(i), text, true)) {
                exists = true;
                break;
            }
        }
        // A duplicate such as "VIP" when "vip" is already present is dropped silently, but the
        // field is still cleared.
        if (!exists) {
            tags.add(text);
        }
        this.field.input.setText("");
        renderChips();
    }

    public final void renderChips() {
        Context context = requireContext();
        ChipGroup chips = this.chips;
        chips.removeAllViews();
        ArrayList tags = this.tags;
        // The "no tags" label is shown only for an empty list; the loop below then adds no chips.
        if (tags.isEmpty()) {
            TextView view = new TextView(context);
            view.setText(R.string.no_tags);
            view.setTextColor(context.getColor(R.color.muted_foreground));
            view.setPadding(ChatUtilsKt.dpToPx(context, 4), ChatUtilsKt.dpToPx(context, 8), 0, ChatUtilsKt.dpToPx(context, 8));
            chips.addView(view);
        }
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            String tag = (String) tags.get(i);
            Chip chip = new Chip(context, null);
            chip.setText(tag);
            chip.setCloseIconVisible(true);
            chip.setCloseIconContentDescription(context.getString(R.string.remove_tag, tag));
            // Each chip's close action carries the tag text itself, not its position.
            chip.setOnCloseIconClickListener(new ClickActions(this, 15, tag));
            chips.addView(chip);
        }
        // Runs after every redraw so the save control follows the current tag list.
        refreshSaveState();
    }
}
