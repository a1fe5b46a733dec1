package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleRowBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  /** The root view, under the name the devices screen's state collector shows and hides it by. */
  @NonNull
  public final LinearLayout root;

  /**
   * The one-argument form sets variant 1, and the four-argument form sets variant 0.
   */
  public SingleRowBinding(@NonNull LinearLayout rootView) {
    variant = 1;
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so variant does not change the root.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public SingleRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    variant = 0;
    this.rootView = rootView;
    this.root = rootView;
  }
}
