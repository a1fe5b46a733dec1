package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;

/**
 * Shared by several small layouts that each hold an icon, a title, a second line and an action.
 * bind yields variant 0 (a notice: icon, title, subtitle and action button). bindCompact yields
 * variant 1 (a screen header: back button, title and an optional action button). inflate yields
 * variant 2 (a template row, added to its parent). The five-view constructor yields variant 3
 * (the sign-in history footer: retry text, progress, "wasn't you" row and kept note). The
 * eight-view constructor yields variant 4 (the forward sheet, sheet_forward) and the seven-view
 * one variant 5 (the share-contact sheet); both are read through their root and input.
 */
public class ItemActionBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final View rootView;

  // The same root, under the name that callers read.
  @NonNull
  public final View root;

  // The row's action: a button, or the progress indicator in variant 3.
  @Nullable
  public final View actionView;

  // The leading icon, or the "wasn't you" row in variant 3.
  @Nullable
  public final View iconView;

  @NonNull
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  // Header names (variant 1): backButton is the leading button, title the title text and
  // actionButton the trailing action, when the header has one.
  @Nullable
  public final View backButton;

  @NonNull
  public final TextView title;

  // The title again, under the name some screens use.
  @NonNull
  public final TextView titleView;

  @Nullable
  public final View actionButton;

  // The header's leading (back or close) button, under the name the form screens use.
  @Nullable
  public final View close;

  // The header's title and back button under the short names the step-up screen reads.
  @NonNull
  public final View c;

  @Nullable
  public final View f;

  /** The title, under the name the workspace tab pages (WorkspaceBaseFragment2) set it by. */
  @NonNull
  public final TextView counter;

  /** The back button, under the name the workspace tab pages (WorkspaceBaseFragment2) wire it by. */
  @Nullable
  public final View labelText;

  /** The whole row (the root): the sign-in history footer posts its load-more to it. */
  @NonNull
  public final View row;

  /** [actionButton], as the ticket list's state collector shows it only for a loaded list. */
  @Nullable
  public final View content;

  /**
   * The sheet's text input: the caption field of the forward sheet (variant 4), the phone
   * number field of the share-contact sheet (variant 5); null in the other variants.
   */
  @Nullable
  public View input;

  /**
   * The share-contact sheet's (variant 5) "send this number" button, which its phone field's
   * watcher enables for a valid number; null in the other variants.
   */
  @Nullable
  public TextView tvAction;

  /**
   * Views the merged original's other sheets hold and their Java handlers read: the account
   * event sheet's switch (control) and the video preview's player (videoView). No variant built
   * here holds them, so they stay null.
   */
  @Nullable
  public View control;

  @Nullable
  public View videoView;

  protected ItemActionBinding(@NonNull View rootView, @Nullable View actionView,
      @Nullable View iconView, @NonNull TextView titleText, @Nullable TextView subtitleText,
      @Nullable View backButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.title = titleText;
    this.titleView = titleText;
    this.actionButton = actionView;
    this.close = backButton;
    this.c = titleText;
    this.f = backButton;
    this.counter = titleText;
    this.labelText = backButton;
    this.row = rootView;
    this.content = actionView;
  }

  /** A copy of [source], for the named header bindings that extend this class. */
  protected ItemActionBinding(@NonNull ItemActionBinding source) {
    this(source.rootView, source.actionView, source.iconView, source.titleText, source.subtitleText,
        source.backButton, source.variant);
  }

  public ItemActionBinding(@NonNull LinearLayout rootView, @NonNull TextView retryText,
      @NonNull CircularProgressIndicator progress, @NonNull LinearLayout otherDeviceRow,
      @NonNull TextView keptText) {
    this(rootView, progress, otherDeviceRow, retryText, keptText, null, 3);
  }

  /**
   * The forward sheet (variant 4): send button, caption field, search field, header, progress,
   * chat list and the note shown when forwarding text.
   */
  public ItemActionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSend,
      @NonNull EditText etCaption, @NonNull EditText etSearch, @NonNull ReadPageBinding header,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvChats, @NonNull TextView tvNote) {
    this(rootView, btnSend, progress, etSearch, tvNote, null, 4);
    this.input = etCaption;
  }

  /**
   * The share-contact sheet (variant 5): send-number button, phone field, search field, header,
   * progress and chat list.
   */
  public ItemActionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendNumber,
      @NonNull EditText etPhone, @NonNull EditText etSearch, @NonNull ActionRowBinding header,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvChats) {
    this(rootView, btnSendNumber, progress, etSearch, null, null, 5);
    this.input = etPhone;
    this.tvAction = btnSendNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds a notice laid out with ivIcon, tvTitle, tvSubtitle and btnAction; a screen header
   * (btnBack, tvTitle) is bound as by bindCompact.
   */
  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // A screen header (btnBack and tvTitle, no icon: view_screen_header) binds as variant 1, so
    // the page gets its back button.
    if (ViewBindings.findChildViewById(rootView, R.id.ivIcon) == null
        && ViewBindings.findChildViewById(rootView, R.id.btnBack) != null) {
      return bindCompact(rootView);
    }
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.btnAction;
      View action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new ItemActionBinding(rootView, action, icon, titleText, subtitleText, null, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds a screen header laid out with btnBack and tvTitle. A btnAction in the header is kept
   * when present; a header without one gets a null action.
   */
  @NonNull
  public static ItemActionBinding bindCompact(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      View action = ViewBindings.findChildViewById(rootView, R.id.btnAction);
      // The chat's read pages (MessageInfoFragment, QuickRepliesFragment) name the back button
      // iconView and the title subtitleText.
      return new ItemActionBinding(rootView, action, back, titleText, titleText, back, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a template row with the parent's layout params and adds it to the parent. The row
   * holds an icon, a title, a body text and an edit button.
   */
  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_template_row, parent, false);
    parent.addView(root);
    int id;
    missingId: {
      id = R.id.btnAction;
      ImageButton action = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(root, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The row's title is its second line (subtitleText); titleText holds the body.
      return new ItemActionBinding((LinearLayout) root, action, icon, bodyText, titleText, null, 2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
