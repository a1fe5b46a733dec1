/*
 * Binds the view_banner layout, whose root LinearLayout serves both as rootView and as
 * layoutBanner. inflate inflates without attaching, adds the root to parent when asked, then calls
 * bind. bind finds the four required children by id in a fixed order and throws on the first one
 * it cannot find. icon and actionButton are second names for ivIcon and tvAction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * A tinted banner: icon, optional title, body text and an action link. The root is the tinted
 * layoutBanner.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because the constructor assigns both from one argument.
   */
  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvAction;

  /** The icon and the action under the names the chat details page's notices read. */
  @NonNull
  public final View icon;

  @NonNull
  public final TextView actionButton;

  public BannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvBody, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.layoutBanner = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvBody = tvBody;
    this.tvAction = tvAction;
    this.icon = ivIcon;
    this.actionButton = tvAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the call returns the layout's own root
    // rather than parent. Attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id holds the id of the most recent look-up. After a break it therefore names the missing
    // view for the exception message.
    int id;
    // If any look-up fails, control breaks out of this labelled block to the throw. If all
    // succeed, the method returns from inside the block.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires view_banner's root to be a LinearLayout.
      return new BannerBinding((LinearLayout) rootView, ivIcon, tvTitle, tvBody, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvBody is absent, id equals R.id.tvBody at the break, so the message ends
    // with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
