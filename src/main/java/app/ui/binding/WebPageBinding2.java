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
