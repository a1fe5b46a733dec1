/*
 * A click listener for the media viewer whose action value picks the effect. Action 0 navigates
 * up. Action 1 saves the media on the current pager page with true, and any other action saves it
 * with false. If the fragment's binding is gone, nothing is saved.
 */
package app.chat3;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.CreateGroupBinding;

import com.peltato.console.model.ui.LightboxItem;
import com.peltato.console.presentation.chat.MediaViewerFragment;

import java.util.List;

public final class MediaViewerClickListener implements View.OnClickListener {
  public final int action;

  public final MediaViewerFragment fragment;

  public MediaViewerClickListener(MediaViewerFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The current item is taken from the ViewPager2 position with getOrNull, so a position beyond
    // the list saves nothing. An items list that was never set throws
    // UninitializedPropertyAccessException instead of doing nothing.
    switch (action) {
      case 0:
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
        return;
      case 1: {
        MediaViewerFragment fragment = this.fragment;
        // A null binding, as after the view is torn down, leaves item null and skips the save.
        CreateGroupBinding binding = fragment.binding;
        LightboxItem item = null;
        if (binding != null) {
          List items = fragment.items;
          if (items == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
          }
          item = (LightboxItem) kotlin.collections.CollectionsKt.getOrNull(items, ((ViewPager2) binding.viewPager).getCurrentItem());
        }
        if (item != null) {
          fragment.saveMedia(item, true);
        }
        return;
      }
      default: {
        MediaViewerFragment fragment = this.fragment;
        CreateGroupBinding binding = fragment.binding;
        LightboxItem item = null;
        if (binding != null) {
          List items = fragment.items;
          if (items == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
          }
          item = (LightboxItem) kotlin.collections.CollectionsKt.getOrNull(items, ((ViewPager2) binding.viewPager).getCurrentItem());
        }
        if (item != null) {
          fragment.saveMedia(item, false);
        }
        return;
      }
    }
  }
}
