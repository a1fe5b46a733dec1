package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * One connected account in the accounts list: tile, label, phone, status line and pills, unsent
 * and hidden notes, and an action button.
 */
public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // The same root, under the name that callers read.
  @NonNull
  public final LinearLayout root;

  // R.id.btnAction
  @NonNull
  public final MaterialButton btnAction;

  // R.id.layoutPills
  @NonNull
  public final LinearLayout layoutPills;

  // R.id.rowMain
  @NonNull
  public final LinearLayout rowMain;

  // R.id.tvHidden
  @NonNull
  public final TextView tvHidden;

  // R.id.tvLabel
  @NonNull
  public final TextView tvLabel;

  // R.id.tvLine
  @NonNull
  public final TextView tvLine;

  // R.id.tvPhone
  @NonNull
  public final TextView tvPhone;

  // R.id.tvStatus
  @NonNull
  public final TextView tvStatus;

  // R.id.tvTile
  @NonNull
  public final TextView tvTile;

  // R.id.tvUnsent
  @NonNull
  public final TextView tvUnsent;

  public ItemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction,
      @NonNull LinearLayout layoutPills,
      @NonNull LinearLayout rowMain,
      @NonNull TextView tvHidden,
      @NonNull TextView tvLabel,
      @NonNull TextView tvLine,
      @NonNull TextView tvPhone,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTile,
      @NonNull TextView tvUnsent) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnAction = btnAction;
    this.layoutPills = layoutPills;
    this.rowMain = rowMain;
    this.tvHidden = tvHidden;
    this.tvLabel = tvLabel;
    this.tvLine = tvLine;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTile = tvTile;
    this.tvUnsent = tvUnsent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
