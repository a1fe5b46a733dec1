/*
 * Validates the create-group form and submits it when clicked. A click is ignored while the shared
 * busy flag is set. Otherwise the selected account is looked up by id in the shared accounts list
 * and the participant text is parsed into a normalized list. Each failing check shows a message
 * through AccountFormHelpers and stops. Only when there is an account, a non-empty name, at least
 * one participant and no invalid number does it update the result view and pass the account id,
 * name and participants to the submit function.
 */
package app.inbox;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import a3.StringUtils;

import app.account2.AccountFormHelpers;
import app.ui.binding.CreateGroupBinding;

import app.action.ActionReference;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.StringsKt;

public final class CreateGroupClickListener implements View.OnClickListener {
    public final BooleanRef busyFlag;
    public final ObjectRef accountsHolder;
    public final Context context;
    public final CreateGroupBinding binding;
    public final ViewModelSubmitFunction submitFunction;
    public final ObjectRef selectedAccountId;
    public final StateFlow scope;
    public final ActionReference navigator;

    public CreateGroupClickListener(BooleanRef busyFlag, ObjectRef accountsHolder, Context context, CreateGroupBinding binding, ViewModelSubmitFunction submitFunction, ObjectRef selectedAccountId, StateFlow scope, ActionReference navigator) {
        this.busyFlag = busyFlag;
        this.accountsHolder = accountsHolder;
        this.context = context;
        this.binding = binding;
        this.submitFunction = submitFunction;
        this.selectedAccountId = selectedAccountId;
        this.scope = scope;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        // Returns at once while busyFlag is true; nothing is validated and no message is shown.
        if (this.busyFlag.element) {
            return;
        }
        WaAccount selected = null;
        // Linear search for the first account whose id equals the selected id; an unmatched
        // selected id leaves selected null and leads to the choose-account error.
        for (Object account : (Iterable) this.accountsHolder.element) {
            if (Intrinsics.areEqual(((WaAccount) account).getId(), this.selectedAccountId.element)) {
                selected = (WaAccount) account;
                break;
            }
        }
        if (selected == null) {
            CreateGroupBinding createGroupBinding = this.binding;
            String string = this.context.getString(R.string.create_group_choose_account_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            AccountFormHelpers.showTextView(createGroupBinding, string);
            return;
        }
        String subject = StringUtils.textOf((EditText) this.binding.nameInput);
        String raw = ((EditText) this.binding.participantsInput).getText().toString();
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Splits on both newlines and commas, so "111, 222\n333" gives three entries; empty pieces
        // from ",," or a trailing newline are dropped by the filter below.
        Iterable parts = StringsKt.split(raw, new char[]{'\n', ','}, false, 0);
        List trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (Object part : parts) {
            trimmed.add(StringsKt.trim((String) part).toString());
        }
        List nonEmpty = new ArrayList();
        for (Object item : trimmed) {
            if (((String) item).length() > 0) {
                nonEmpty.add(item);
            }
        }
        List phoneNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));
        for (Object item : nonEmpty) {
            String participant = (String) item;
            // Entries without '@' are reduced to their digits, unless none are left
            if (!StringsKt.contains(participant, '@', false)) {
                StringBuilder digitsBuilder = new StringBuilder();
                for (int index = 0; index < participant.length(); index++) {
                    char c = participant.charAt(index);
                    if (Character.isDigit(c)) {
                        digitsBuilder.append(c);
                    }
                }
                String digits = digitsBuilder.toString();
                // Example: "+1 (555) 123-4567" becomes "15551234567", while "alice" has no digits,
                // stays "alice" and is rejected by the check below.
                if (digits.length() != 0) {
                    participant = digits;
                }
            }
            phoneNumbers.add(participant);
        }
        // Participants are counted after parsing, so input made only of commas, spaces and
        // newlines counts as empty.
        boolean nameBlank = subject.length() == 0;
        if (nameBlank || phoneNumbers.isEmpty()) {
            CreateGroupBinding createGroupBinding2 = this.binding;
            String string2 = this.context.getString(R.string.create_group_name_and_participant);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            AccountFormHelpers.showTextView(createGroupBinding2, string2);
            return;
        }
        List invalid = new ArrayList();
        for (Object item : phoneNumbers) {
            String number = (String) item;
            // Entries containing '@' pass without any length or digit check.
            if (StringsKt.contains(number, '@', false)) {
                continue;
            }
            // A valid number has at least 5 characters, all digits
            boolean valid = number.length() >= 5;
            // Example: "1234" fails the length rule, "alice" passes length but fails on its first
            // character, and "15551234567" passes.
            for (int index = 0; valid && index < number.length(); index++) {
                if (!Character.isDigit(number.charAt(index))) {
                    valid = false;
                }
            }
            if (!valid) {
                invalid.add(item);
            }
        }
        if (!invalid.isEmpty()) {
            CreateGroupBinding createGroupBinding3 = this.binding;
            // All invalid entries go into one message, joined by ", " with no truncation.
            String string3 = this.context.getString(R.string.create_group_invalid_number, CollectionsKt.joinToString(invalid, ", ", "", "", -1, "...", null));
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            AccountFormHelpers.showTextView(createGroupBinding3, string3);
            return;
        }
        CreateGroupBinding createGroupBinding4 = this.binding;
        AccountFormHelpers.updateResultVisibility(createGroupBinding4, this.scope, this.navigator);
        String accountId = selected.getId();
        // The submitted list is the normalized one: digits-only numbers and unchanged '@' entries,
        // in input order.
        this.submitFunction.submit(accountId, subject, phoneNumbers);
    }
}
