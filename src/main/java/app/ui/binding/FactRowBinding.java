package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Shared by two layouts. The fact row (item_fact_row, CardRows.addFactRow) holds a label, a
 * subtitle and a value; the country sheet (sheet_country) holds a close button, a search field,
 * the country list and an empty-list text. The other layout's fields stay null.
 */
public final class FactRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // Fact row.
  public final TextView tvLabel;
  public final TextView tvSub;
  public final TextView tvValue;

  // Country sheet.
  public final ImageButton btnClose;
  public final EditText etSearch;
  public final RecyclerView listCountries;
  public final TextView tvEmpty;

  /** The fact row; the views come in the order of their ids. */
  public FactRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvSub, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvSub = tvSub;
    this.tvValue = tvValue;
    this.btnClose = null;
    this.etSearch = null;
    this.listCountries = null;
    this.tvEmpty = null;
  }

  /** The country sheet; the views come in the order of their ids. */
  public FactRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull EditText etSearch, @NonNull RecyclerView listCountries, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etSearch = etSearch;
    this.listCountries = listCountries;
    this.tvEmpty = tvEmpty;
    this.tvLabel = null;
    this.tvSub = null;
    this.tvValue = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
