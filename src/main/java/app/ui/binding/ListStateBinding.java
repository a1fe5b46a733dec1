/*
 * Binds view_list_state, a FrameLayout holding two buttons, an icon tile with its icon, a message
 * panel, a skeleton panel, and title and message texts. bind looks up all eight child views and
 * fails on the first one missing. inflate creates the layout, always attaches it to the given
 * parent and then calls bind. root is the same object as rootView.
 */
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
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

public final class ListStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  // rootView under the name the list-state helper (MultiActionHelper) and the screens read.
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialButton outlineButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final FrameLayout iconTile;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout messagePanel;

  @NonNull
  public final LinearLayout skeletonPanel;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public ListStateBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton outlineButton,
      @NonNull MaterialButton primaryButton, @NonNull FrameLayout iconTile,
      @NonNull ImageView iconView, @NonNull LinearLayout messagePanel,
      @NonNull LinearLayout skeletonPanel, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.root = rootView;
    this.outlineButton = outlineButton;
    this.primaryButton = primaryButton;
    this.iconTile = iconTile;
    this.iconView = iconView;
    this.messagePanel = messagePanel;
    this.skeletonPanel = skeletonPanel;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break id is the missing view's ID. For example, with
    // btnPrimary absent, the exception names btnPrimary and the six later IDs are not searched.
    int id;
    missingId: {
      id = R.id.btnOutline;
      MaterialButton outlineButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (outlineButton == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.iconTile;
      FrameLayout iconTile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconTile == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout messagePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messagePanel == null) {
        break missingId;
      }

      id = R.id.layoutSkeleton;
      LinearLayout skeletonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonPanel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new ListStateBinding((FrameLayout) rootView, outlineButton, primaryButton, iconTile, iconView, messagePanel, skeletonPanel, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated detached so that inflate returns the layout's root instead of parent,
    // while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_list_state, parent, false);
    // Unlike the inflate methods that take a flag, this one attaches every time, so calling it
    // twice adds two overlays to parent.
    parent.addView(root);
    // bind runs after addView, so if a view is missing, the exception is thrown with the overlay
    // already in parent.
    return bind(root);
  }
}
