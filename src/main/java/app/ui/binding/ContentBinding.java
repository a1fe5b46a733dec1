package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A list row's views. Variant 0 is item_pick_chat (the forward picker's chat row, built by
 * PickChatAdapter): check mark, group icon, avatar initials, name and number. Variant 1 is
 * item_sign_in (a sign-in history row, built by SignInHistoryAdapter): outcome icon (secondary),
 * outcome (extraTwo), time (extraOne), method and device (title), location and address (extra).
 * The send pacing page reads its two interval field rows as extraTwo (normal) and extraOne (bulk)
 * and its save button as title.
 */
public final class ContentBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final LinearLayout root;

  /** The selection mark (ic_check_circle / ic_circle). */
  @NonNull
  public final ImageView ivCheck;

  /** The group icon over the avatar. */
  @NonNull
  public final ImageView ivGroup;

  /** The avatar's initials. */
  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /** Variant 1: the outcome icon. */
  public final View secondary;

  /** Variant 1: the outcome text; the pacing page: the normal interval's field row. */
  public final Object extraTwo;

  /** Variant 1: the time text; the pacing page: the bulk interval's field row. */
  public final Object extraOne;

  /** Variant 1: the method and device line; the pacing page: the save button. */
  public final TextView title;

  /** Variant 1: the location and address line. */
  public final Object extra;

  /**
   * The location sheet's (sheet_location) name and address fields, which the merged original's
   * send-location handler reads; no variant built here holds them, so they stay null.
   */
  public View etName;

  public View etAddress;

  public ContentBinding(@NonNull LinearLayout root, @NonNull ImageView ivCheck,
      @NonNull ImageView ivGroup, @NonNull TextView tvAvatar, @NonNull TextView tvName,
      @NonNull TextView tvPhone, int variant) {
    this.variant = variant;
    this.root = root;
    this.ivCheck = ivCheck;
    this.ivGroup = ivGroup;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.secondary = null;
    this.extraTwo = null;
    this.extraOne = null;
    this.title = null;
    this.extra = null;
  }

  /** A sign-in history row (variant 1), its views in item_sign_in's id order. */
  public ContentBinding(@NonNull LinearLayout root, @NonNull ImageView ivOutcome,
      @NonNull TextView tvHow, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWhere) {
    this.variant = 1;
    this.root = root;
    this.ivCheck = null;
    this.ivGroup = null;
    this.tvAvatar = null;
    this.tvName = null;
    this.tvPhone = null;
    this.secondary = ivOutcome;
    this.extraTwo = tvHow;
    this.extraOne = tvTime;
    this.title = tvTitle;
    this.extra = tvWhere;
  }

  /** The pacing page's edit sheet (variant 2): the normal and bulk interval rows and the save button. */
  public ContentBinding(@NonNull LinearLayout root, @NonNull FieldRowBinding normal,
      @NonNull FieldRowBinding bulk, @NonNull TextView save) {
    this.variant = 2;
    this.root = root;
    this.ivCheck = null;
    this.ivGroup = null;
    this.tvAvatar = null;
    this.tvName = null;
    this.tvPhone = null;
    this.secondary = null;
    this.extraTwo = normal;
    this.extraOne = bulk;
    this.title = save;
    this.extra = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
