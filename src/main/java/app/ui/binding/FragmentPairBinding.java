/*
 * Holds direct references to the views of the QR pairing screen, so screen code can reach each
 * view without searching the tree again. The constructor only stores views that were found before
 * it runs, and getRoot hands back the top LinearLayout for the fragment to show. The comment above
 * each field gives the layout id it holds, and some names differ from their ids: btnOpenChats
 * holds btnPrimary and seedSteps holds cardSteps. Instances come from inflate, which hands the
 * work to a shared inflater object and casts what it returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Pairing a messaging account by QR code: header, status icon and texts, the QR image with its
 * countdown and spinner, the steps card, the action-required notice and the buttons.
 */
public final class FragmentPairBinding implements ViewBinding {
  /**
   * Top of the inflated tree; every other field is a view inside it, and getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnPrimary
  @NonNull
  public final MaterialButton btnOpenChats;

  // R.id.btnSecondary
  @NonNull
  public final MaterialButton btnCancel;

  // R.id.btnStateAction
  @NonNull
  public final MaterialButton btnGetNewCode;

  // R.id.cardSteps
  @NonNull
  public final LinearLayout seedSteps;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.iconTile
  @NonNull
  public final FrameLayout statusIconContainer;

  // R.id.ivIcon
  @NonNull
  public final ImageView statusIcon;

  // R.id.ivQr
  @NonNull
  public final ImageView qrImage;

  // R.id.notice
  @NonNull
  public final ItemActionBinding actionRequired;

  // R.id.qrCountdown
  @NonNull
  public final LinearProgressIndicator qrProgress;

  // R.id.spinner
  @NonNull
  public final CircularProgressIndicator spinner;

  // R.id.tvStateBody
  @NonNull
  public final TextView tvStatusSub;

  // R.id.tvStateTitle
  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Stores the arguments as given, with no checks. Several parameters share a type, such as the
   * three buttons and the two texts, so passing them in the wrong order still compiles but wires
   * the wrong view into a field.
   */
  public FragmentPairBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOpenChats,
      @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnGetNewCode,
      @NonNull LinearLayout seedSteps,
      @NonNull ItemActionBinding header,
      @NonNull FrameLayout statusIconContainer,
      @NonNull ImageView statusIcon,
      @NonNull ImageView qrImage,
      @NonNull ItemActionBinding actionRequired,
      @NonNull LinearProgressIndicator qrProgress,
      @NonNull CircularProgressIndicator spinner,
      @NonNull TextView tvStatusSub,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnOpenChats = btnOpenChats;
    this.btnCancel = btnCancel;
    this.btnGetNewCode = btnGetNewCode;
    this.seedSteps = seedSteps;
    this.header = header;
    this.statusIconContainer = statusIconContainer;
    this.statusIcon = statusIcon;
    this.qrImage = qrImage;
    this.actionRequired = actionRequired;
    this.qrProgress = qrProgress;
    this.spinner = spinner;
    this.tvStatusSub = tvStatusSub;
    this.tvStatusTitle = tvStatusTitle;
  }

  /**
   * Inflates the pairing layout (R.layout.fragment_pair) and binds its views; the look-ups are
   * {@link app.account2.PairBindingInflater}'s.
   */
  @NonNull
  public static FragmentPairBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The cast turns the inflater's result into this binding; if it returned any other type, a
    // ClassCastException would be thrown here. All three arguments are passed through unchanged.
    return (FragmentPairBinding) app.account2.PairBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given to the constructor, so a caller that attaches it shows the whole
    // pairing layout.
    return rootView;
  }
}
