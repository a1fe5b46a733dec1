/*
 * Binds one picker option row: inflate or bind yields the root, and the constructor looks up its
 * main and secondary text views once.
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

/** One choice in a picker list (layout item_sound_option): its name and an optional note. */
public final class FragmentRowOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.tvOptionMain
  @NonNull
  public final TextView mainText;

  // R.id.tvOptionSub
  @NonNull
  public final TextView subtext;

  private FragmentRowOptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mainText = rootView.findViewById(R.id.tvOptionMain);
    this.subtext = rootView.findViewById(R.id.tvOptionSub);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRowOptionBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new FragmentRowOptionBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentRowOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A given parent only provides LayoutParams here. The row joins it through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_sound_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
