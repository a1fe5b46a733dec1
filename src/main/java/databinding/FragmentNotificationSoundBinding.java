/*
 * Binds the notification sound layout with plain findViewById calls in a private constructor,
 * handing the included header to ScreenHeaderBinding.bind. bind only casts the root, and inflate
 * inflates detached, adds the view to the parent when asked, then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.peltato.console.R;


/** The notification sound picker (layout fragment_notification_sound): header, the sound rows, the section note. */
public final class FragmentNotificationSoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.header
  @NonNull
  public final ScreenHeaderBinding header;

  // R.id.layoutBody
  @NonNull
  public final LinearLayout body;

  // R.id.tvFooter
  @NonNull
  public final TextView footer;

  private FragmentNotificationSoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The header's own children are looked up by its binding inside the header view, not by this
    // class.
    this.header = ScreenHeaderBinding.bind(rootView.findViewById(R.id.header));
    this.body = rootView.findViewById(R.id.layoutBody);
    this.footer = rootView.findViewById(R.id.tvFooter);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSoundBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentNotificationSoundBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentNotificationSoundBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false here, with the view added by hand afterwards, keeps root as the inflated layout rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_notification_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
