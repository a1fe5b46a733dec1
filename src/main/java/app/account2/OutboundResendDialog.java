/*
 * Function0 that shows the confirmation sheet for resending outbound messages, with a plural title
 * and a footnote. Confirming runs OutboundLogActions kind 2, which registers the resend with a
 * kind 4 callback that refreshes the account.
 */
package app.account2;

import android.content.Context;
import android.content.res.Resources;

import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OutboundResendDialog implements Function0 {
    public final OutboundLogFragment fragment;
    public final int count;

    public OutboundResendDialog(OutboundLogFragment outboundLogFragment, int i) {
        this.fragment = outboundLogFragment;
        this.count = i;
    }

    @Override
    public final Object invoke() {
        Context context = this.fragment.requireContext();
        Resources resources = this.fragment.getResources();
        int i = this.count;
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(this.count);
        // The count is both the plural quantity and the format argument, so 1 and 3 can select
        // different title forms while each shows its number.
        String quantityString = resources.getQuantityString(R.plurals.acct_resend_title, i, objArr);
        OutboundLogFragment outboundLogFragment = this.fragment;
        String message = outboundLogFragment.getString(R.string.acct_resend_message);
        OutboundLogFragment outboundLogFragment2 = this.fragment;
        String confirm = outboundLogFragment2.getString(R.string.acct_resend);
        ConfirmSheets.showConfirmSheet(context, quantityString, message, confirm, false, null, R.drawable.ic_refresh, outboundLogFragment2.getString(R.string.acct_resend_footnote), null, null, new OutboundLogActions(this.fragment, 2), 800);
        return Unit.INSTANCE;
    }
}
