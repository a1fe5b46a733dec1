/*
 * Binds one ticket list row: inflate creates the row, and the private constructor looks up its
 * unread dot, meta line, time, subject, preview and status pill once. Unlike the other row
 * bindings it has no bind method, so a row can only be bound when it is inflated here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;

/** One row of the ticket list (layout item_ticket_row): unread dot, meta line, time, subject, preview, status pill. */
public final class ItemTicketRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so the dot's layout may use any view class without a cast failing.
   */
  @NonNull
  public final View dotUnread;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvStatus;

  private ItemTicketRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.dotUnread = rootView.findViewById(R.id.dotUnread);
    this.tvMeta = rootView.findViewById(R.id.tvMeta);
    this.tvTime = rootView.findViewById(R.id.tvTime);
    this.tvSubject = rootView.findViewById(R.id.tvSubject);
    this.tvPreview = rootView.findViewById(R.id.tvPreview);
    this.tvStatus = rootView.findViewById(R.id.tvStatus);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation skips attaching so the row root comes back. It is added by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemTicketRowBinding((LinearLayout) root);
  }
}
