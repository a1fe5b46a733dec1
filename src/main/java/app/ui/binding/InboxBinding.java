package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The inbox screen's binding under the name the decompiled Java parts cast to
 * (SwipeActionCallback, InboxBannerUpdate); {@link InboxFragmentBinding} is the one class that
 * extends it, so the two names are one binding.
 */
public abstract class InboxBinding implements ViewBinding {
  /** The connection/search banner at the top of the list (R.id.layoutBanner). */
  @NonNull
  public final View banner;

  protected InboxBinding(@NonNull View banner) {
    this.banner = banner;
  }
}
