package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * Shared by three layouts that each hold a LinearLayout with three texts. inflate yields variant 0
 * (an info row: label, value, description). Variant 1 is a history message row (preview, sender,
 * time) and variant 2 an edit page header (cancel, subtitle, title); their callers build them
 * through the constructor. Each text is also kept under the name its layout gives it.
 */
public final class SheetHeaderBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  // Variant 0 names.
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView description;

  // Variant 1 names.
  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTime;

  // Variant 2 names; title is the same view as titleText.
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView title;

  /** {@link #rootView} under the name the row view holders read it by. */
  @NonNull
  public final LinearLayout root;

  public SheetHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.label = first;
    this.value = second;
    this.description = third;
    this.tvPreview = first;
    this.tvSender = second;
    this.tvTime = third;
    this.cancelText = first;
    this.subtitleText = second;
    this.titleText = third;
    this.title = third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates an info row with the parent's layout params and adds it to the parent. */
  @NonNull
  public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_info_row, parent, false);
    parent.addView(root);
    int id;
    missingId: {
      id = R.id.tvLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView value = (TextView) ViewBindings.findChildViewById(root, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(root, id);
      if (description == null) {
        break missingId;
      }

      return new SheetHeaderBinding((LinearLayout) root, label, value, description, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
