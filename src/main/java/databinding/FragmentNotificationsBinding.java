/*
 * Binds the notification settings layout by finding each included view by id and handing it to
 * that part's own binding: the screen header, a banner and eight settings rows. All look-ups
 * happen once, in the private constructor that bind calls. inflate inflates detached, adds the
 * view to the parent when asked, then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.BannerBinding;
import com.peltato.console.R;




/** The notification settings screen (layout fragment_notifications). */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.header
  @NonNull
  public final ScreenHeaderBinding header;

  // R.id.banner
  @NonNull
  public final BannerBinding banner;

  // R.id.rowShow
  @NonNull
  public final FragmentRowBinding show;

  // R.id.rowReactions
  @NonNull
  public final FragmentRowBinding reactions;

  // R.id.rowMessageSound
  @NonNull
  public final FragmentRowListItemBinding messageSound;

  // R.id.rowShow2
  @NonNull
  public final FragmentRowBinding show2;

  // R.id.rowReactions2
  @NonNull
  public final FragmentRowBinding reactions2;

  // R.id.rowGroupSound
  @NonNull
  public final FragmentRowListItemBinding groupSound;

  // R.id.rowPreview
  @NonNull
  public final FragmentRowBinding preview;

  // R.id.rowInApp
  @NonNull
  public final FragmentRowBinding inApp;

  // R.id.tvFooter
  @NonNull
  public final TextView footer;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.header = ScreenHeaderBinding.bind(rootView.findViewById(R.id.header));
    this.banner = BannerBinding.bind(rootView.findViewById(R.id.banner));
    // show and show2, and likewise reactions and reactions2, use the same binding class on
    // different ids. Each pair is two independent rows, so setting one leaves its twin unchanged.
    this.show = FragmentRowBinding.bind(rootView.findViewById(R.id.rowShow));
    this.reactions = FragmentRowBinding.bind(rootView.findViewById(R.id.rowReactions));
    // messageSound and groupSound are bound as FragmentRowListItemBinding; the other six rows are
    // FragmentRowBinding.
    this.messageSound = FragmentRowListItemBinding.bind(rootView.findViewById(R.id.rowMessageSound));
    this.show2 = FragmentRowBinding.bind(rootView.findViewById(R.id.rowShow2));
    this.reactions2 = FragmentRowBinding.bind(rootView.findViewById(R.id.rowReactions2));
    this.groupSound = FragmentRowListItemBinding.bind(rootView.findViewById(R.id.rowGroupSound));
    this.preview = FragmentRowBinding.bind(rootView.findViewById(R.id.rowPreview));
    this.inApp = FragmentRowBinding.bind(rootView.findViewById(R.id.rowInApp));
    // footer is the one plain view besides rootView; every other field is a nested binding.
    this.footer = rootView.findViewById(R.id.tvFooter);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentNotificationsBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
