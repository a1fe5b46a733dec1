/*
 * Reacts to edits in the add-customer form: one TextWatcher class serves three fields and picks
 * its behaviour from the index given at construction. Only afterTextChanged does work. Index 0
 * asks the fragment to refresh its save button, index 1 hides the error label under the code
 * field, and any other index hides the phone field's error label. The before-change and on-change
 * callbacks leave the text alone, so the fragment hears about each edit only after it lands.
 */
package app.chatdetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.FieldRowBinding;
import com.peltato.console.presentation.chatinfo.AddCustomerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AddCustomerTextWatcher implements TextWatcher {
    
    /**
     * Selects the field this watcher serves: 0 is the form, 1 is the code field, and every other
     * value falls to the phone branch of afterTextChanged.
     */
    public final int index;
    
    public final AddCustomerFragment fragment;

    public AddCustomerTextWatcher(
       AddCustomerFragment fragment,
       int index
    ) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch(this.index) {
            case 0:
            this.fragment.updateSaveButton();
            break;
            case 1:
            FieldRowBinding binding = this.fragment.codeBinding;
            // The fragment's binding behaves like a lateinit property, so reading it before it is
            // set throws UninitializedPropertyAccessException naming "code" rather than a bare
            // NullPointerException.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("code");
                throw null;
            }

            View codeError = binding.tvError;
            Intrinsics.checkNotNullExpressionValue(codeError, "tvError");
            // 8 is View.GONE, so the error row stops taking layout space as soon as the user edits
            // the code again; nothing here shows it again.
            codeError.setVisibility(8);
            break;
            default:
            // Any index other than 0 or 1, negatives included, lands here and treats the watcher
            // as the phone field's.
            binding = this.fragment.phoneBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phone");
                throw null;
            }

            View phoneError = binding.tvError;
            Intrinsics.checkNotNullExpressionValue(phoneError, "tvError");
            phoneError.setVisibility(8);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence sequence,
        int leading,
        int overlap,
        int diff) {
        int which = this.index;

    }

    @Override
    public final void onTextChanged(CharSequence sequence,
        int leading,
        int overlap,
        int diff) {
        int which = this.index;

    }

    private final void beforeTextChangedForForm(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedForForm(int start, int before, int count, CharSequence s) {
    }

    private final void beforeTextChangedForCode(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedForCode(int start, int before, int count, CharSequence s) {
    }

    private final void beforeTextChangedForPhone(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedForPhone(int start, int before, int count, CharSequence s) {
    }
}
