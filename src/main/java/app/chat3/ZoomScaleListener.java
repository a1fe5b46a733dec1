package app.chat3;

import android.view.ScaleGestureDetector;

import com.peltato.console.presentation.chat.ZoomImageView;

/**
 * Pinch zoom for the media viewer's {@link ZoomImageView}: scales around the fingers' focus,
 * between fitted (1) and {@link #MAX_SCALE}, then keeps the image centred or edge-aligned.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /** The most the image may be zoomed, relative to fitted. */
    public static final float MAX_SCALE = 5.0f;

    public final ZoomImageView view;

    public ZoomScaleListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float target = Math.max(1.0f, Math.min(MAX_SCALE, view.scale * detector.getScaleFactor()));
        float factor = target / view.scale;
        if (factor == 1.0f) {
            return true;
        }
        view.scale = target;
        view.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        ZoomImageView.centerImage_inner(view);
        return true;
    }
}
