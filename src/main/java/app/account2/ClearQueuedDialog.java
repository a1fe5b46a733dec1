/*
 * Function0 that, when invoked, shows a confirmation sheet for clearing outbound-log messages of
 * one status. The status chooses queued or failed wording, and the count drives the plural title.
 * Confirming runs a RetryHandler built from the host fragment, 16 and the same status.
 */
package app.account2;

import android.content.Context;
import android.content.res.Resources;

import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import navigation.RetryHandler;
import kotlin.Unit;

public final class ClearQueuedDialog implements Function0 {
    public final OutboundLogFragment fragment;
    public final String status;
    public final int count;

    public ClearQueuedDialog(OutboundLogFragment outboundLogFragment, String str, int i) {
        this.fragment = outboundLogFragment;
        this.status = str;
        this.count = i;
    }

    @Override
    public final Object invoke() {
        // Only the exact string QUEUED selects queued wording; every other status, null included,
        // gets the failed wording.
        boolean isQueued = "QUEUED".equals(this.status);
        Context context = this.fragment.requireContext();
        Resources resources = this.fragment.getResources();
        int i = isQueued ? R.plurals.p5_clear_queued_title : R.plurals.p5_clear_failed_title;
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(this.count);
        // The count serves as both the plural quantity and the format argument, so the title picks
        // its form and shows the number.
        String quantityString = resources.getQuantityString(i, this.count, objArr);
        Fragment host = this.fragment;
        String message = host.getString(isQueued ? R.string.p5_clear_queued_message : R.string.p5_clear_failed_message);
        Fragment host2 = this.fragment;
        String confirm = host2.getString(isQueued ? R.string.p5_clear_queued : R.string.p5_clear_failed);
        ConfirmSheets.showConfirmSheet(context, quantityString, message, confirm, true, null, R.drawable.ic_trash, null, null, null, new RetryHandler(host2, 16, this.status), 928);
        return Unit.INSTANCE;
    }
}
