/*
 * Base for image proxies that pass format, size, planes and info through to a wrapped proxy and,
 * on close, notify the registered close listeners after the wrapped proxy has closed.
 */
package app.dispatch2;

import androidx.camera.core.ImageProxy;

import java.util.HashSet;

public abstract class ForwardingImageProxy
        implements ImageProxy {

    public final ImageProxy delegate;
    public final HashSet listeners;
    /**
     * Guards the listener set, which addListener and close may use from different threads.
     */
    public final Object lock;

    public ForwardingImageProxy(ImageProxy imageProxy) {
        this.delegate = imageProxy;
        this.lock = new Object();
        this.listeners = new HashSet();
    }

    public final void addListener(androidx.camera.core.ForwardingImageProxy.OnImageCloseListener listener) {

        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final int getFormat() {
        return this.delegate.getFormat();
    }

    @Override
    public int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final ImageProxy.PlaneProxy[] getPlanes() {
        return this.delegate.getPlanes();
    }

    @Override
    public androidx.camera.core.ImageInfo getImageInfo() {
        return this.delegate.getImageInfo();
    }

    @Override
    public void close() {

        try {
            // The delegate is closed first; if that throws, no listener is notified.
            this.delegate.close();
            HashSet listeners;

            synchronized (this.lock) {
                // Listeners are copied under the lock and called outside it, so a listener can add
                // listeners without deadlock or a ConcurrentModificationException.
                listeners = new HashSet(this.listeners);

            }

            for (Object o : listeners) {
                ((androidx.camera.core.ForwardingImageProxy.OnImageCloseListener) o).onImageClose(this);
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }
}
