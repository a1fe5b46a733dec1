/*
 * Reacts to text edits for several inputs through one TextWatcher class, choosing the input by
 * kind and reading its three context objects as that kind's types. Only afterTextChanged does any
 * work. For the sheet kinds it hides the field's error view and then has the owning fragment
 * refresh its counter or rename state. For kind 1 it filters a country-code list by the typed
 * text. The three objects must match the kind, or the casts fail.
 */
package app.workspace;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.connections.AccountDetailFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.workspace.WorkspaceFragment;

import app.account.CountryCodeAdapter;
import app.ui.ClickBinder;
import app.ui.binding.FactRowBinding;
import app.ui.binding.FieldSheetBinding;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

// Shared text watcher; kind selects which screen's input it reacts to.
public final class MultiTextWatcher implements TextWatcher {
    /**
     * 0 means a WorkspaceFragment sheet with a WorkspaceSummary, 1 a country-code search, 2 an
     * AccountDetailFragment sheet with a String, and any other value a ContactsFragment sheet with
     * a String.
     */
    public final int kind;
    /**
     * Kept untyped so one class serves every kind; for example, with kind 1, first is the Locale,
     * second the adapter and third the row binding.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTextWatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private final void beforeNameChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void onNameChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void beforeQueryChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void onQueryChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void beforeAccountNameChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void onAccountNameChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void beforeContactNameChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    private final void onContactNameChanged(int start, int removed, int added, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                FieldSheetBinding b = (FieldSheetBinding) this.first;
                View tvError = b.field.errorView;
                Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
                // 8 is View.GONE: an earlier error is hidden as soon as the text changes, before
                // the counter is recomputed.
                tvError.setVisibility(8);
                // Runs after every edit, deletions included, so the counter follows each change.
                WorkspaceFragment.updateCounter(b, (WorkspaceFragment) this.second, (WorkspaceSummary) this.third);
                return;
            case 1:
                CountryCodeAdapter countryCodeAdapter = (CountryCodeAdapter) this.second;
                FactRowBinding factRowBinding = (FactRowBinding) this.third;
                // A null Editable becomes "", so the search still runs, with an empty query,
                // instead of being skipped.
                ClickBinder.applySearchQuery((Locale) this.first, countryCodeAdapter, factRowBinding, s != null ? s.toString() : "");
                return;
            case 2:
                FieldSheetBinding fieldSheetBinding = (FieldSheetBinding) this.first;
                View tvError2 = fieldSheetBinding.field.errorView;
                Intrinsics.checkNotNullExpressionValue(tvError2, "tvError");
                tvError2.setVisibility(8);
                // The String passed as third goes along unchanged with the binding and fragment to
                // the static counter update.
                AccountDetailFragment.updateNameCounter(fieldSheetBinding, (AccountDetailFragment) this.second, (String) this.third);
                return;
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind is treated as a
            // contacts rename sheet.
            default:
                FieldSheetBinding fieldSheetBinding2 = (FieldSheetBinding) this.first;
                View tvError3 = fieldSheetBinding2.field.errorView;
                Intrinsics.checkNotNullExpressionValue(tvError3, "tvError");
                tvError3.setVisibility(8);
                ContactsFragment.updateRenameState(fieldSheetBinding2, (ContactsFragment) this.second, (String) this.third);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Both switches are empty, so nothing happens before or during a change; every reaction
        // waits for afterTextChanged.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
        }
    }
}
