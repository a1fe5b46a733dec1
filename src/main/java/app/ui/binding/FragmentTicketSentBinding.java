/*
 * Holds the views of the confirmation shown after a support ticket is sent. The class has no
 * inflate or bind method, so an instance exists only when a caller passes the already found views
 * to the constructor, which stores them unchecked. Fields are named by role rather than by id:
 * primaryButton holds btnDone, toolbar holds header and shotsText holds tvMeta.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Confirmation after a support ticket is sent: toolbar, title and body, the ticket's subject,
 * category and attachments line, the anti-phishing note, and done and view buttons.
 */
public final class FragmentTicketSentBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnDone
  @NonNull
  public final MaterialButton primaryButton;

  // R.id.btnView
  @NonNull
  public final MaterialButton secondaryButton;

  // R.id.header
  @NonNull
  public final ItemActionBinding toolbar;

  // R.id.tvAntiPhishing
  @NonNull
  public final TextView antiPhishingCard;

  // R.id.tvBody
  @NonNull
  public final TextView bodyText;

  // R.id.tvCategory
  @NonNull
  public final TextView categoryText;

  // R.id.tvMeta
  @NonNull
  public final TextView shotsText;

  // R.id.tvSubject
  @NonNull
  public final TextView subjectText;

  // R.id.tvTitle
  @NonNull
  public final TextView titleText;

  /**
   * Six parameters are TextViews, so a swapped pair still compiles but puts the wrong text in each
   * view.
   */
  public FragmentTicketSentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton,
      @NonNull ItemActionBinding toolbar,
      @NonNull TextView antiPhishingCard,
      @NonNull TextView bodyText,
      @NonNull TextView categoryText,
      @NonNull TextView shotsText,
      @NonNull TextView subjectText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.antiPhishingCard = antiPhishingCard;
    this.bodyText = bodyText;
    this.categoryText = categoryText;
    this.shotsText = shotsText;
    this.subjectText = subjectText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView passed to the constructor.
    return rootView;
  }
}
