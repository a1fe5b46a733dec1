/*
 * Holds the security settings screen's views: the setup card with its progress bar and two texts,
 * the header, and ten rows, each a ListItemBinding. The class finds no views itself: inflate hands
 * the work to SecurityBindingInflater.INFLATER and casts what comes back. The constructor also
 * fills four alias fields (progressRow, progressBar, phoneRow, signInRow) with the same objects as
 * setupCard, setupProgress, mobileRow and signInHistoryRow, so either name reaches one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.account.SecurityBindingInflater;

/**
 * The security settings screen (fragment_security): the header, the setup-progress card and one
 * row per setting. The view look-ups are SecurityBindingInflater's.
 */
public class SecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.cardSetup, with R.id.progressSetup, R.id.tvProgress and R.id.tvTodo inside it.
  @NonNull
  public final LinearLayout setupCard;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final LinearProgressIndicator setupProgress;

  @NonNull
  public final ListItemBinding antiPhishingRow;

  @NonNull
  public final ListItemBinding appLockRow;

  @NonNull
  public final ListItemBinding authenticatorRow;

  @NonNull
  public final ListItemBinding deleteAccountRow;

  @NonNull
  public final ListItemBinding devicesRow;

  @NonNull
  public final ListItemBinding emailRow;

  @NonNull
  public final ListItemBinding googleRow;

  @NonNull
  public final ListItemBinding mobileRow;

  @NonNull
  public final ListItemBinding passwordRow;

  @NonNull
  public final ListItemBinding signInHistoryRow;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView todoText;

  /** The setup card, its progress bar and the mobile and sign-in history rows under the names the overview's collector (SecurityStateHandler) reads. */
  @NonNull
  public final LinearLayout progressRow;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ListItemBinding phoneRow;

  @NonNull
  public final ListItemBinding signInRow;

  /**
   * Ten ListItemBinding parameters sit side by side, so two swapped rows still compile and
   * silently trade places.
   */
  public SecurityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout setupCard,
      @NonNull ItemActionBinding header, @NonNull LinearProgressIndicator setupProgress,
      @NonNull ListItemBinding antiPhishingRow, @NonNull ListItemBinding appLockRow,
      @NonNull ListItemBinding authenticatorRow, @NonNull ListItemBinding deleteAccountRow,
      @NonNull ListItemBinding devicesRow, @NonNull ListItemBinding emailRow,
      @NonNull ListItemBinding googleRow, @NonNull ListItemBinding mobileRow,
      @NonNull ListItemBinding passwordRow, @NonNull ListItemBinding signInHistoryRow,
      @NonNull TextView progressText, @NonNull TextView todoText) {
    this.rootView = rootView;
    this.setupCard = setupCard;
    this.header = header;
    this.setupProgress = setupProgress;
    this.antiPhishingRow = antiPhishingRow;
    this.appLockRow = appLockRow;
    this.authenticatorRow = authenticatorRow;
    this.deleteAccountRow = deleteAccountRow;
    this.devicesRow = devicesRow;
    this.emailRow = emailRow;
    this.googleRow = googleRow;
    this.mobileRow = mobileRow;
    this.passwordRow = passwordRow;
    this.signInHistoryRow = signInHistoryRow;
    this.progressText = progressText;
    this.todoText = todoText;
    // The aliases are assigned last, from parameters rather than new views. For example, phoneRow
    // and mobileRow end as one ListItemBinding, so a subtitle set through one shows through the
    // other.
    this.progressRow = setupCard;
    this.progressBar = setupProgress;
    this.phoneRow = mobileRow;
    this.signInRow = signInHistoryRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root the constructor received.
    return rootView;
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // SecurityBindingInflater.INFLATER receives the three arguments unchanged, and parent may be
    // null as its annotation allows. The result is cast, so a returned object that is not a
    // SecurityBinding ends in a ClassCastException here.
    return (SecurityBinding) SecurityBindingInflater.INFLATER.invoke(inflater, parent, attachToParent);
  }
}
