/*
 * Binds each AccountRow to an account list row: the initial tile, label, status pill, phone or
 * not-paired text, an optional status line, the unsent and hidden pills, and an optional action
 * button. Rows are built by the shared AccountItemInflater, and differences between lists are
 * computed by an AccountDiffCallback. Taps on the whole row and on the action button go through
 * ClickBinder to handlers that capture this adapter and the row.
 */
package app.account2;

import android.content.Context;
import android.view.View;

import ac.AccountDiffCallback;
import app.avatar.ChatUtilsKt;
import app.avatar.RegionStatus;
import kotlin.text.StringsKt;
import app.ui.base.BaseListAdapter;
import app.ui.binding.ItemAccountBinding;
import app.workspace.ClickHandler;
import app.ui.handlers.ActionLambda;
import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountStatus;
import ec.AccountRowListener;
import f0.ClickBinder;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class AccountListAdapter extends BaseListAdapter {
    public final ConnectionsClickListener2 actions;
    public final AccountRowListener listener;
    public final AccountItemInflater binder;

    public AccountListAdapter(ConnectionsClickListener2 actions, AccountRowListener listener) {
        super(new AccountDiffCallback(9));
        this.actions = actions;
        this.listener = listener;
        this.binder = AccountItemInflater.INSTANCE;
    }

    /** Opens the tapped account row, through the same handler as the list's other row actions. */
    public final void onRowClick(AccountRow row) {
        actions.invoke(row);
    }

    @Override
    public final void bindItem(Object item, ViewBinding binding) {
        AccountRow account = (AccountRow) item;
        ItemAccountBinding b = (ItemAccountBinding) binding;
        Intrinsics.checkNotNullParameter(b, "binding");
        WaAccount ws = account.account;

        WaAccountStatus st = ws.getAccountStatus();
        Context ctx = b.root.getContext();
        Intrinsics.checkNotNull(ctx);
        String name = ChatUtilsKt.accountLabel(ws, ctx);

        // The tile shows the first character of the label's initials, and its color is keyed on
        // the account id, so an account keeps the same color whatever its label.
        ChatUtilsKt.stylePillWithColor(
                b.tvTile,
                StringsKt.take(ChatUtilsKt.initials(name), 1),
                ChatUtilsKt.colorIndexFor(ws.getId()));
        b.tvLabel.setText(name);

        ChatUtilsKt.showStatusPill(b.tvStatus, st);

        String phoneLabel = ChatUtilsKt.phoneLabel(ws);
        // A null phone label means there is no number to show, so the row says the account is not
        // paired yet.
        if (phoneLabel == null) {
            phoneLabel = ctx.getString(R.string.acct_not_paired_yet);
            Intrinsics.checkNotNullExpressionValue(phoneLabel, "getString(...)");
        }
        b.tvPhone.setText(phoneLabel);

        // The line appears only when the status has a pill and is not QR_PENDING; its text is the
        // status presentation's label.
        boolean showLine = (ChatUtilsKt.statusPresentation(st).pill != null) && st != WaAccountStatus.QR_PENDING;
        b.tvLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
        if (showLine) b.tvLine.setText(ChatUtilsKt.statusPresentation(st).label);

        Integer unsent = ws.getUnsentCount();
        // A null count is treated as 0, and only counts above 0 show the pill. For example, 3
        // picks the plural form for 3 and formats 3 into it.
        int unsentCount = (unsent != null) ? unsent : 0;
        boolean isUnsent = unsentCount > 0;
        b.tvUnsent.setVisibility(isUnsent ? View.VISIBLE : View.GONE);
        if (isUnsent) {
            String unsentText = ctx.getResources().getQuantityString(R.plurals.acct_n_unsent, unsentCount, unsentCount);
            Intrinsics.checkNotNullExpressionValue(unsentText, "getQuantityString(...)");
            ChatUtilsKt.stylePill(b.tvUnsent, unsentText, R.color.warning, R.color.warning_soft);
        }

        boolean visibleHidden = account.hidden;
        // Visibility is set both ways on each bind, so what a row shows depends only on the
        // account bound to it.
        b.tvHidden.setVisibility(visibleHidden ? View.VISIBLE : View.GONE);
        if (visibleHidden) {
            String hiddenFromInbox = b.root.getContext().getString(R.string.acct_hidden_from_inbox);
            Intrinsics.checkNotNullExpressionValue(hiddenFromInbox, "getString(...)");
            ChatUtilsKt.stylePill(b.tvHidden, hiddenFromInbox, R.color.muted_foreground, R.color.muted);
        }

        // The pill container collapses when neither pill is shown, for example with zero unsent
        // messages and an account that is not hidden.
        boolean anyPill = isUnsent || visibleHidden;
        b.layoutPills.setVisibility(anyPill ? View.VISIBLE : View.GONE);

        // A null action, given this status and the manage permission, hides the button.
        RegionStatus action = ChatUtilsKt.actionForStatus(st, account.canManage);

        MaterialButton materialButton = b.btnAction;
        materialButton.setVisibility(action == null ? View.GONE : View.VISIBLE);
        if (action != null) {
            materialButton.setText(action.actionLabel);
            materialButton.setIconResource(action.actionIcon);
            ClickBinder.bindClick(materialButton, new ClickHandler(this, account, action, 11));
        }

        ClickBinder.bindClick(b.rowMain, new ActionLambda(this, 27, account));
    }

    @Override
    public final Function3 createBindingInflater() {
        return this.binder;
    }
}
