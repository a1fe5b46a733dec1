/*
 * Holds the views of one inbox conversation row so callers can fill them without repeated lookups.
 * inflate builds the row from item_conversation, adds it to the parent only when asked, and hands
 * the root to bind. bind finds each view by id below that root and either returns a complete
 * binding or throws. A binding from bind never carries a null view, because bind stops at the
 * first id it cannot find. The fields are final and set once, so a binding stays tied to the root
 * it was made from.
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
 * One conversation in the inbox list: avatar (photo over an initials or placeholder tile), name,
 * time, delivery status icon, message preview, account badge, assignee chip and unread count.
 */
public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView avatarPlaceholder;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView accountBadge;

  @NonNull
  public final TextView assignee;

  @NonNull
  public final TextView unreadCount;

  public ItemConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull ImageView avatarPlaceholder,
      @NonNull TextView initials,
      @NonNull TextView name,
      @NonNull TextView time,
      @NonNull ImageView statusIcon,
      @NonNull TextView preview,
      @NonNull TextView accountBadge,
      @NonNull TextView assignee,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarPlaceholder = avatarPlaceholder;
    this.initials = initials;
    this.name = name;
    this.time = time;
    this.statusIcon = statusIcon;
    this.preview = preview;
    this.accountBadge = accountBadge;
    this.assignee = assignee;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // that parent without adding the row; adding happens only on the next line, when asked.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the view that was missing. Lookups run in this order: if tvTime and
    // tvUnread are both absent, the error names tvTime.
    missingId: {
      id = R.id.ivAvatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivAvatarPlaceholder;
      ImageView avatarPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView initials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView preview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tvAccountBadge;
      TextView accountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBadge == null) {
        break missingId;
      }

      id = R.id.tvAssignee;
      TextView assignee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignee == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView unreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ItemConversationBinding((LinearLayout) rootView, avatarImage, avatarPlaceholder,
          initials, name, time, statusIcon, preview, accountBadge, assignee, unreadCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
