/*
 * Holds the anti-phishing screen's views as public final fields, each set once in the constructor,
 * and getRoot returns the root LinearLayout. Four fields are second names for views already held:
 * formContainer, summaryContainer, scrollView and tvCodeError point at the same objects as
 * stepForm, stepSummary, scroll and codeError. The constructor takes fifteen views from its caller
 * but finds progressView itself, by id under the root. inflate hands the work to
 * AntiPhishingBindingInflater and casts what it returns to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;

/**
 * The anti-phishing code screen: a summary step (status, saved code, preview line, change and
 * remove rows) and a form step (code input with reveal button and save).
 */
public final class AntiPhishingBinding implements ViewBinding {
  /**
   * The top view of the inflated layout and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnReveal
  @NonNull
  public final ImageButton eyeButton;

  // R.id.btnSave
  @NonNull
  public final MaterialButton saveButton;

  // R.id.etCode
  @NonNull
  public final TextInputEditText codeInput;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.rowChange
  @NonNull
  public final ListItemBinding changeRow;

  // R.id.rowRemove
  @NonNull
  public final ListItemBinding removeRow;

  // R.id.scroll
  @NonNull
  public final NestedScrollView scroll;

  // R.id.stepForm
  @NonNull
  public final LinearLayout stepForm;

  // R.id.stepSummary
  @NonNull
  public final LinearLayout stepSummary;

  // R.id.tvCode
  @NonNull
  public final TextView codeText;

  // R.id.tvCodeError
  @NonNull
  public final TextView codeError;

  // R.id.tvPill
  @NonNull
  public final TextView statusText;

  // R.id.tvPreviewLine
  @NonNull
  public final TextView previewText;

  // R.id.tvSaved
  @NonNull
  public final TextView savedText;

  /** The step panes, the scroll view and the error line under the names AntiPhishingCollector reads. */
  @NonNull
  public final LinearLayout formContainer;

  /**
   * The same object as stepSummary, because both fields take one argument, so showing or hiding
   * either one changes the same view.
   */
  @NonNull
  public final LinearLayout summaryContainer;

  /**
   * The same NestedScrollView as scroll.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The same TextView as codeError, so text set through either name shows in one place.
   */
  @NonNull
  public final TextView tvCodeError;

  // R.id.progressView: the progress line shown after a save.
  @NonNull
  public final ProgressBar progressView;

  /**
   * The caller must pass the views already found. Each alias field is copied from the same
   * argument as its twin, so the two names in each pair always refer to one view.
   */
  public AntiPhishingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton eyeButton,
      @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText codeInput,
      @NonNull ItemActionBinding header,
      @NonNull ListItemBinding changeRow,
      @NonNull ListItemBinding removeRow,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stepForm,
      @NonNull LinearLayout stepSummary,
      @NonNull TextView codeText,
      @NonNull TextView codeError,
      @NonNull TextView statusText,
      @NonNull TextView previewText,
      @NonNull TextView savedText) {
    this.rootView = rootView;
    this.eyeButton = eyeButton;
    this.saveButton = saveButton;
    this.codeInput = codeInput;
    this.header = header;
    this.changeRow = changeRow;
    this.removeRow = removeRow;
    this.scroll = scroll;
    this.stepForm = stepForm;
    this.stepSummary = stepSummary;
    this.codeText = codeText;
    this.codeError = codeError;
    this.statusText = statusText;
    this.previewText = previewText;
    this.savedText = savedText;
    // These lines reuse the constructor arguments rather than looking the views up again.
    this.formContainer = stepForm;
    this.summaryContainer = stepSummary;
    this.scrollView = scroll;
    this.tvCodeError = codeError;
    // This view is not a constructor argument. It is looked up under the root at construction
    // time, so it depends on the layout holding R.id.progressView.
    this.progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the anti-phishing screen (fragment_anti_phishing); the look-ups are AntiPhishingBindingInflater's. */
  @NonNull
  public static AntiPhishingBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The cast expects the inflater's invoke to return an AntiPhishingBinding. Any other result
    // type throws ClassCastException here.
    return (AntiPhishingBinding) app.account.AntiPhishingBindingInflater.INSTANCE.invoke(inflater, parent,
        attachToParent);
  }
}
