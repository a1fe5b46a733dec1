package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.peltato.console.R;

/**
 * A selectable row used by pickers and filters: a leading icon or avatar, a title with a subtitle,
 * a badge, a trailing icon, and a radio button or a check box. Screens show the parts they need.
 * Several screens name the same views differently, so each view is also kept under those names:
 * the title as name, nameText and regionText; the subtitle as phone and usernameText; the avatar
 * as initialText; the badge as currentTag; the check box as check and rowCheck; the radio button
 * as headerCheck (the event filter's two mode rows, of which one is chosen).
 */
public final class GatewayRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView trailing;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView initialText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView currentTag;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final MaterialRadioButton headerCheck;

  @NonNull
  public final CheckBox rowCheck;

  /** The row's check box, under the name the member-access sheet reads it by. */
  @NonNull
  public final CheckBox accountCheck;

  public GatewayRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView avatar, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView badge, @NonNull ImageView trailing, @NonNull MaterialRadioButton radio,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.root = rootView;
    this.icon = icon;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
    this.trailing = trailing;
    this.radio = radio;
    this.checkBox = checkBox;
    this.initialText = avatar;
    this.name = title;
    this.nameText = title;
    this.regionText = title;
    this.phone = subtitle;
    this.usernameText = subtitle;
    this.currentTag = badge;
    this.check = checkBox;
    this.headerCheck = radio;
    this.rowCheck = checkBox;
    this.accountCheck = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivTrailing;
      ImageView trailing = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailing == null) {
        break missingId;
      }

      id = R.id.radio;
      MaterialRadioButton radio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView avatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GatewayRowBinding((LinearLayout) rootView, icon, avatar, title, subtitle, badge,
          trailing, radio, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
