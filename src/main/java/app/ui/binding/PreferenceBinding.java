package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.R;

/**
 * The app-lock screen's views (fragment_app_lock) under the names AppLockFragment and its click
 * handlers read; each alias's comment names the layout view it is. Built by
 * FragmentAppLockBindingInflater (as com.peltato.console.databinding.FragmentAppLockBinding).
 */
public class PreferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView btnOpenSettings;
  @NonNull
  public final LinearLayout cardStatus;
  @NonNull
  public final LinearLayout cardUnavailable;
  /** The screen header: title and back button. */
  @NonNull
  public final ItemActionBinding header;
  @NonNull
  public final LinearLayout layoutStatusDetails;
  @NonNull
  public final ListItemBinding rowAutoLock;
  @NonNull
  public final MaterialSwitch switchAppLock;
  @NonNull
  public final TextView tvLocksAfter;
  @NonNull
  public final TextView tvStatus;

  /** switchAppLock: the lock on/off switch. */
  @NonNull
  public final MaterialSwitch toggle;
  /** tvStatus: the on/off status pill. */
  @NonNull
  public final TextView hint;
  /** cardStatus: shown while the lock can be used (or is on). */
  @NonNull
  public final View row1;
  /** cardUnavailable: shown when the device has no screen lock and the lock is off. */
  @NonNull
  public final View row2;
  /** layoutStatusDetails: the delay summary and row, shown while the lock is on. */
  @NonNull
  public final View row3;
  /** tvLocksAfter: when the app locks. */
  @NonNull
  public final TextView summary;
  /** btnOpenSettings: opens the system security settings. */
  @NonNull
  public final TextView title;
  /** rowAutoLock with the divider above it: the auto-lock delay row. */
  @NonNull
  public final PreferenceRowBinding item;

  public PreferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpenSettings,
      @NonNull LinearLayout cardStatus, @NonNull LinearLayout cardUnavailable,
      @NonNull ItemActionBinding header, @NonNull LinearLayout layoutStatusDetails,
      @NonNull ListItemBinding rowAutoLock, @NonNull MaterialSwitch switchAppLock,
      @NonNull TextView tvLocksAfter, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.cardStatus = cardStatus;
    this.cardUnavailable = cardUnavailable;
    this.header = header;
    this.layoutStatusDetails = layoutStatusDetails;
    this.rowAutoLock = rowAutoLock;
    this.switchAppLock = switchAppLock;
    this.tvLocksAfter = tvLocksAfter;
    this.tvStatus = tvStatus;
    this.toggle = switchAppLock;
    this.hint = tvStatus;
    this.row1 = cardStatus;
    this.row2 = cardUnavailable;
    this.row3 = layoutStatusDetails;
    this.summary = tvLocksAfter;
    this.title = btnOpenSettings;
    // The divider sits beside the row in the layout; a layout without one gets a detached view.
    View divider = rootView.findViewById(R.id.divider);
    this.item = new PreferenceRowBinding(rowAutoLock, divider != null ? divider : new View(rootView.getContext()));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
