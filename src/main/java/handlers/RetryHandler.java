package handlers;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.presentation.connections.SendPacingFragment;

import app.account2.ActionLambda;
import app.account2.ChatTimeUtils;
import app.ui.binding.ContentBinding;
import app.ui.binding.FieldRowBinding;
import app.ui.click.ClickBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The connected-account pages' actions, selected by kind, each holding the page (receiver) and
 * the account it shows (extra):
 * - 18: the send pacing page's "Edit pacing" button (SendPacingFragment.bindAccount) opens the
 *   pacing edit sheet for the account: the normal and bulk intervals in seconds, prefilled with
 *   the account's values. Save (account2.ActionLambda kind 3) checks both fields and hands them to
 *   ChatAccountViewModel.markPending("pacing", ...); the page closes the sheet on the "pacing"
 *   event and shows a failure under the normal field (SendPacingFragment.onEvent / showResult).
 */
public final class RetryHandler implements Function0<Unit> {
    public final Object receiver;
    public final int kind;
    public final Object extra;

    public RetryHandler(Object receiver, int kind, Object extra) {
        this.receiver = receiver;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 18:
                showPacingSheet((SendPacingFragment) receiver, (WaAccount) extra);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("RetryHandler kind " + kind);
        }
    }

    /** Builds and shows the pacing edit sheet; the page keeps the sheet and its views while it is open. */
    static void showPacingSheet(SendPacingFragment fragment, WaAccount account) {
        // Only one sheet at a time: a second tap while one is open does nothing.
        if (fragment.editDialog != null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        View root = fragment.getLayoutInflater().inflate(R.layout.sheet_send_pacing, null, false);
        FieldRowBinding normalField = FieldRowBinding.bind(requireView(root, R.id.fieldNormal));
        FieldRowBinding bulkField = FieldRowBinding.bind(requireView(root, R.id.fieldBulk));
        MaterialButton save = (MaterialButton) requireView(root, R.id.btnSave);
        MaterialButton cancel = (MaterialButton) requireView(root, R.id.btnCancel);
        ContentBinding ui = new ContentBinding((LinearLayout) root, normalField, bulkField, save);

        setUpField(normalField, R.string.acct_pacing_normal, R.string.acct_pacing_field_hint,
                account.getSendIntervalMs());
        setUpField(bulkField, R.string.acct_pacing_bulk, R.string.acct_pacing_bulk_hint,
                account.getSendIntervalBulkMs());

        // Any edit clears that field's error and re-checks whether there is something to save.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == normalField.input.getText()) {
                    normalField.errorText.setVisibility(View.GONE);
                } else {
                    bulkField.errorText.setVisibility(View.GONE);
                }
                fragment.updateSaveButton(ui, account);
            }
        };
        normalField.input.addTextChangedListener(watcher);
        bulkField.input.addTextChangedListener(watcher);

        ClickBinder.bind(save, new ActionLambda(ui, 3, fragment));
        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(root);
        dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        // The page forgets the sheet once it closes, whether saved, cancelled or swiped away.
        dialog.setOnDismissListener(d -> {
            if (fragment.editDialog == dialog) {
                fragment.editDialog = null;
                fragment.pacingBinding = null;
            }
        });
        fragment.editDialog = dialog;
        fragment.pacingBinding = ui;
        // Save starts disabled: the prefilled values equal the account's.
        fragment.updateSaveButton(ui, account);
        dialog.show();
        normalField.input.requestFocus();
    }

    /** Label, hint and decimal-seconds input of one interval field, prefilled from {@code valueMs}. */
    private static void setUpField(FieldRowBinding field, int labelRes, int hintRes, Integer valueMs) {
        field.labelText.setText(labelRes);
        field.hintText.setText(hintRes);
        field.hintText.setVisibility(View.VISIBLE);
        field.counter.setVisibility(View.GONE);
        field.errorText.setVisibility(View.GONE);
        EditText input = field.input;
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // An unset interval stays empty, which saves as "use the default".
        input.setText(valueMs != null ? ChatTimeUtils.formatSeconds(valueMs.intValue()) : "");
    }

    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
