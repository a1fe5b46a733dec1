/*
 * Displays a drawable through one Matrix, so zooming and panning are done by changing that matrix
 * rather than the view's layout. Touches go to a scale detector and a gesture detector, whose
 * listeners receive this view. fitToView resets to a centred, uniformly scaled fit whenever the
 * size or drawable changes, and centerImage_inner corrects the translation after the matrix has
 * moved. The scale field is shared state: fitToView resets it to 1, and onTouchEvent reads it to
 * decide whether the parent may take over touches.
 */
package com.peltato.console.presentation.chat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.chat3.ZoomScaleListener;

import gestures.ZoomGestureListener;

public final class ZoomImageView extends AppCompatImageView {

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final Matrix imageMatrix;
    public float scale;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.imageMatrix = new Matrix();
        this.scale = 1.0f;

        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(1, this));
        // MATRIX is required for setImageMatrix to have an effect. With other scale types the view
        // computes its own matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void fitToView() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        // Before layout the size is zero. onSizeChanged calls this again once a real size exists.
        if (getWidth() == 0 || getHeight() == 0) return;
        int srcW = drawable.getIntrinsicWidth();
        int srcH = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, which cannot be scaled to fit.
        if (srcW <= 0 || srcH <= 0) return;

        scale = 1.0f;
        RectF src = new RectF(0.0f, 0.0f, (float) srcW, (float) srcH);
        RectF dst = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // CENTER scales uniformly so the whole image fits, then centres it. For example, a
        // 2000×1000 image in a 1000×1000 view is scaled by 0.5 to 1000×500 and shifted down by
        // 250.
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    // Centres the image on an axis where it fits, otherwise pulls its edges back to the view's edges.
    public static final void centerImage_inner(ZoomImageView this_outer) {
        Matrix matrix = this_outer.imageMatrix;
        Drawable drawable = this_outer.getDrawable();
        if (drawable == null) return;

        RectF bounds = new RectF(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
        // The bounds now hold the image's on-screen rectangle in view pixels.
        matrix.mapRect(bounds);
        float dx = 0.0f;
        float dy = 0.0f;

        // Example: with a view 1000 wide and an image 800 wide whose left edge is at 50, centerX
        // is 450, so dx = 500 − 450 = 50. With an image 1500 wide whose left edge is at 100, dx =
        // −100.
        if (bounds.width() <= (float) this_outer.getWidth()) {
            dx = this_outer.getWidth() / 2.0f - bounds.centerX();
        } else if (bounds.left > 0.0f) {
            dx = -bounds.left;
        } else if (bounds.right < (float) this_outer.getWidth()) {
            dx = ((float) this_outer.getWidth()) - bounds.right;
        }

        if (bounds.height() <= (float) this_outer.getHeight()) {
            dy = this_outer.getHeight() / 2.0f - bounds.centerY();
        } else if (bounds.top > 0.0f) {
            dy = -bounds.top;
        } else if (bounds.bottom < (float) this_outer.getHeight()) {
            dy = ((float) this_outer.getHeight()) - bounds.bottom;
        }

        // postTranslate applies after the current transform, so dx and dy are in view pixels.
        matrix.postTranslate(dx, dy);
        this_outer.setImageMatrix(matrix);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A size change refits the image and discards any zoom.
        fitToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If this runs during construction the width is still zero, so fitToView returns before
        // touching imageMatrix.
        fitToView();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // While the image is zoomed past the fit, or more than one finger is down, the parent
            // is told not to intercept, so only an unzoomed one-finger drag can pass to a
            // scrolling parent.
            parent.requestDisallowInterceptTouchEvent(scale > 1.0f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
