/*
 * Holds typed references to the views of the about screen, so code that drives the screen reads
 * fields instead of searching the view tree. Nothing here inflates a layout or looks up a view.
 * Whoever builds the binding finds every view and passes it to the constructor, and each final
 * field then keeps that view for the binding's life. getRoot hands back the outer LinearLayout,
 * which is the view to attach or set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The about screen: header, version and update status with update and check-again actions, the
 * about rows, the legal entity and the support contact.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnCheckAgain
  @NonNull
  public final TextView secondaryLink;

  // R.id.btnSupportEmail
  @NonNull
  public final TextView contactCard;

  // R.id.btnUpdate
  @NonNull
  public final MaterialButton primaryLink;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.rowAboutUs
  @NonNull
  public final ListItemBinding rowAboutUs;

  // R.id.rowCheckUpdates
  @NonNull
  public final ListItemBinding rowCheckUpdates;

  // R.id.rowDataDeletion
  @NonNull
  public final ListItemBinding rowDataDeletion;

  // R.id.rowHelp
  @NonNull
  public final ListItemBinding rowHelp;

  // R.id.rowPrivacy
  @NonNull
  public final ListItemBinding rowPrivacy;

  // R.id.rowTerms
  @NonNull
  public final ListItemBinding rowTerms;

  // R.id.tvLegalEntity
  @NonNull
  public final TextView legalEntity;

  // R.id.tvUpdateStatus
  @NonNull
  public final TextView updateStatusText;

  // R.id.tvVersion
  @NonNull
  public final TextView versionText;

  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondaryLink,
      @NonNull TextView contactCard,
      @NonNull MaterialButton primaryLink,
      @NonNull ItemActionBinding header,
      @NonNull ListItemBinding rowAboutUs,
      @NonNull ListItemBinding rowCheckUpdates,
      @NonNull ListItemBinding rowDataDeletion,
      @NonNull ListItemBinding rowHelp,
      @NonNull ListItemBinding rowPrivacy,
      @NonNull ListItemBinding rowTerms,
      @NonNull TextView legalEntity,
      @NonNull TextView updateStatusText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.secondaryLink = secondaryLink;
    this.contactCard = contactCard;
    this.primaryLink = primaryLink;
    this.header = header;
    this.rowAboutUs = rowAboutUs;
    this.rowCheckUpdates = rowCheckUpdates;
    this.rowDataDeletion = rowDataDeletion;
    this.rowHelp = rowHelp;
    this.rowPrivacy = rowPrivacy;
    this.rowTerms = rowTerms;
    this.legalEntity = legalEntity;
    this.updateStatusText = updateStatusText;
    this.versionText = versionText;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, typed as View to meet the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
