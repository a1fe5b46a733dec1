package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * A list row: leading icon, label with a subtitle below, a trailing value, a badge and a trailing
 * icon. Screens show or hide the optional parts per row.
 */
public final class ListItemBinding extends binding.NavRowBinding implements ViewBinding, RowViews {
  @NonNull
  public final LinearLayout rootView;

  // The same root, under the name that callers read.
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  // The label under the name the anti-phishing rows use.
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView value;

  /** [subtitle] as the broadcast result's failed rows colour it (BroadcastClickHandler). */
  public final TextView valueText;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView trailingIcon;

  /** {@link #label} under the name the message info rows read it by (the row's main text). */
  @NonNull
  public final TextView text;

  /** {@link #trailingIcon} (the row's chevron) under the name the About page hides it by. */
  @NonNull
  public final ImageView chevron;

  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView value,
      @NonNull TextView badge, @NonNull ImageView trailingIcon) {
    super(rootView, trailingIcon);
    this.rootView = rootView;
    this.root = rootView;
    this.icon = icon;
    this.label = label;
    this.title = label;
    this.text = label;
    this.subtitle = subtitle;
    this.valueText = subtitle;
    this.value = value;
    this.badge = badge;
    this.trailingIcon = trailingIcon;
    this.chevron = trailingIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.ivTrailing;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, icon, label, subtitle, value, badge,
          trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
