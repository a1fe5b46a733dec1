/*
 * ViewPager2 page callback with two modes chosen by the constructor. Bound to a
 * MediaViewerFragment, it reacts to page selection by updating the item info and switching which
 * video plays. With the no-argument constructor, it forwards every page event to an ArrayList of
 * other callbacks in list order. kind records the mode and callbacks holds either the fragment or
 * the list, so the cast in each branch depends on kind matching the constructor used.
 */
package app.chat3;

import android.widget.VideoView;

import com.peltato.console.model.ui.LightboxItem;
import com.peltato.console.presentation.chat.MediaViewerFragment;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

public final class PageChangeDispatcher extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    /**
     * 0 means fragment mode; 1 means fan-out to a list.
     */
    public final int kind;
    public final Object callbacks;

    // Without a fragment, page events are fanned out to a list of callbacks.
    public PageChangeDispatcher() {
        this.kind = 1;
        // Capacity 3 is only an initial size; the list grows as needed.
        this.callbacks = new ArrayList<>(3);
    }

    @Override // ViewPager2.OnPageChangeCallback
    public void onPageScrollStateChanged(int i) {
        // In fragment mode, scroll-state changes are ignored.
        switch (this.kind) {
            case 1:
                try {
                    ArrayList arrayList = (ArrayList) this.callbacks;
                    int size = arrayList.size();
                    // The size is read once before the loop. The catch rethrows any
                    // ConcurrentModificationException raised during dispatch as an
                    // IllegalStateException, keeping the original as its cause.
                    for (int i2 = 0; i2 < size; ) {
                        Object obj = arrayList.get(i2);
                        i2++;
                        ((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) obj).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override // ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int i, float f, int i2) {
        // Same fan-out as above, for scroll offsets; fragment mode ignores them.
        switch (this.kind) {
            case 1:
                try {
                    ArrayList arrayList = (ArrayList) this.callbacks;
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; ) {
                        Object obj = arrayList.get(i3);
                        i3++;
                        ((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) obj).onPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override // ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                MediaViewerFragment mediaViewerFragment = (MediaViewerFragment) this.callbacks;
                List<LightboxItem> list = mediaViewerFragment.lightboxItems;
                // items is a late-initialised property, so reading it before it is set throws
                // UninitializedPropertyAccessException. The throw null after it is never reached.
                if (list == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
                // The selected position must be a valid index into items, otherwise get throws.
                mediaViewerFragment.bindItemInfo(list.get(i));
                // videoViews maps a page position to its VideoView. For example, selecting page 2
                // with videos at pages 1 and 2 pauses page 1 here and starts page 2 below.
                for (Map.Entry entry : mediaViewerFragment.videoViews.entrySet()) {
                    int intValue = ((Number) entry.getKey()).intValue();
                    VideoView videoView = (VideoView) entry.getValue();
                    if (intValue != i) {
                        videoView.pause();
                    }
                }
                VideoView videoView2 = (VideoView) mediaViewerFragment.videoViews.get(Integer.valueOf(i));
                // A position with no entry in videoViews starts nothing.
                if (videoView2 != null) {
                    videoView2.start();
                    return;
                }
                return;
            // Any kind other than 0 forwards the selection to each listed callback.
            default:
                try {
                    ArrayList arrayList = (ArrayList) this.callbacks;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; ) {
                        Object obj = arrayList.get(i2);
                        i2++;
                        ((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) obj).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * Fragment mode: page selection drives the given MediaViewerFragment.
     */
    public PageChangeDispatcher(MediaViewerFragment mediaViewerFragment) {
        this.kind = 0;
        this.callbacks = mediaViewerFragment;
    }
}
