package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peltato.console.presentation.chat.ZoomImageView;

/**
 * Taps and drags on the media viewer's {@link ZoomImageView} (kind 1): a drag pans the zoomed
 * image, a double tap zooms in to {@link #DOUBLE_TAP_SCALE} at the tap or back to fitted.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** The zoom a double tap on the fitted image goes to. */
    public static final float DOUBLE_TAP_SCALE = 2.5f;

    public final int kind;
    public final ZoomImageView view;

    public ZoomGestureListener(int kind, ZoomImageView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent current, float distanceX, float distanceY) {
        // At fitted scale the drag belongs to the pager, which swipes to the next item.
        if (view.scale <= 1.0f) {
            return false;
        }
        view.imageMatrix.postTranslate(-distanceX, -distanceY);
        ZoomImageView.centerImage_inner(view);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (view.scale > 1.0f) {
            view.fitToView();
        } else {
            float factor = DOUBLE_TAP_SCALE / view.scale;
            view.scale = DOUBLE_TAP_SCALE;
            view.imageMatrix.postScale(factor, factor, event.getX(), event.getY());
            ZoomImageView.centerImage_inner(view);
        }
        return true;
    }
}
