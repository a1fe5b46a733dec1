package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a page layout built around a WebView, with a back button, panels, a frame, a radio group,
 * five text views and a nested header binding. Fields are final and assigned once. The constructor
 * checks nothing, so views from another layout are not detected.
 */
public final class WebPageBinding2 implements ViewBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * The header is kept as a binding object, not a view.
   */
  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout rootView;

  // ---- The chat details page's views (fragment_chat_details) under the names its screen reads
  // them by. ----

  /** {@link #backButton}: the edit button beside the group description. */
  @NonNull
  public final ImageButton editDescriptionButton;

  /** {@link #leftPanel}: the info content the card rows go into. */
  @NonNull
  public final LinearLayout contentContainer;

  /** {@link #topPanel}: the quick actions under the header. */
  @NonNull
  public final LinearLayout actionsContainer;

  /** {@link #bottomPanel}: the group description line with its edit button. */
  @NonNull
  public final LinearLayout descriptionSection;

  /** {@link #iconView}: the group icon over the avatar. */
  @NonNull
  public final ImageView groupIcon;

  /** {@link #choiceGroup}: the Info / Customer 360 tabs. */
  @NonNull
  public final RadioGroup tabGroup;

  /** {@link #choiceGroup}: the Info / Customer 360 tabs. */
  @NonNull
  public final RadioGroup panelToggle;

  /** {@link #hintText}: the avatar's initials. */
  @NonNull
  public final TextView avatarInitials;

  /** {@link #bodyText}: the group description. */
  @NonNull
  public final TextView descriptionText;

  /** {@link #footerText}: which connected account serves the chat. */
  @NonNull
  public final TextView viaAccountText;

  /** {@link #webView}: the CRM web panel. */
  @NonNull
  public final WebView webPanel;

  public WebPageBinding2(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ItemActionBinding header, @NonNull ImageView iconView,
      @NonNull LinearLayout topPanel, @NonNull LinearLayout bottomPanel,
      @NonNull FrameLayout frame, @NonNull RadioGroup choiceGroup, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView bodyText, @NonNull TextView hintText,
      @NonNull TextView footerText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.header = header;
    this.iconView = iconView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.frame = frame;
    this.choiceGroup = choiceGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.webView = webView;
    this.editDescriptionButton = backButton;
    this.contentContainer = leftPanel;
    this.actionsContainer = topPanel;
    this.descriptionSection = bottomPanel;
    this.groupIcon = iconView;
    this.tabGroup = choiceGroup;
    this.panelToggle = choiceGroup;
    this.avatarInitials = hintText;
    this.descriptionText = bodyText;
    this.viaAccountText = footerText;
    this.webPanel = webView;
  }

  /**
   * Returns rootView unchanged.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
