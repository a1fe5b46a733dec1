/*
 * Binds the read-only page layout fragment_read_page. inflate creates it and optionally attaches
 * it, and bind finds the header, content column, bottom bar and two buttons, then returns a
 * binding holding them with the root. The header becomes an ItemActionBinding through bindCompact
 * rather than staying a plain view. The class is not final, so other bindings can extend it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/**
 * A read-only page: a header, a scrolling content column that screens fill with cards, and a
 * bottom bar with a primary and a secondary button.
 */
public class ReadPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  public ReadPageBinding(@NonNull LinearLayout rootView, @NonNull ItemActionBinding header,
      @NonNull LinearLayout content, @NonNull LinearLayout bottomBar,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.bottomBar = bottomBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only lends layout params and may be null; when it is
    // true, parent receives the page as a child.
    View root = inflater.inflate(R.layout.fragment_read_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's binding is built as soon as the header is found, before content, bottomBar
      // and the two buttons are checked, so whatever bindCompact does with it happens first.
      ItemActionBinding headerBinding = ItemActionBinding.bindCompact(header);

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only after all five look-ups succeed; the root must be a LinearLayout or the cast
      // fails here.
      return new ReadPageBinding((LinearLayout) rootView, headerBinding, content, bottomBar,
          primaryButton, secondaryButton);
    }
    // id holds the last id tried. For example, it is R.id.btnSecondary if only that button is
    // absent, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
