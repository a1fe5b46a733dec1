package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;

/**
 * Shared by several small layouts that each hold an icon, a title, a second line and an action.
 * bind yields variant 0 (a notice: icon, title, subtitle and action button). bindCompact yields
 * variant 1 (a screen header: back button, title and an optional action button). inflate yields
 * variant 2 (a template row, added to its parent). The five-view constructor yields variant 3
 * (the sign-in history footer: retry text, progress, "wasn't you" row and kept note).
 */
public class ItemActionBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final View rootView;

  // The same root, under the name that callers read.
  @NonNull
  public final View root;

  // The row's action: a button, or the progress indicator in variant 3.
  @Nullable
  public final View actionView;

  // The leading icon, or the "wasn't you" row in variant 3.
  @Nullable
  public final View iconView;

  @NonNull
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  // Header names (variant 1): backButton is the leading button, title the title text and
  // actionButton the trailing action, when the header has one.
  @Nullable
  public final View backButton;

  @NonNull
  public final TextView title;

  // The title again, under the name some screens use.
  @NonNull
  public final TextView titleView;

  @Nullable
  public final View actionButton;

  // The header's leading (back or close) button, under the name the form screens use.
  @Nullable
  public final View close;

  // The header's title and back button under the short names the step-up screen reads.
  @NonNull
  public final View c;

  @Nullable
  public final View f;

  protected ItemActionBinding(@NonNull View rootView, @Nullable View actionView,
      @Nullable View iconView, @NonNull TextView titleText, @Nullable TextView subtitleText,
      @Nullable View backButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.title = titleText;
    this.titleView = titleText;
    this.actionButton = actionView;
    this.close = backButton;
    this.c = titleText;
    this.f = backButton;
  }

  /** A copy of [source], for the named header bindings that extend this class. */
  protected ItemActionBinding(@NonNull ItemActionBinding source) {
    this(source.rootView, source.actionView, source.iconView, source.titleText, source.subtitleText,
        source.backButton, source.variant);
  }

  public ItemActionBinding(@NonNull LinearLayout rootView, @NonNull TextView retryText,
      @NonNull CircularProgressIndicator progress, @NonNull LinearLayout otherDeviceRow,
      @NonNull TextView keptText) {
    this(rootView, progress, otherDeviceRow, retryText, keptText, null, 3);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a notice laid out with ivIcon, tvTitle, tvSubtitle and btnAction. */
  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.btnAction;
      View action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new ItemActionBinding(rootView, action, icon, titleText, subtitleText, null, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds a screen header laid out with btnBack and tvTitle. A btnAction in the header is kept
   * when present; a header without one gets a null action.
   */
  @NonNull
  public static ItemActionBinding bindCompact(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      View action = ViewBindings.findChildViewById(rootView, R.id.btnAction);
      return new ItemActionBinding(rootView, action, null, titleText, null, back, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a template row with the parent's layout params and adds it to the parent. The row
   * holds an icon, a title, a body text and an edit button.
   */
  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_template_row, parent, false);
    parent.addView(root);
    int id;
    missingId: {
      id = R.id.btnAction;
      ImageButton action = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(root, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The row's title is its second line (subtitleText); titleText holds the body.
      return new ItemActionBinding((LinearLayout) root, action, icon, bodyText, titleText, null, 2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
