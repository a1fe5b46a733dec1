package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Shared by two layouts. The head card (view_head_card, CardRows.addHeadCard) fills the badge,
 * title, line, pill, subtitle and stats row; the contact row (item_contact) fills the avatar,
 * unknown icon, name, meta line, row and edit button. The other layout's fields stay null.
 */
public final class AccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // Head card. Each view also stands under the names its callers give it.
  public final LinearLayout layoutStats;
  public final LinearLayout layout;
  public final LinearLayout actions;
  public final TextView tvLine;
  public final TextView phoneText;
  public final TextView tvPill;
  public final TextView pill;
  public final TextView statusPill;
  public final TextView tvSub;
  public final TextView subtitle;
  public final TextView cooldownText;
  public final TextView tvTile;
  public final TextView icon;
  public final TextView avatar;
  public final TextView tvTitle;
  public final TextView title;
  public final TextView nameText;

  // Contact row.
  public final TextView btnEdit;
  public final ImageView ivUnknown;
  public final LinearLayout layoutRow;
  public final TextView tvAvatar;
  public final TextView tvMeta;
  public final TextView tvName;

  /** The head card's line under the name (a member's username), under the member page's name. */
  public final TextView usernameText;

  /** The head card's pill (a member's admin badge), under the member page's name. */
  public final TextView adminBadge;

  /** The head card's stats row (a member's joined tile), under the member page's name. */
  public final LinearLayout joinedRow;

  /** The head card's title, line and pill, under the region page's names (an account's name, phone, status). */
  public final TextView name;
  public final TextView phone;
  public final TextView status;

  /** The head card; the views come in the order of their ids. */
  public AccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutStats,
      @NonNull TextView tvLine, @NonNull TextView tvPill, @NonNull TextView tvSub,
      @NonNull TextView tvTile, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutStats = layoutStats;
    this.layout = layoutStats;
    this.actions = layoutStats;
    this.tvLine = tvLine;
    this.phoneText = tvLine;
    this.tvPill = tvPill;
    this.pill = tvPill;
    this.statusPill = tvPill;
    this.tvSub = tvSub;
    this.subtitle = tvSub;
    this.cooldownText = tvSub;
    this.tvTile = tvTile;
    this.icon = tvTile;
    this.avatar = tvTile;
    this.tvTitle = tvTitle;
    this.title = tvTitle;
    this.nameText = tvTitle;
    this.usernameText = tvLine;
    this.adminBadge = tvPill;
    this.joinedRow = layoutStats;
    this.name = tvTitle;
    this.phone = tvLine;
    this.status = tvPill;
    this.btnEdit = null;
    this.ivUnknown = null;
    this.layoutRow = null;
    this.tvAvatar = null;
    this.tvMeta = null;
    this.tvName = null;
  }

  /** The contact row; the views come in the order of their ids. */
  public AccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull ImageView ivUnknown, @NonNull LinearLayout layoutRow, @NonNull TextView tvAvatar,
      @NonNull TextView tvMeta, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivUnknown = ivUnknown;
    this.layoutRow = layoutRow;
    this.tvAvatar = tvAvatar;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
    this.layoutStats = null;
    this.layout = null;
    this.actions = null;
    this.tvLine = null;
    this.phoneText = null;
    this.tvPill = null;
    this.pill = null;
    this.statusPill = null;
    this.tvSub = null;
    this.subtitle = null;
    this.cooldownText = null;
    this.tvTile = null;
    this.icon = null;
    this.avatar = null;
    this.tvTitle = null;
    this.title = null;
    this.nameText = null;
    this.name = tvName;
    this.phone = null;
    this.status = null;
    this.usernameText = null;
    this.adminBadge = null;
    this.joinedRow = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
