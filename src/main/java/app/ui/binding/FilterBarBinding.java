package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import databinding.FormFieldBinding;
import databinding.FragmentSupportTicketFormBinding;
import databinding.ToggleRowBinding;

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
   * The ticket form's views under the names its collector (TicketFormCallback) reads: the category
   * chips, the diagnostics switch row, the subject and message fields, the screenshots' add button,
   * the send button and the send's banner. Set by the ticket form constructor; null otherwise.
   */
  public ChipGroup categoryChips;

  public ToggleRowBinding optionSwitchRow;

  public FormFieldBinding subjectField;

  public FormFieldBinding messageField;

  public View addShotButton;

  public MaterialButton sendButton;

  public ItemActionBinding banner;

  /**
   * The ticket form (TicketFormFragment's fragment_support_ticket_form): its header's back button,
   * title and header row, the send button as the action, the category chips, the screenshots as the
   * body panel and the banner as the footer. It has no field rows or switch item of this class's
   * types: firstField, secondField and shotField stay null (its fields and switch row stand under
   * the names above).
   */
  public FilterBarBinding(@NonNull FragmentSupportTicketFormBinding form) {
    this(form.getRoot(), form.topBar.backButton, form.btnDone, form.filterBar, null, null,
        ItemActionBinding.bind(form.topBar.getRoot()), form.shotsPanel, form.banner, null,
        form.topBar.title);
    this.categoryChips = form.filterBar;
    this.optionSwitchRow = form.diagnostics;
    this.subjectField = form.inputSubject;
    this.messageField = form.inputDescription;
    this.addShotButton = form.btnAddShot;
    this.sendButton = form.btnDone;
    this.banner = form.banner;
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
