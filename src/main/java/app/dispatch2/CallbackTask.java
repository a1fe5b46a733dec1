/*
 * Routes CameraX capture callbacks by a type fixed at construction. Type 0 records each completed
 * result against a header, type 2 passes each completion on to the callbacks of every item in a
 * set, and type 1 reacts to a cancellation by posting a task to an executor. Any other combination
 * of type and callback does nothing.
 */
package app.dispatch2;

import d0.w1_2;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.internal.CameraCaptureResultImageInfo;

import java.util.HashSet;
import java.util.List;

public final class CallbackTask extends CameraCaptureCallback {

    public final Object target;
    public final int type;

    public CallbackTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCaptureCompleted(int value, CameraCaptureResult result) {
        switch (type) {
            case 0: {
                DateHeader header = (DateHeader) target;

                // Under the header lock the result is stored by its timestamp and flushed only
                // while the header is open; once closed, results are dropped.
                synchronized (header.lock) {
                    if (!header.closed) {
                        header.pending.put(result.getTimestamp(), new CameraCaptureResultImageInfo(result));
                        header.flush();
                    }
                }
                return;
            }
            case 2:
                for (TooManyTickets item : (HashSet<TooManyTickets>) ((p0.f_2) target).N) {
                    w1_2 outcome = item.outcome;
                    for (CameraCaptureCallback callback : (List<CameraCaptureCallback>) outcome.g.d) {
                        // Each callback gets its own wrapper around the result, built with
                        // outcome.g.f and -1.
                        callback.onCaptureCompleted(value, new p0.g_2(result, outcome.g.f, -1L));
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCaptureCancelled(int value) {
        switch (type) {
            case 1:
                d7.b_2.w().execute(new a0.d_2(8, this));
                return;
            default:
                return;
        }
    }
}
