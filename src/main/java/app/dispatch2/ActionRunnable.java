/*
 * Packs many small deferred actions into one Runnable: the constructor stores two operands and an
 * integer selector, and run() casts both operands to the types that selector expects and performs
 * that one action. The caller chooses the action through the id it passes, so the id and the
 * runtime types of the two objects must agree, or run() fails with a ClassCastException. The
 * actions include camera image delivery, resource release, the scan screen's handling of a decoded
 * code, surface setup for producers and encoders, a realtime socket reconnect and capture-callback
 * removal. Instances hold no state beyond the three final fields.
 */
package app.dispatch2;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.NavHostFragment;

import com.peltato.console.R;
import com.peltato.console.presentation.scan.ScanFragment;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.chat.ScanTimeoutAction;
import app.chat2.UseToken;
import app.scan.ScanParser;
import app.chat.realtime.RealtimeClient;
import app.ui.binding.ScanBinding;
import app.avatar.ChatUtilsKt;
import app.callbacks.MultiFunction;

public final class ActionRunnable implements Runnable {

    /**
     * Primary operand; its expected type is fixed by taskId.
     */
    public final Object first;
    /**
     * Selects the branch in run(); ids 0 through 28 each have a case, and any other value falls to
     * the default branch, which removes a capture callback.
     */
    public final int taskId;
    /**
     * Secondary operand; case 1 explicitly allows it to be null.
     */
    public final Object second;

    public ActionRunnable(Object owner, int taskId, Object fragment) {
        this.taskId = taskId;
        this.first = owner;
        this.second = fragment;
    }

    @Override
    public final void run() {

        switch (taskId) {
            // The getClass() call throws NullPointerException at once if the source is null,
            // before anything reaches the listener.
            case 0:
                ((Source) first).getClass();
                ((androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener) second).onImageAvailable((Source) first);
                break;
            // Releases first and then second if present; if first.release() throws, second is not
            // released.
            case 1:
                ((Releasable) first).release();
                if (second != null) {
                    ((Releasable) second).release();
                }
                break;
            case 2:
                ((DateHeader) first).getClass();
                ((androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener) second).onImageAvailable((DateHeader) first);
                break;

            case 3:
                ((ChatDetailsEvent) first).handleSession((Session) second);
                break;

            // Resumes the continuation with Unit through resumeUndispatched, so it can continue on
            // the current thread rather than being posted to the dispatcher.
            case 4:
                ((kotlinx.coroutines.CancellableContinuation) first).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) second, kotlin.Unit.INSTANCE);
                break;

            case 5: {
                var fragment = (ScanFragment) first;
                var code = (String) second;

                // Codes are ignored once the camera is gone or cameraUnavailable is set; the
                // success branch sets that flag itself, so a second code decoded before navigation
                // finishes is dropped.
                if (fragment.camera != null && !fragment.cameraUnavailable) {
                    var rawValue = ScanParser.parse(code, ScanFragment.getConsoleHost());
                    // Only a UseToken result yields a token: if the parser returns any other type,
                    // or a UseToken whose token is null, scannedCode is null and the error branch
                    // runs.
                    var uid = (rawValue instanceof UseToken) ? (UseToken) rawValue : null;
                    var scannedCode = (uid != null) ? uid.token : null;
                    // Unparsable code: show the error and restart the timeout job. The old job is
                    // given cancel(null) first so two don't overlap.
                    if (scannedCode == null) {
                        ((ScanBinding) fragment.binding).errorView.setVisibility(View.VISIBLE);
                        Job previousJob = fragment.timeoutJob;
                        if (previousJob != null) {
                            previousJob.cancel(null);
                        }

                        // Launched in the view lifecycle scope, so the timeout job is cancelled
                        // along with the fragment's view.
                        fragment.timeoutJob = BuildersKt.launch(
                                LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new ScanTimeoutAction(fragment, null, 0)
                        );
                    } else {
                        // Set before the camera is unbound and navigation starts, so frames still
                        // in flight fall into the guard above and do nothing.
                        fragment.cameraUnavailable = true;
                        LinearLayout root = ((ScanBinding) fragment.binding).rootView;
                        ChatUtilsKt.hapticFeedbackLayout(root);
                        ProcessCameraProvider cameraProvider = fragment.cameraProvider;
                        if (cameraProvider != null) {
                            cameraProvider.unbindAll();
                        }

                        NavController navController = NavHostFragment.findNavController(fragment);
                        // The token reaches the sign-in destination under the "code" key.
                        Bundle arguments = BundleKt.bundleOf(new Pair("code", scannedCode));
                        NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                        // Pops the back stack to the scan destination during the navigation; the
                        // second argument configures that pop.
                        optionsBuilder.popUpTo(R.id.scanFragment, new MultiFunction(5));
                        // The builder copies its fields onto the options object as it builds it.
                        NavOptions options = optionsBuilder.build$navigation_common_release();
                        navController.navigate(
                                R.id.webSignInFragment,
                                arguments,
                                options
                        );
                    }
                }
                break;
            }
            case 6:
                // Blocks on e.get() first, so the termination is logged only after it completes,
                // with the counter n decremented by one.
                try {
                    ((d0.m0_2) first).e.get();
                    ((d0.m0_2) first).e(
                            "Surface terminated",
                            d0.m0_2.n.decrementAndGet(),
                            d0.m0_2.m.get()
                    );
                } catch (Exception e) {
                    // On failure the stack trace text held in second is logged, and the exception
                    // is then rethrown with the closed flag and use count read under lock a.
                    androidx.camera.core.Logger.e("DeferrableSurface", "Unexpected surface termination for " + ((d0.m0_2) first) + "\nStack Trace:\n" + ((String) second));
                    synchronized (((d0.m0_2) first).a) {
                        throw new IllegalArgumentException(
                                String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", ((d0.m0_2) first), ((d0.m0_2) first).c, ((d0.m0_2) first).b),
                                e
                        );
                    }
                }
                break;

            case 7:
                ((androidx.lifecycle.g0_2) ((a1.g_2) first).O).i((d0.z0_2) second);
                break;
            case 8: {
                d0.z0_2 observer = (d0.z0_2) first;
                d0.a1_2 update = (d0.a1_2) second;
                // The update is forwarded only while the observer's N flag is true; otherwise it
                // is dropped.
                if (observer.N.get()) {
                    update.getClass();
                    observer.O.v(update.a);
                }
                break;
            }
            case 9:
                // Under the client lock the pending reconnect is cleared, and the socket
                // reconnects only if it is still the client's current socket and not already
                // active, so a task left over for a replaced socket does nothing.
                synchronized (((RealtimeClient) first).lock) {
                    ((RealtimeClient) first).reconnectTask = null;

                    if (((RealtimeClient) first).socket == (io.socket.client.Socket) second && !((io.socket.client.Socket) second).isActive()) {
                        ((io.socket.client.Socket) second).connect();
                    }
                }
                break;
            case 10:
                ((a.a_2) ((g2.e_2) first).e()).K((a2.f_2) second);
                break;
            case 11: {
                a2.d_2 queue = ((g2.e_2) first).e();
                // The holder's element is read when the task runs, not when it was created, so the
                // latest value assigned is queued.
                Object element = ((kotlin.jvm.internal.Ref.ObjectRef) second).element;
                ((a.a_2) queue).H(element);
                break;
            }
            case 12:
                ((a.a_2) ((g2.e_2) first).e()).H((b2.c_2) second);
                break;
            case 13:
                ((h.n_2) first).getClass();

                // The finally block makes first.a() run even when the wrapped runnable throws.
                try {
                    ((Runnable) second).run();
                } finally {
                    ((h.n_2) first).a();
                }
                break;
            case 14:
                ((a.a_2) ((i2.c_2) first).f()).K((a2.f_2) second);
                break;
            case 15: {
                a2.d_2 queue = ((i2.c_2) first).f();
                Object element = ((kotlin.jvm.internal.Ref.ObjectRef) second).element;
                ((a.a_2) queue).H(element);
                break;
            }
            case 16:
                ((a.a_2) ((i2.c_2) first).f()).H((b2.c_2) second);
                break;
            case 17:
                ((a.a_2) ((i2.c_2) first).f()).H((b2.d_2) second);
                break;
            case 18: {
                l0.c_2 producer = (l0.c_2) first;
                l0.m_2 request = (l0.m_2) second;
                // The surface obtained for the request is given to the renderer and kept in h
                // under the request, so it can be found again by that request.
                Surface surface = request.f(producer.c, new h0.e_2(producer, 1, request));
                producer.a.g(surface);
                producer.h.put(request, surface);
                break;
            }
            case 19: {
                l0.c_2 producer = (l0.c_2) first;
                Session session = (Session) second;
                // Counts the session, then prepares a texture on renderer.m whose buffers match
                // the session, e.g. a 1920x1080 resolution gives 1920x1080 buffers.
                producer.i_2++;

                l0.e_2 renderer = producer.a;
                n0.i.d(renderer.a, true);
                n0.i.c(renderer.c);
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.m);
                Size resolution = session.resolution;
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());

                Surface surface = new Surface(surfaceTexture);
                f0.c_2 executor = producer.c;
                // The session listener and the surface callback both run on the producer's
                // executor.
                session.addListener(
                        executor,
                        new a0.f_2(producer, 6, session)
                );

                session.provideSurface(
                        surface,
                        executor,
                        new l0.b_2(
                                producer,
                                session,
                                surfaceTexture,
                                surface)
                );
                // The frame listener is registered last, after the surface has been handed over,
                // and its callbacks arrive on handler d.
                surfaceTexture.setOnFrameAvailableListener(producer, producer.d);
                break;
            }
            // Hands the request, wrapped, to whatever consumer the reference holds at run time.
            case 20:
                ((v1.a_2) ((AtomicReference) second).get()).accept(new Wrapper((l0.m_2) first));
                break;

            case 21:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                break;
            case 22: {
                m0.e_2 encoder = (m0.e_2) first;
                Session session = (Session) second;
                // Counts the session, then picks texture n when flippedY is set and o otherwise,
                // sized to the session resolution.
                encoder.e++;

                m0.c_2 renderer = encoder.a;
                boolean flippedY = session.flippedY;
                Size resolution = session.resolution;
                n0.i.d(renderer.a, true);
                n0.i.c(renderer.c);

                SurfaceTexture surfaceTexture = new SurfaceTexture(flippedY ? renderer.n : renderer.o);
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());

                Surface surface = new Surface(surfaceTexture);
                session.provideSurface(
                        surface,
                        encoder.c,
                        new m0.d_2(
                                encoder,
                                surfaceTexture,
                                surface,
                                0)
                );
                // The flipped texture is only stored in i_2; the unflipped one is stored in j and
                // is the only one that gets a frame listener.
                if (flippedY) {
                    encoder.i_2 = surfaceTexture;
                } else {
                    encoder.j = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(encoder, encoder.d);
                }
                break;
            }
            case 23: {
                m0.e_2 encoder = (m0.e_2) first;
                l0.m_2 request = (l0.m_2) second;
                // Same steps as case 18, here for the encoder: the surface is given to its
                // renderer and kept in h under the request.
                Surface surface = request.f(encoder.c, new h0.e_2(encoder, 2, request));
                encoder.a.g(surface);
                encoder.h.put(request, surface);
                break;
            }
            case 24:
                ((m0.d_2) first).accept((Location) second);
                break;
            case 25:
                ((v1.a_2) first).accept((Location) second);
                break;
            case 26:
                ((PreviewView) ((o2.d_2) first).N).b0_3.j((Session) second);
                break;
            case 27: {
                r0.u_2 binder = (r0.u_2) first;
                Session session = (Session) second;
                Session current = binder.h;
                // Clears h and g only when the finished session is the current one, so a late call
                // for an older session leaves a newer one in place.
                if (current != null && current == session) {
                    binder.h = null;
                    binder.g = null;
                }

                d0.n0_2 pending = binder.l;
                // The pending l is run through a() and cleared whichever session finished.
                if (pending != null) {
                    pending.a();
                    binder.l = null;
                }
                break;
            }
            case 28: {
                u.j control = (u.j) first;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) second;
                // The id from r() is captured in the task handed to g0.i.e together with the
                // completer.
                long requestId = control.r();
                g0.i.e(true, v9.u1_2.l(new u.f_2(control, requestId)), completer, d7.b_2.m());
                break;
            }
            default: {
                u.j control = (u.j) first;
                androidx.camera.core.impl.CameraCaptureCallback callback = (androidx.camera.core.impl.CameraCaptureCallback) second;
                // The callback is removed from both of the control's collections, the set b and
                // the map c.
                r0.c_2 callbacks = control.x_3;
                ((HashSet) callbacks.b).remove(callback);
                ((ArrayMap) callbacks.c).remove(callback);
            }
        }
    }
}
