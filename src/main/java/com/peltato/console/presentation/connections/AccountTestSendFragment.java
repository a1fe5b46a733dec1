/*
 * Builds a test-message form for an account, with a recipient number field and a multi-line text
 * field, and sends the trimmed values through the account view model. showForm creates both rows
 * and stores them in fields, and the other methods read those fields. isInputValid and setError
 * tolerate the rows being absent, but sendTest dereferences them directly, so it relies on
 * showForm having run first. The pending action is registered under "testSend", the same string
 * that getActionKey returns.
 */
package com.peltato.console.presentation.connections;

import android.text.InputFilter;
import android.view.View;

import com.peltato.console.model.response.WaAccount;

import app.account2.ChatAccountViewModel;
import app.account2.SendFormFragment;
import app.ui.binding.EditPageBinding;
import app.ui.binding.FieldRowBinding;
import app.avatar.CardRows;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.support.TextChangeHandler;
import app.workspace.ConsoleActionCoroutine;

import java.util.Iterator;

public final class AccountTestSendFragment extends SendFormFragment {

    /**
     * Assigned only in showForm; isInputValid and setError treat a null here as "form not built
     * yet".
     */
    public FieldRowBinding numberField;
    public FieldRowBinding textField;
    public final int titleRes;
    public final String actionKey;

    public AccountTestSendFragment() {
        // Both values are fixed at construction and only handed back through the getters.
        titleRes = com.peltato.console.R.string.p5_test_title;
        actionKey = "testSend";
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final String getActionKey() {
        return actionKey;
    }

    @Override
    public final void showForm(WaAccount account) {
        // The base binding is cast unchecked, so this form only works when the host page is an
        // EditPageBinding.
        EditPageBinding $this$showForm_u24lambda_u240 = (EditPageBinding) this.binding;
        $this$showForm_u24lambda_u240.saveButton.setText(com.peltato.console.R.string.p5_test_send);
        String string = getString(com.peltato.console.R.string.p5_test_to);
        this.numberField = CardRows.addTextField(getKit(), string, getString(com.peltato.console.R.string.p5_test_to_hint), 1);
        FieldRowBinding fieldRowBinding = this.numberField;
        // 3 = phone number input
        fieldRowBinding.input.setInputType(3);
        FieldRowBinding fieldRowBinding2 = this.numberField;
        // Limits the recipient to 32 characters at input time, so longer pasted text is cut rather
        // than rejected.
        fieldRowBinding2.input.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(32)});
        String string2 = getString(com.peltato.console.R.string.p5_test_text);
        this.textField = CardRows.addTextField(getKit(), string2, getString(com.peltato.console.R.string.p5_test_text_hint), 1);
        FieldRowBinding fieldRowBinding3 = this.textField;
        // 147457 = multi-line text with sentence capitalization
        fieldRowBinding3.input.setInputType(147457);
        FieldRowBinding fieldRowBinding4 = this.textField;
        // Single-line mode is switched off so that, together with three minimum lines, the message
        // box opens with at least three visible lines.
        fieldRowBinding4.input.setSingleLine(false);
        FieldRowBinding fieldRowBinding5 = this.textField;
        fieldRowBinding5.input.setMinLines(3);
        // Each of the two rows gets its own TextChangeHandler built with this fragment, so an edit
        // in either field reaches the same handler code.
        Iterator it = CollectionsKt.listOf(new FieldRowBinding[]{this.numberField, this.textField}).iterator();
        while (it.hasNext()) {
            ((FieldRowBinding) it.next()).input.addTextChangedListener(new TextChangeHandler(16, this));
        }
    }

    @Override
    public final void setError(String message) {
        // Before showForm runs there is nowhere to show the error, so the message is dropped.
        if (this.textField == null) {
            return;
        }
        FieldRowBinding fieldRowBinding = this.textField;
        fieldRowBinding.errorText.setText(message);
        FieldRowBinding fieldRowBinding2 = this.textField;
        View tvError = fieldRowBinding2.errorText;
        // A null message both clears the text and collapses the row with GONE, so no space is left
        // behind; any non-null message makes the row visible.
        tvError.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean isInputValid() {
        // Both rows must exist and both must hold non-whitespace text; for example, "+4912" with "
        // " gives false.
        if (this.numberField != null && this.textField != null) {
            FieldRowBinding fieldRowBinding = this.numberField;
            if (!StringsKt.isBlank(fieldRowBinding.input.getText().toString())) {
                FieldRowBinding fieldRowBinding2 = this.textField;
                return !StringsKt.isBlank(fieldRowBinding2.input.getText().toString());
            }
        }
        return false;
    }

    @Override
    public final void sendTest() {
        ChatAccountViewModel viewModel = createViewModel();
        FieldRowBinding fieldRowBinding = this.numberField;
        // No null check here: this throws if showForm has not built the rows.
        String to = fieldRowBinding.input.getText().toString();
        FieldRowBinding fieldRowBinding2 = this.textField;
        String text = fieldRowBinding2.input.getText().toString();
        // Trimming makes " +4912 " become "+4912"; the length check below repeats the blank test,
        // so a call that bypasses isInputValid still sends nothing for empty input.
        String obj = StringsKt.trim((CharSequence) to).toString();
        String obj2 = StringsKt.trim((CharSequence) text).toString();
        if (obj.length() == 0 || obj2.length() == 0) {
            return;
        }
        // The trimmed number and text go to the coroutine, and the key "testSend" lets
        // isPending-style lookups track this run.
        viewModel.markPending("testSend", null, new ConsoleActionCoroutine(viewModel, obj, obj2, null, 13));
    }
}
