/*
 * Edits a conversation's free-text note, capped at 2000 characters. bindConversation records the
 * stored note as originalNote, builds a single multi-line field and shows a live length counter.
 * hasChanges compares the trimmed field text with the trimmed original. submit sends the trimmed
 * text, or null when it is blank, as a conversation update under the "note" key.
 */
package com.peltato.console.presentation.chatinfo;

import android.text.InputFilter;
import android.view.View;

import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.ConversationUpdateJob;
import app.chatdetails.NoteEditFragmentBase;

import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;

import app.ui.binding.FieldRowBinding;

import kotlin.jvm.internal.Intrinsics;

import app.support.TextChangeHandler;

import textutil.StringUtils;

import app.avatar.CardRows;

public final class NoteEditFragment extends NoteEditFragmentBase {
    public FieldRowBinding field;
    public final int labelRes;
    public final String operationKey;
    public String originalNote;

    public NoteEditFragment() {
        this.labelRes = R.string.details_note;
        this.operationKey = "note";
        this.originalNote = "";
    }

    /**
     * Shows the current length against the fixed maximum of 2000, the same limit the field's
     * LengthFilter enforces, so the count never goes above the maximum.
     */
    public static final void updateCounter(NoteEditFragment fragment) {
        FieldRowBinding field = fragment.field;
        field.tvCounter.setText(fragment.getString(R.string.ws_counter, Integer.valueOf(field.input.getText().length()), Integer.valueOf(2000)));
    }

    @Override
    public final void bindConversation(Conversation conversation) {
        String note = conversation.getNote();
        // A missing note is stored as "", so hasChanges and the initial text never deal with null.
        this.originalNote = note == null ? "" : note;
        this.field = CardRows.addTextField$default(getRows(), getString(R.string.details_note_label), getString(R.string.details_note_hint), 1);
        this.field.input.setInputType(147457);
        this.field.input.setSingleLine(false);
        this.field.input.setMinLines(5);
        this.field.input.setGravity(8388659);
        this.field.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        this.field.input.setText(this.originalNote);
        this.field.tvCounter.setVisibility(0);
        // Called directly because the change listener is attached only after setText, so filling
        // in the stored note does not go through the handler.
        updateCounter(this);
        this.field.input.addTextChangedListener(new TextChangeHandler(15, this));
    }

    @Override
    public final boolean hasChanges() {
        if (this.field != null) {
            // Leading and trailing whitespace is ignored on both sides: adding trailing spaces to
            // "abc" is not a change.
            if (!Intrinsics.areEqual(StringUtils.trimmedText(this.field.input), kotlin.text.StringsKt.trim(this.originalNote).toString())) {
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
        ChatDetailsViewModel viewModel = getViewModel();
        String text = this.field.input.getText().toString();
        Conversation conversation = viewModel.getCurrentConversation();
        if (conversation == null) {
            return;
        }
        String trimmed = kotlin.text.StringsKt.trim(text).toString();
        // A blank note becomes null in the update, which clears the note rather than saving an
        // empty string.
        String newNote = trimmed.length() > 0 ? trimmed : null;
        viewModel.runAction("note", new ConversationUpdateJob(viewModel, conversation, newNote, null, 2));
    }

    @Override
    public final void showError(String s) {
        this.field.tvError.setText(s);
        View error = this.field.tvError;
        error.setVisibility(s != null ? 0 : 8);
    }
}
