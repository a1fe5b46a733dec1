/*
 * Holds typed references to the You tab's views: the profile card texts and stats, the sign-in
 * alert card with its buttons, one ListItemBinding per settings row, and the log-out text. inflate
 * does not look views up itself; it delegates to YouBindingInflater.INFLATER and casts the result.
 * The constructor stores each view under a layout-style name, and several of them again under a
 * second name. Two fields can therefore point at one object, and an edit made through either is
 * seen through both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The You tab: profile card with stats, the sign-in alert card, one row per settings entry and
 * the log-out action.
 */
public final class YouBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnAlertMe
  @NonNull
  public final MaterialButton btnAlertMe;

  // R.id.btnAlertMore
  @NonNull
  public final TextView btnAlertMore;

  // R.id.btnAlertNotMe
  @NonNull
  public final MaterialButton btnAlertNotMe;

  // R.id.btnLogOut
  @NonNull
  public final TextView btnLogOut;

  // R.id.cardProfile
  @NonNull
  public final MaterialCardView profileCard;

  // R.id.cardSignInAlert
  @NonNull
  public final LinearLayout cardSignInAlert;

  // R.id.layoutAlertText
  @NonNull
  public final LinearLayout layoutAlertText;

  // R.id.rowAbout
  @NonNull
  public final ListItemBinding about;

  // R.id.rowApiDocs
  @NonNull
  public final ListItemBinding apiDocs;

  // R.id.rowApiKeys
  @NonNull
  public final ListItemBinding apiKeys;

  // R.id.rowBroadcast
  @NonNull
  public final ListItemBinding broadcast;

  // R.id.rowClearCache
  @NonNull
  public final ListItemBinding clearCache;

  // R.id.rowHelp
  @NonNull
  public final ListItemBinding help;

  // R.id.rowLanguage
  @NonNull
  public final ListItemBinding language;

  // R.id.rowNotifications
  @NonNull
  public final ListItemBinding notifications;

  // R.id.rowScan
  @NonNull
  public final ListItemBinding scan;

  // R.id.rowSecurity
  @NonNull
  public final ListItemBinding security;

  // R.id.rowTheme
  @NonNull
  public final ListItemBinding theme;

  // R.id.tvAlertDevice
  @NonNull
  public final TextView tvAlertDevice;

  // R.id.tvAlertWhen
  @NonNull
  public final TextView tvAlertWhen;

  // R.id.tvAvatar
  @NonNull
  public final TextView tvAvatar;

  // R.id.tvEmail
  @NonNull
  public final TextView tvEmail;

  // R.id.tvName
  @NonNull
  public final TextView tvName;

  // R.id.tvStatRole
  @NonNull
  public final TextView tvStatRole;

  // R.id.tvStatSecurity
  @NonNull
  public final TextView tvStatSecurity;

  // R.id.tvStatWorkspaces
  @NonNull
  public final TextView tvStatWorkspaces;

  // Names YouStateHandler reads the same views under.
  @NonNull
  public final LinearLayout root;
  /**
   * avatarText is the tvAvatar view itself, a second reference set in the constructor rather than
   * a separate view.
   */
  @NonNull
  public final TextView avatarText;
  /**
   * nameText and emailText are tvName and tvEmail.
   */
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView emailText;
  /**
   * roleText, securityStepText and countText are tvStatRole, tvStatSecurity and tvStatWorkspaces.
   */
  @NonNull
  public final TextView roleText;
  @NonNull
  public final TextView securityStepText;
  @NonNull
  public final TextView countText;
  /**
   * securityRow, cacheRow, aboutRow and themeRow are the security, clearCache, about and theme
   * rows; the other seven rows have no second name.
   */
  @NonNull
  public final ListItemBinding securityRow;
  @NonNull
  public final ListItemBinding cacheRow;
  @NonNull
  public final ListItemBinding aboutRow;
  @NonNull
  public final ListItemBinding themeRow;
  /**
   * signInAlertCard is cardSignInAlert, signInAlertTitle and signInAlertMeta are tvAlertDevice and
   * tvAlertWhen, and signInAlertMore is btnAlertMore.
   */
  @NonNull
  public final LinearLayout signInAlertCard;
  @NonNull
  public final TextView signInAlertTitle;
  @NonNull
  public final TextView signInAlertMeta;
  /**
   * Keeps the TextView type of btnAlertMore, which, unlike btnAlertMe and btnAlertNotMe, is not a
   * MaterialButton.
   */
  @NonNull
  public final TextView signInAlertMore;

  public YouBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAlertMe,
      @NonNull TextView btnAlertMore,
      @NonNull MaterialButton btnAlertNotMe,
      @NonNull TextView btnLogOut,
      @NonNull MaterialCardView profileCard,
      @NonNull LinearLayout cardSignInAlert,
      @NonNull LinearLayout layoutAlertText,
      @NonNull ListItemBinding about,
      @NonNull ListItemBinding apiDocs,
      @NonNull ListItemBinding apiKeys,
      @NonNull ListItemBinding broadcast,
      @NonNull ListItemBinding clearCache,
      @NonNull ListItemBinding help,
      @NonNull ListItemBinding language,
      @NonNull ListItemBinding notifications,
      @NonNull ListItemBinding scan,
      @NonNull ListItemBinding security,
      @NonNull ListItemBinding theme,
      @NonNull TextView tvAlertDevice,
      @NonNull TextView tvAlertWhen,
      @NonNull TextView tvAvatar,
      @NonNull TextView tvEmail,
      @NonNull TextView tvName,
      @NonNull TextView tvStatRole,
      @NonNull TextView tvStatSecurity,
      @NonNull TextView tvStatWorkspaces) {
    this.rootView = rootView;
    this.btnAlertMe = btnAlertMe;
    this.btnAlertMore = btnAlertMore;
    this.btnAlertNotMe = btnAlertNotMe;
    this.btnLogOut = btnLogOut;
    this.profileCard = profileCard;
    this.cardSignInAlert = cardSignInAlert;
    this.layoutAlertText = layoutAlertText;
    this.about = about;
    this.apiDocs = apiDocs;
    this.apiKeys = apiKeys;
    this.broadcast = broadcast;
    this.clearCache = clearCache;
    this.help = help;
    this.language = language;
    this.notifications = notifications;
    this.scan = scan;
    this.security = security;
    this.theme = theme;
    this.tvAlertDevice = tvAlertDevice;
    this.tvAlertWhen = tvAlertWhen;
    this.tvAvatar = tvAvatar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvStatRole = tvStatRole;
    this.tvStatSecurity = tvStatSecurity;
    this.tvStatWorkspaces = tvStatWorkspaces;
    // Aliases are assigned after every primary field and from the same parameters, so no alias can
    // differ from its primary.
    this.root = rootView;
    this.avatarText = tvAvatar;
    this.nameText = tvName;
    this.emailText = tvEmail;
    this.roleText = tvStatRole;
    this.securityStepText = tvStatSecurity;
    this.countText = tvStatWorkspaces;
    this.securityRow = security;
    this.cacheRow = clearCache;
    this.aboutRow = about;
    this.themeRow = theme;
    this.signInAlertCard = cardSignInAlert;
    this.signInAlertTitle = tvAlertDevice;
    this.signInAlertMeta = tvAlertWhen;
    this.signInAlertMore = btnAlertMore;
  }

  /** Inflates the You tab through its inflater, which holds the view look-ups. */
  @NonNull
  public static YouBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // INFLATER.invoke takes the same three arguments, and its result is cast; a result of any
    // other type throws ClassCastException here.
    return (YouBinding) app.chats.YouBindingInflater.INFLATER.invoke(inflater, parent, attachToParent);
  }

  /**
   * Returns rootView, the same object as root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
