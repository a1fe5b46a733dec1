package app.inbox;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import app.account2.LanguageSupport;
import app.chat2.AppLanguage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.ItemRowBinding;

/**
 * The app's live part of src/main/java/app/inbox/SearchTextWatcher.java: the language list's search
 * field (the "You" tab's language sheet, YouMenuClickHandler). The original's kinds 0 and 1 are the
 * create-group sheet's text watchers, which app.inbox.InboxStateHandler (Kotlin) now holds
 * (doAfterTextChanged on etSubject and etParticipants); they fall into the throw below. The original
 * stays in the tree, out of the build.
 *
 * <p>One watcher class serves several forms, chosen by kind. The five Object fields are cast
 * differently per kind. The constructor argument order must match those casts, or afterTextChanged
 * throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object controller;
    public final Object selectedId;
    public final Object binding;
    public final Object extra;
    public final Object scopeState;

    public SearchTextWatcher(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.controller = obj;
        this.selectedId = obj2;
        this.binding = obj3;
        this.extra = obj4;
        this.scopeState = obj5;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
            // Kinds 0 and 1 share the create-group handling.
            case 1:
                throw new IllegalArgumentException("SearchTextWatcher kind " + this.kind + " is the create-group sheet's, which InboxStateHandler holds");
            default:
                ItemRowBinding itemRowBinding = (ItemRowBinding) this.controller;
                Context context = (Context) this.selectedId;
                LayoutInflater layoutInflater = (LayoutInflater) this.binding;
                AppLanguage appLanguage = (AppLanguage) this.extra;
                BottomSheetDialog accountAccessDialog = (BottomSheetDialog) this.scopeState;
                // A null Editable is turned into an empty filter, so populateLanguageList never
                // receives null.
                String text = editable != null ? editable.toString() : null;
                LanguageSupport.populateLanguageList(itemRowBinding, context, layoutInflater, appLanguage, accountAccessDialog, text == null ? "" : text);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Nothing happens here for any kind.
        int i4 = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Nothing happens here for any kind.
        int i4 = this.kind;
    }
}
