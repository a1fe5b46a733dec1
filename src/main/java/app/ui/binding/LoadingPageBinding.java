/*
 * Holds a device detail page's views under a LinearLayout root: two buttons, a header row, an
 * icon, a body panel, a circular progress indicator, a scroll view and four text views. The
 * constructor only stores them, and inflate delegates inflating and lookups to
 * DeviceDetailBindingFactory.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingPageBinding implements ViewBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout bodyPanel;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Every argument is stored unchanged, so each field is exactly the view the factory passed at
   * that position. Swapping two arguments of the same type, such as titleText and messageText,
   * still compiles but exchanges which view each name reaches.
   */
  public LoadingPageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ItemActionBinding header, @NonNull ImageView iconView,
      @NonNull LinearLayout bodyPanel,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView hintText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.header = header;
    this.iconView = iconView;
    this.bodyPanel = bodyPanel;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the device detail page; its view look-ups stand in {@link app.account.DeviceDetailBindingFactory}. */
  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The factory's return value is cast, so anything other than a LoadingPageBinding throws
    // ClassCastException. This method does not check parent for null, and it passes the flag
    // through as is.
    return (LoadingPageBinding) app.account.DeviceDetailBindingFactory.INSTANCE.invoke(inflater, parent,
        attachToParent);
  }
}
