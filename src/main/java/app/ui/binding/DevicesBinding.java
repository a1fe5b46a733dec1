/*
 * Holds the devices screen's views as fields set in the constructor. getRoot returns the root
 * LinearLayout, and inflate hands off to DevicesBindingInflater and casts its result. The header
 * arrives as an ItemActionBinding and is converted with HeaderBinding.of before it is stored, so
 * the field's type differs from the parameter's. primaryButton and btnSignOutAll hold one
 * MaterialButton, and the retry control is kept as a plain TextView under secondaryButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The signed-in devices screen: this device, the other devices with sign-out-all, the empty and
 * failed states with retry, and pull to refresh.
 */
public final class DevicesBinding implements ViewBinding {
  /**
   * The top view of the layout and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnRetry
  @NonNull
  public final TextView secondaryButton;

  // R.id.btnSignOutAll
  @NonNull
  public final MaterialButton primaryButton;

  // The same button under the name the devices screen's state collector enables it by.
  @NonNull
  public final MaterialButton btnSignOutAll;

  // R.id.cardNoOthers
  @NonNull
  public final LinearLayout cardNoOthers;

  // R.id.cardOthers
  @NonNull
  public final MaterialCardView cardOthers;

  // R.id.header
  @NonNull
  public final com.peltato.console.databinding.HeaderBinding header;

  // R.id.layoutContent
  @NonNull
  public final LinearLayout layoutContent;

  // R.id.layoutFailed
  @NonNull
  public final LinearLayout layoutFailed;

  // R.id.listCurrent
  @NonNull
  public final LinearLayout listCurrent;

  // R.id.listOthers
  @NonNull
  public final LinearLayout listOthers;

  // R.id.skeleton
  @NonNull
  public final SingleRowBinding skeleton;

  // R.id.swipeRefresh
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  // R.id.tvHint
  @NonNull
  public final TextView tvHint;

  // R.id.tvOthersHeader
  @NonNull
  public final TextView tvOthersHeader;

  /**
   * The caller passes views in the listed order. With several LinearLayout and TextView
   * parameters, a swapped pair still compiles and binds the wrong view.
   */
  public DevicesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondaryButton,
      @NonNull MaterialButton primaryButton,
      @NonNull LinearLayout cardNoOthers,
      @NonNull MaterialCardView cardOthers,
      @NonNull ItemActionBinding header,
      @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutFailed,
      @NonNull LinearLayout listCurrent,
      @NonNull LinearLayout listOthers,
      @NonNull SingleRowBinding skeleton,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvHint,
      @NonNull TextView tvOthersHeader) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    // Both names take the same argument, so enabling or hiding either one acts on the same button.
    this.btnSignOutAll = primaryButton;
    this.cardNoOthers = cardNoOthers;
    this.cardOthers = cardOthers;
    // The stored header is whatever HeaderBinding.of returns for the passed ItemActionBinding, so
    // code that reads header gets that converted form.
    this.header = com.peltato.console.databinding.HeaderBinding.of(header);
    this.layoutContent = layoutContent;
    this.layoutFailed = layoutFailed;
    this.listCurrent = listCurrent;
    this.listOthers = listOthers;
    // The skeleton row is kept as a nested SingleRowBinding rather than a plain view.
    this.skeleton = skeleton;
    this.swipeRefresh = swipeRefresh;
    this.tvHint = tvHint;
    this.tvOthersHeader = tvOthersHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the devices screen (fragment_devices); the look-ups are DevicesBindingInflater's. */
  @NonNull
  public static DevicesBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The cast expects DevicesBindingInflater's invoke to return a DevicesBinding. Any other type
    // throws ClassCastException here.
    return (DevicesBinding) app.account.DevicesBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
