package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The invite code card of the invite page (InviteFragment binds it from its own view look-ups):
 * the code, its expiry line and explanation, the copy, retry and share buttons, the spinner and
 * the actions row.
 */
public final class ViewInviteCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnCopy;
    public final MaterialButton btnRetry;
    public final MaterialButton btnShare;
    public final ProgressBar progress;
    public final LinearLayout rowActions;
    public final TextView tvCode;
    public final TextView tvExpiry;
    public final TextView tvExplain;

    public ViewInviteCodeBinding(LinearLayout rootView, MaterialButton btnCopy, MaterialButton btnRetry,
            MaterialButton btnShare, ProgressBar progress, LinearLayout rowActions, TextView tvCode,
            TextView tvExpiry, TextView tvExplain) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnRetry = btnRetry;
        this.btnShare = btnShare;
        this.progress = progress;
        this.rowActions = rowActions;
        this.tvCode = tvCode;
        this.tvExpiry = tvExpiry;
        this.tvExplain = tvExplain;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
