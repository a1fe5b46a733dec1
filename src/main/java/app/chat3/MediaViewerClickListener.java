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
    switch (action) {
      case 0:
        e0.e_2.n(fragment).e();
        return;
      case 1: {
        MediaViewerFragment fragment = this.fragment;
        CreateGroupBinding binding = fragment.binding;
        LightboxItem item = null;
        if (binding != null) {
          List items = fragment.items;
          if (items == null) {
            rb.k_2.j("items");
            throw null;
          }
          item = (LightboxItem) db.l_2.U(items, ((ViewPager2) binding.viewPager).getCurrentItem());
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
            rb.k_2.j("items");
            throw null;
          }
          item = (LightboxItem) db.l_2.U(items, ((ViewPager2) binding.viewPager).getCurrentItem());
        }
        if (item != null) {
          fragment.saveMedia(item, false);
        }
        return;
      }
    }
  }
}
