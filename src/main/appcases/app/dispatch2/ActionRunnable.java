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

/**
 * The app's part of app/dispatch2/ActionRunnable.java: task 5 (a code read by the scan screen)
 * and task 9 (the realtime client's delayed reconnect). The original's other tasks are copies of
 * library internals (CameraX image readers, deferrable surfaces, surface processors and capture
 * callbacks, kotlinx.coroutines' resumeUndispatched, core's font callback and other obfuscated
 * library classes) that no library exposes; the libraries run their own copies, so the original
 * stays in the tree but out of the build, and its app tasks are built from this class, which the
 * callers import instead.
 *
 * One Runnable covers several deferred actions. taskId selects the action and fixes the types that
 * first and second must have. A mismatch fails with ClassCastException only when run.
 */
public final class ActionRunnable implements Runnable {

    public final Object first;
    public final int taskId;
    public final Object second;

    public ActionRunnable(Object owner, int taskId, Object fragment) {
        this.taskId = taskId;
        this.first = owner;
        this.second = fragment;
    }

    @Override
    public final void run() {

        switch (taskId) {
            case 5: {
                var fragment = (ScanFragment) first;
                var code = (String) second;

                // Codes are ignored when there is no camera or after one has already been
                // accepted.
                if (fragment.camera != null && !fragment.cameraUnavailable) {
                    var rawValue = ScanParser.parse(code, ScanFragment.getConsoleHost());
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

                        fragment.timeoutJob = BuildersKt.launch(
                                LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new ScanTimeoutAction(fragment, null, 0)
                        );
                    } else {
                        // Set before navigating, so frames still being scanned cannot trigger a
                        // second navigation.
                        fragment.cameraUnavailable = true;
                        LinearLayout root = ((ScanBinding) fragment.binding).rootView;
                        ChatUtilsKt.hapticFeedbackLayout(root);
                        ProcessCameraProvider cameraProvider = fragment.cameraProvider;
                        if (cameraProvider != null) {
                            cameraProvider.unbindAll();
                        }

                        NavController navController = NavHostFragment.findNavController(fragment);
                        // The parsed value is passed to the next screen under the key "code".
                        Bundle arguments = BundleKt.bundleOf(new Pair("code", scannedCode));
                        NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                        optionsBuilder.popUpTo(R.id.scanFragment, (kotlin.jvm.functions.Function1) new MultiFunction(5));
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
            case 9:
                synchronized (((RealtimeClient) first).lock) {
                    ((RealtimeClient) first).reconnectTask = null;

                    // Reconnect only if this socket is still the current one, so a task outliving
                    // a replaced socket does nothing.
                    if (((RealtimeClient) first).socket == (io.socket.client.Socket) second && !((io.socket.client.Socket) second).isActive()) {
                        ((io.socket.client.Socket) second).connect();
                    }
                }
                break;
            default:
                // The other tasks of the original class are library internals.
                throw new IllegalArgumentException("ActionRunnable task " + taskId + " is not an app task");
        }
    }
}
