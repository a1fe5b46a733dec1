/*
 * Adapts an android.media.Image to the CameraX ImageProxy interface. The constructor wraps each
 * native plane once and builds fixed image info from the image timestamp, with rotation 0, an
 * identity matrix and an unknown flash state; the size, format, crop and close calls read or act
 * straight on the image.
 */
package app.dispatch2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.FlashState;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;

public final class AndroidImageProxy implements ImageProxy {

    public final PlaneProxy[] planes;
    public final ImageInfo imageInfo;
    public final Image image;

    public AndroidImageProxy(Image image) {
        super();
        this.image = image;
        Image.Plane[] nativePlanes = image.getPlanes();
        // A null plane array becomes an empty one, so getPlanes never returns null.
        if (nativePlanes != null) {
            this.planes = new PlaneProxy[nativePlanes.length];
            int i = 0;
            for (int len = nativePlanes.length; i < len; i++) {
                this.planes[i] = new PlaneProxy(nativePlanes[i]);
            }

        } else {
            this.planes = new PlaneProxy[0];
        }
        // The info is built once here, so getImageInfo returns the same object on every call.
        this.imageInfo = ImmutableImageInfo.create(
                TagBundle.emptyBundle(),
                image.getTimestamp(),
                0,
                new Matrix(),
                FlashState.UNKNOWN
        );
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public Rect getCropRect() {
        return image.getCropRect();
    }

    @Override
    public void setCropRect(Rect rect) {
        // The crop is stored on the image itself, so getCropRect returns the new value afterwards.
        image.setCropRect(rect);
    }

    @Override
    @ExperimentalGetImage
    public Image getImage() {
        return image;
    }
}
