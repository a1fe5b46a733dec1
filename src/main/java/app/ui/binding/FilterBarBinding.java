package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds a filter screen: back and action buttons, a chip group, a title, a body panel and several
 * nested bindings. The two field rows, header, footer and shotField are bindings, not views; their
 * views are reached through their own fields.
 */
public final class FilterBarBinding implements ViewBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FieldRowBinding firstField;

  @NonNull
  public final FieldRowBinding secondField;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final LinearLayout bodyPanel;

  @NonNull
  public final ItemActionBinding footer;

  @NonNull
  public final ShotItemBinding shotField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rootView;

  public FilterBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton actionButton,
      @NonNull ChipGroup chipGroup, @NonNull FieldRowBinding firstField,
      @NonNull FieldRowBinding secondField, @NonNull ItemActionBinding header,
      @NonNull LinearLayout bodyPanel, @NonNull ItemActionBinding footer,
      @NonNull ShotItemBinding shotField, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.chipGroup = chipGroup;
    this.firstField = firstField;
    this.secondField = secondField;
    this.header = header;
    this.bodyPanel = bodyPanel;
    this.footer = footer;
    this.shotField = shotField;
    this.titleText = titleText;
  }

  /**
   * Returns the rootView given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
