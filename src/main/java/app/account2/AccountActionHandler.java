/*
 * Runs one action from the account detail screen when Kotlin calls it as a no-argument function.
 * The kind given to the constructor picks the action. The rename path builds an editable bottom
 * sheet and stores the dialog and its binding on the fragment. The other paths build title and
 * body text from string resources and the account, then pass it to ConfirmSheets with a listener
 * that holds the fragment. Every path returns Unit.INSTANCE.
 */
package app.account2;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaOutboundStats;
import com.peltato.console.presentation.connections.AccountDetailFragment;

import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.FieldSheetBinding;
import app.ui.handlers.ActionLambda;
import app.view.ClickBinder;
import app.workspace.DismissClearListener;
import app.workspace.DismissClickListener;
import app.workspace.MultiTextWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Account actions on the detail screen, chosen by kind: 0 opens the rename sheet, 1 confirms a
 * restart, 2 confirms forgetting the account and any other kind confirms deleting it.
 */
public final class AccountActionHandler implements Function0 {
    public final int kind;
    public final AccountDetailFragment fragment;
    public final WaAccount account;


    @Override
    public final Object invoke() {
        int kind = this.kind;
        AccountDetailFragment fragment = this.fragment;
        WaAccount account = this.account;
        switch (kind) {
            case 0:
                // The label is computed once and then used three times: as the prefilled text, by
                // the text watcher, and by the first counter update, so all three start from the
                // same value.
                String label = ChatUtilsKt.accountLabel(account, fragment.requireContext());
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                FieldSheetBinding field = FieldSheetBinding.inflate(fragment.getLayoutInflater());
                field.titleText.setText(R.string.acct_rename_title);
                field.subtitleText.setText(R.string.acct_name_sub);
                FieldRowBinding row = field.field;
                row.labelText.setText(R.string.acct_name_label);
                TextView input = row.input;
                // The filter is set before setText on the next lines, so a prefilled label longer
                // than 40 characters is also cut to 40.
                input.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(40)});
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                input.setText(label);
                row.counter.setVisibility(View.VISIBLE);
                // The watcher is added after setText, so the prefill does not trigger it. That is
                // why the next line updates the counter directly, so it shows the prefilled length
                // at once.
                input.addTextChangedListener(new MultiTextWatcher(field, fragment, label, 2));
                AccountDetailFragment.updateNameCounter(field, fragment, label);
                field.cancelButton.setOnClickListener(new DismissClickListener(dialog, 10));
                ClickBinder.setOnClick(field.saveButton, new ActionLambda(field, 29, fragment));
                dialog.setContentView(field.root);
                // Expanding the sheet and skipping the collapsed state makes it open at full
                // height. Dragging it down then dismisses it instead of stopping at a peek height.
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                dialog.getBehavior().setSkipCollapsed(true);
                dialog.setOnDismissListener(new DismissClearListener(fragment, dialog, 2));
                // The dialog and binding are stored on the fragment before show(), so fragment
                // code can reach the open sheet as soon as it appears.
                fragment.factory = dialog;
                fragment.renameSheet = field;
                dialog.show();
                break;
            case 1:
                String title = fragment.getString(R.string.acct_restart_title);
                String body = fragment.getString(
                        R.string.acct_restart_message,
                        ChatUtilsKt.accountLabel(account, fragment.requireContext()));
                WaOutboundStats stats = (WaOutboundStats) fragment.getViewModel().outboundStats.getValue();
                // Outbound stats may not be loaded yet. A null value counts as zero queued, and
                // then the body gets no extra sentence.
                int pending = stats != null ? stats.getQueued() : 0;
                // For example, 3 queued messages append a space and the plural text for 3 to the
                // restart message. With 0 queued, the body stays as it is.
                if (pending > 0) {
                    body = body + " " + fragment.getResources().getQuantityString(
                            R.plurals.acct_queued_wait, pending, Integer.valueOf(pending));
                }
                String restart = fragment.getString(R.string.acct_restart);
                Context ctx = fragment.requireContext();
                ConfirmSheets.showConfirmSheet(ctx, title, body, restart, false, null, R.drawable.ic_refresh,
                        null, null, null, new AccountDetailClickListener(fragment, 8), 928);
                break;
            case 2:
                String title2 = fragment.getString(R.string.acct_forget_title);
                String phone = ChatUtilsKt.phoneLabel(account);
                String body2 = fragment.getString(
                        R.string.acct_forget_message,
                        phone == null ? ChatUtilsKt.accountLabel(account, fragment.requireContext()) : phone);
                String forget = fragment.getString(R.string.acct_forget);
                Context ctx2 = fragment.requireContext();
                ConfirmSheets.showConfirmSheet(ctx2, title2, body2, forget, true, null, R.drawable.ic_leave,
                        null, null, null, new AccountDetailClickListener(fragment, 7), 928);
                break;
            default:
                String label2 = ChatUtilsKt.accountLabel(account, fragment.requireContext());
                String workspace = account.getWorkspaceName();
                // A null or blank workspace name becomes null, which selects the global delete
                // message below instead of the per-workspace one.
                String workspaceLabel = (workspace == null || StringsKt.isBlank(workspace)) ? null : workspace;
                Context ctx3 = fragment.requireContext();
                String title3 = fragment.getString(R.string.acct_delete_title, label2);
                String body3 = workspaceLabel != null
                        ? fragment.getString(R.string.acct_delete_message, workspaceLabel)
                        : fragment.getString(R.string.acct_delete_message_global);
                String delete = fragment.getString(R.string.acct_delete);
                // Unlike the restart and forget sheets, the delete sheet also passes a subtitle,
                // the account label and the type-name prompt string to ConfirmSheets.
                ConfirmSheets.showConfirmSheet(ctx3, title3, body3, delete, true, null, R.drawable.ic_trash,
                        fragment.getString(R.string.delete_final_sub), label2,
                        fragment.getString(R.string.acct_delete_type_name),
                        new AccountDetailClickListener(fragment, 6), 32);
                break;
        }
        // Function0 must return a value, so Kotlin's Unit is returned after every branch.
        return Unit.INSTANCE;
    }

    public AccountActionHandler(AccountDetailFragment fragment, WaAccount account, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.account = account;
    }
}
