package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

public final class SectionCardBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final View view;

  @NonNull
  public final View layout;

  /**
   * The root view (view): the card in variant 0, the day label in variant 1 and, in variant 2
   * (the confirm sheet), its confirm button, which a typed phrase enables.
   */
  public View card;

  /** The body (layout): the rows container in variant 0, the day label in variant 1. */
  @NonNull
  public final View rows;

  public SectionCardBinding(@NonNull View view, @NonNull View layout, int variant) {
    this.variant = variant;
    this.view = view;
    this.layout = layout;
    this.card = view;
    this.rows = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 0 and 1 return view, cast to a card or a text view. Any other value returns layout.
    // A stored view of another type throws ClassCastException here.
    switch (variant) {
      case 0:
        return (MaterialCardView) view;
      case 1:
        return (TextView) view;
      default:
        return (LinearLayout) layout;
    }
  }

  /** The rows of a section card (variant 0): the LinearLayout its rows go into. */
  @NonNull
  public LinearLayout getBody() {
    return (LinearLayout) layout;
  }

  @NonNull
  public static SectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The root is inflated with the parent's layout params but not attached, then always added
    // explicitly.
    View root = inflater.inflate(R.layout.item_section_card, parent, false);
    parent.addView(root);
    int id;
    // id is set before each lookup, so the exception names the first view not found.
    missingId: {
      id = R.id.rows;
      LinearLayout rows = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (rows == null) {
        break missingId;
      }

      return new SectionCardBinding((MaterialCardView) root, rows, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public SectionCardBinding(@NonNull LinearLayout layout, @NonNull MaterialButton button,
      @NonNull MaterialButton view, @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull FieldRowBinding field) {
    // Variant 2 makes getRoot return layout.
    variant = 2;
    this.layout = layout;
    this.view = view;
    this.card = view;
    this.rows = layout;
  }
}
