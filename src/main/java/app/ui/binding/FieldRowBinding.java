/*
 * Binds one labelled form field: an input with a counter, an error line, a hint and a label, all
 * looked up under a LinearLayout root. Besides the six primary fields, it exposes alias fields
 * that point at the same view objects. A change made through any alias, such as setting text or
 * visibility on error or helper, therefore shows on errorText and on every other alias of it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

public final class FieldRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  // ---- The same views under the names the screens read them by. ----

  /** {@link #rootView}. */
  @NonNull
  public final LinearLayout root;

  /** {@link #counter} (tvCounter). */
  @NonNull
  public final TextView tvCounter;

  /** {@link #errorText} (tvError). */
  @NonNull
  public final TextView tvError;

  /** {@link #errorText}. */
  @NonNull
  public final TextView error;

  /** {@link #errorText}. */
  @NonNull
  public final TextView errorView;

  /** {@link #errorText}: the line under the input that shows what is wrong. */
  @NonNull
  public final TextView textView;

  /** {@link #errorText}: the helper line under the input, where errors show. */
  @NonNull
  public final TextView helper;

  /** {@link #labelText} (tvLabel). */
  @NonNull
  public final TextView label;

  public FieldRowBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView counter, @NonNull TextView errorText, @NonNull TextView hintText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.input = input;
    this.counter = counter;
    this.errorText = errorText;
    this.hintText = hintText;
    this.labelText = labelText;
    // Every alias is assigned from the constructor parameters, so it can never point at a
    // different view than its primary field.
    this.root = rootView;
    this.tvCounter = counter;
    this.tvError = errorText;
    this.error = errorText;
    this.errorView = errorText;
    this.textView = errorText;
    this.helper = errorText;
    this.label = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldRowBinding bind(@NonNull View rootView) {
    // Searches run in the order etValue, tvCounter, tvError, tvHint, tvLabel and stop at the first
    // miss. For example, if tvError and tvHint are both absent, only tvError is named in the
    // exception.
    int id;
    missingId: {
      id = R.id.etValue;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView counter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException, even after all five children were found.
      return new FieldRowBinding((LinearLayout) rootView, input, counter, errorText, hintText,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
