/*
 * Builds and submits a form that creates a customer record from the current conversation.
 * bindConversation adds the name, dialling-code, phone, customer-type and remark rows in that
 * order and pre-fills them from the conversation. It also keeps each field binding, so it must run
 * before submit, hasChanges or showError use them. submit reads those bindings, checks the phone
 * and code, strips non-digits and hands a CreateCustomerRequest to the view model under the
 * "customer" key. The type rows share selectedType, and updateTypeSelection marks the row whose
 * key equals it.
 */
package com.peltato.console.presentation.chatinfo;

import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.SuspendActionLambda;

import kotlin.Pair;

import app.chatdetails.AddCustomerTextWatcher;
import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.InjectableFragmentBase;

import com.peltato.console.R;
import com.peltato.console.model.request.CreateCustomerRequest;
import com.peltato.console.model.ui.Conversation;

import app.ui.binding.FieldRowBinding;
import app.ui.binding.GatewayRowBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickActions;

import app.chat2.PhonePrefixes;

import kotlin.jvm.internal.Intrinsics;

import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.Notice;

import kotlin.text.StringsKt;

public final class AddCustomerFragment extends InjectableFragmentBase {
    public FieldRowBinding name;
    public FieldRowBinding code;
    public FieldRowBinding phone;
    public FieldRowBinding note;
    /**
     * Copied from the conversation in bindConversation; submit lets the phone be empty only when
     * this is true.
     */
    public boolean isGroup;
    /**
     * Key of the chosen customer type; it starts as "Trader", so that row is checked when the rows
     * are first drawn.
     */
    public String selectedType = "Trader";

    /* Customer type keys paired with their option rows. */
    public final ArrayList typeOptions = new ArrayList();
    public final int labelRes = R.string.add_customer;
    public final String operationKey = "customer";
    public final int titleRes = R.string.add_customer;

    @Override
    public final void bindConversation(Conversation conversation) {
        CardRows.addInlineNotice$default(getRows(), new Notice(BannerLevel.INFO, getString(R.string.details_add_customer_intro), null, null, 12), null, 6);
        this.isGroup = conversation.isGroup();
        // The name is filled from the view model's contact lookup first and falls back to the
        // conversation name, then to "".
        this.name = CardRows.addTextField$default(getRows(), getString(R.string.name), null, 5);
        this.name.input.setInputType(8193);
        String contactName = getViewModel().lookupContactName(conversation.getWaChatId());
        if (contactName == null) {
            contactName = conversation.getName();
        }
        this.name.input.setText(contactName == null ? "" : contactName);
        // Each field gets its own watcher, told apart by the second argument: 0 for name, 1 for
        // code and 2 for phone.
        this.name.input.addTextChangedListener(new AddCustomerTextWatcher(this, 0));

        // Split the stored number into a known dialling prefix and the rest
        String phoneNumber = conversation.getPhone();
        Pair split;
        // Non-digits are dropped before matching, so "+12 345" becomes "12345"; a null phone
        // leaves both the code and phone fields empty.
        if (phoneNumber != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phoneNumber.length(); i++) {
                char charAt = phoneNumber.charAt(i);
                if (Character.isDigit(charAt)) {
                    sb.append(charAt);
                }
            }
            String digits = sb.toString();
            ArrayList prefixes = PhonePrefixes.phonePrefixes;
            String prefix = null;
            // The first entry of PhonePrefixes that matches wins, so list order decides between
            // overlapping prefixes; the number must be longer than the prefix so the rest is never
            // empty. With "12" in the list, "12345" splits into ("12", "345"), while "12" alone
            // stays ("", "12").
            for (int i = 0; i < prefixes.size(); i++) {
                String candidate = (String) prefixes.get(i);
                if (StringsKt.startsWith(digits, candidate, false) && digits.length() > candidate.length()) {
                    prefix = candidate;
                    break;
                }
            }
            if (prefix == null) {
                split = new Pair("", digits);
            } else {
                split = new Pair(prefix, digits.substring(prefix.length()));
            }
        } else {
            split = new Pair("", "");
        }
        String codeText = (String) split.getFirst();
        String phoneText = (String) split.getSecond();

        this.code = CardRows.addTextField$default(getRows(), getString(R.string.code), null, 5);
        // Both number fields accept the same set of characters, including separators; submit
        // strips everything but digits before it uses them.
        this.code.input.setKeyListener(DigitsKeyListener.getInstance("0123456789+-(). "));
        this.code.input.setRawInputType(3);
        this.code.input.setText(codeText);
        this.code.input.addTextChangedListener(new AddCustomerTextWatcher(this, 1));

        this.phone = CardRows.addTextField$default(getRows(), getString(R.string.details_phone_number), getString(R.string.details_add_customer_phone_hint), 1);
        this.phone.input.setKeyListener(DigitsKeyListener.getInstance("0123456789+-(). "));
        this.phone.input.setRawInputType(3);
        this.phone.input.setText(phoneText);
        this.phone.input.addTextChangedListener(new AddCustomerTextWatcher(this, 2));

        getRows().addSectionHeader(getString(R.string.details_customer_type));
        LinearLayout container = CardRows.getContainer(getRows());
        Pair[] options = new Pair[2];
        options[0] = new Pair("Trader", Integer.valueOf(R.string.customer_trader));
        options[1] = new Pair("Payer", Integer.valueOf(R.string.customer_payer));
        // Each row's click action carries its type key. Each row is also stored with that key in
        // typeOptions, which is how updateTypeSelection finds the radio to check.
        for (Pair option : (List<Pair>) CollectionsKt.listOf(options)) {
            String optionType = (String) option.getFirst();
            int intValue = ((Number) option.getSecond()).intValue();
            GatewayRowBinding row = GatewayRowBinding.inflate(getLayoutInflater(), container, true);
            row.icon.setVisibility(8);
            row.radio.setVisibility(0);
            row.title.setText(intValue);
            row.root.setOnClickListener(new ClickActions(this, 13, optionType));
            this.typeOptions.add(new Pair(optionType, row));
        }
        // Run once after all rows exist so the radio for the initial selectedType shows as
        // checked.
        updateTypeSelection();

        this.note = CardRows.addTextField$default(getRows(), getString(R.string.remark), null, 5);
        this.note.input.setHint(getString(R.string.details_optional));
        this.note.input.setInputType(131073);
        this.note.input.setSingleLine(false);
        this.note.input.setMinLines(2);
    }

    @Override
    public final boolean hasChanges() {
        // Only a non-blank name counts as a change. Because the name is usually pre-filled, this
        // is often true as soon as the form opens; the other fields are never checked.
        if (this.name != null) {
            Editable text = this.name.input.getText();
            if (!StringsKt.isBlank(text)) {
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
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final int getLabelRes() {
        return this.labelRes;
    }

    @Override
    public final void submit() {
        // Validation counts digits only: "+1-2" gives code digits "12", and a phone of "( )"
        // counts as having no digits.
        CharSequence codeInput = this.code.input.getText();
        StringBuilder codeDigits = new StringBuilder();
        for (int i = 0; i < codeInput.length(); i++) {
            char charAt = codeInput.charAt(i);
            if (Character.isDigit(charAt)) {
                codeDigits.append(charAt);
            }
        }
        CharSequence phoneInput = this.phone.input.getText();
        boolean hasPhoneDigits = false;
        for (int i = 0; i < phoneInput.length(); i++) {
            if (Character.isDigit(phoneInput.charAt(i))) {
                hasPhoneDigits = true;
                break;
            }
        }
        // A phone number may only be left out for group chats
        if (!hasPhoneDigits && !this.isGroup) {
            TextView error = this.phone.tvError;
            error.setText(R.string.details_add_customer_phone_required);
            error.setVisibility(0);
            this.phone.input.requestFocus();
            return;
        }
        // A code is needed only when a phone is given, and it must have one to three digits:
        // "1234" fails here, while "+44" passes with two digits.
        if (hasPhoneDigits && (codeDigits.length() == 0 || codeDigits.length() > 3)) {
            TextView error = this.code.tvError;
            error.setText(R.string.details_add_customer_code_required);
            error.setVisibility(0);
            this.code.input.requestFocus();
            return;
        }
        ChatDetailsViewModel viewModel = getViewModel();
        String nameText = this.name.input.getText().toString();
        // Without phone digits the code field is ignored, so a code typed for a group chat without
        // a phone is not sent.
        String codeText = hasPhoneDigits ? this.code.input.getText().toString() : "";
        String phoneText = this.phone.input.getText().toString();
        String type = this.selectedType;
        String remarkText = this.note.input.getText().toString();
        Conversation conversation = viewModel.getCurrentConversation();
        // The form returns quietly if the view model has no current conversation.
        if (conversation == null) {
            return;
        }
        StringBuilder phoneDigits = new StringBuilder();
        for (int i = 0; i < phoneText.length(); i++) {
            char charAt = phoneText.charAt(i);
            if (Character.isDigit(charAt)) {
                phoneDigits.append(charAt);
            }
        }
        String phoneValue = phoneDigits.toString();
        String customerName = StringsKt.trim(nameText).toString();
        StringBuilder customerCodeDigits = new StringBuilder();
        for (int i = 0; i < codeText.length(); i++) {
            char charAt = codeText.charAt(i);
            if (Character.isDigit(charAt)) {
                customerCodeDigits.append(charAt);
            }
        }
        String codeValue = customerCodeDigits.toString();
        // Empty code, phone and remark values are sent as null rather than "", while the trimmed
        // name is sent even when empty.
        String customerCode = codeValue.length() > 0 ? codeValue : null;
        String customerPhone = phoneValue.length() > 0 ? phoneValue : null;
        String waChatId = conversation.getWaChatId();
        String remark = StringsKt.trim(remarkText).toString();
        String customerRemark = remark.length() > 0 ? remark : null;
        CreateCustomerRequest request = new CreateCustomerRequest(customerName, customerCode, customerPhone, type, "WhatsApp", waChatId, customerRemark);
        // The action key matches operationKey.
        viewModel.runAction("customer", new SuspendActionLambda(viewModel, request, null, 16));
    }

    @Override
    public final void showError(String s) {
        // Every error passed in, whatever field it concerns, shows under the remark row; a null
        // message hides that row.
        this.note.tvError.setText(s);
        View error = this.note.tvError;
        error.setVisibility(s != null ? 0 : 8);
    }

    public final void updateTypeSelection() {
        ArrayList typeOptions = this.typeOptions;
        for (int i = 0; i < typeOptions.size(); i++) {
            Pair option = (Pair) typeOptions.get(i);
            ((GatewayRowBinding) option.getSecond()).radio.setChecked(Intrinsics.areEqual((String) option.getFirst(), this.selectedType));
        }
    }
}
