/*
 * A RecyclerView list adapter for choosing conversations, in single-select or multi-select mode.
 * The adapter gets its list through ListAdapter with the shared diff callback. Each bind fills one
 * row from its Conversation: the title, an avatar tinted by conversation id, a group icon and
 * either a phone number or a check mark. Rows are checked against selectedIds, and every row click
 * goes through ClickActions with the bound conversation.
 */
package app.chat3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.ChatUtilsKt;
import app.chat2.PhoneFormatter;
import app.listeners.ClickActions;
import app.support.ListItemDiffCallback;
import app.ui.binding.ContentBinding;

import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;

import java.util.Set;

public final class PickChatAdapter extends androidx.recyclerview.widget.ListAdapter {
  /**
   * One callback instance is shared by every adapter instance.
   */
  public static final ListItemDiffCallback DIFF_CALLBACK = new ListItemDiffCallback(3);

  public final boolean isMultiSelect;

  public final kotlin.jvm.functions.Function1 onItemClick;

  /**
   * Starts empty; only read when isMultiSelect is true, where it decides the check icon and tint.
   */
  public Set selectedIds;

  public PickChatAdapter(boolean isMultiSelect, kotlin.jvm.functions.Function1 onItemClick) {
    super(DIFF_CALLBACK);
    this.isMultiSelect = isMultiSelect;
    this.onItemClick = onItemClick;
    this.selectedIds = kotlin.collections.SetsKt.emptySet();
  }

  @Override
  public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
    PickChatViewHolder viewHolder = (PickChatViewHolder) holder;
    Conversation conversation = (Conversation) getItem(position);
    ContentBinding binding = viewHolder.binding;
    View root = binding.root;
    TextView phoneView = (TextView) binding.tvPhone;
    TextView avatarView = binding.tvAvatar;
    ImageView checkView = (ImageView) binding.ivCheck;
    Context context = root.getContext();
    // A conversation without a title shows the unknown-contact string, and that text also feeds
    // the initials.
    String displayTitle = conversation.getDisplayTitle();
    if (displayTitle == null) {
      displayTitle = context.getString(R.string.unknown_contact);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(displayTitle, "getString(...)");
    }
    ((TextView) binding.tvName).setText(displayTitle);
    // The tint comes from the conversation id, not the title, so renaming a chat does not change
    // its colour.
    avatarView.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.avatarColor(conversation.getId())));
    // Group chats show an empty avatar text and the group icon instead of initials.
    avatarView.setText(conversation.isGroup() ? "" : ChatUtilsKt.initials(displayTitle));
    ((ImageView) binding.ivGroup).setVisibility(conversation.isGroup() ? View.VISIBLE : View.GONE);
    boolean multiSelect = this.isMultiSelect;
    // The phone line only shows in single-select mode when a phone exists; in multi-select the
    // check column takes its place.
    phoneView.setVisibility(!multiSelect && conversation.getPhone() != null ? View.VISIBLE : View.GONE);
    String phone = conversation.getPhone();
    phoneView.setText(phone != null ? PhoneFormatter.format(phone) : null);
    checkView.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
    // Selection is looked up by conversation id, so the same chat stays checked after the list is
    // replaced.
    if (multiSelect) {
      boolean selected = selectedIds.contains(conversation.getId());
      checkView.setImageResource(selected ? R.drawable.ic_check_circle : R.drawable.ic_circle);
      checkView.setImageTintList(ColorStateList.valueOf(context.getColor(selected ? R.color.brand
          : R.color.muted_foreground)));
    }
    // A new listener is set on each bind, so a recycled row always reports the conversation it now
    // shows.
    binding.root.setOnClickListener(new ClickActions(this, 11, conversation));
  }

  @Override
  public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_chat, parent, false);
    // missingId tracks the view being looked up, so the exception names the first missing one; if
    // ivGroup is absent, the message names ivGroup.
    int missingId = R.id.ivCheck;
    ImageView ivCheck = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivCheck);
    if (ivCheck != null) {
      missingId = R.id.ivGroup;
      ImageView ivGroup = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivGroup);
      if (ivGroup != null) {
        missingId = R.id.tvAvatar;
        TextView tvAvatar = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvAvatar);
        if (tvAvatar != null) {
          missingId = R.id.tvName;
          TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvName);
          if (tvName != null) {
            missingId = R.id.tvPhone;
            TextView tvPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvPhone);
            if (tvPhone != null) {
              // The inflated root must be a LinearLayout, or the cast fails.
              LinearLayout layout = (LinearLayout) view;
              ContentBinding binding = new ContentBinding(layout, ivCheck, ivGroup, tvAvatar, tvName, tvPhone, 0);
              return new PickChatViewHolder(binding);
            }
          }
        }
      }
    }
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }
}
