/*
 * Holds a settings panel's root, its header binding, the layoutOptions column and the section
 * title, all given to the constructor. The class has no inflate or look-up of its own, so whatever
 * builds it chooses which views these are.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


/**
 * A settings panel: a header, a section title and the column of option rows.
 */
public final class PanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.layoutOptions
  @NonNull
  public final LinearLayout layoutOptions;

  // R.id.tvSection
  @NonNull
  public final TextView tvSection;

  /**
   * Stores each view as given; all four fields are final and stay fixed for the binding's life.
   */
  public PanelBinding(@NonNull LinearLayout rootView,
      @NonNull ItemActionBinding header,
      @NonNull LinearLayout layoutOptions,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.header = header;
    this.layoutOptions = layoutOptions;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
