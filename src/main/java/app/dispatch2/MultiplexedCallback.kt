/*
 * Acts as one adapter for many listener interfaces, branching on the integer kind to decide which
 * target type to cast and what to do. Each callback method casts target to the type its branch
 * expects, so pairing a kind with the wrong target fails with a ClassCastException on first use.
 * Camera callbacks pass completers and images into camera objects. Activity-result, refresh, chip
 * and task-success callbacks forward results into fragments, view models and relays. No state
 * lives here beyond the two constructor values.
 */
package app.dispatch2

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.Logger
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.capture.ImageRingBuffer
import app.chain.ChainedResult
import app.control.CaptureRequestListener
import app.control.CaptureSessionControl
import app.credentials.SuccessRelay
import app.futures.FutureMapper
import app.base.InAppUpdateController
import app.logging.LogConfig
import app.mapping.ValueMapper
import app.relay.SuccessHandler
import app.sms.SmsCodePatterns
import app.surface.PendingSurface
import app.surface.SurfaceOutputHandle
import app.textureview.TextureViewSurface
import app.transform.Transformer
import app.verification.SmsCodeReceiver
import app.zsl.ZslImageCollector
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.peltato.console.R
import com.peltato.console.model.ui.LightboxItem
import com.peltato.console.presentation.account.DevicesFragment
import com.peltato.console.presentation.chat.MediaViewerFragment
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment
import com.peltato.console.presentation.chatinfo.HistoryFilter
import com.peltato.console.presentation.connections.ConnectionsFragment
import com.peltato.console.presentation.scan.ScanFragment
import com.peltato.console.presentation.support.TicketDetailFragment
import kotlinx.coroutines.launch
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * One class standing in for several small single-method callbacks.
 * [kind] selects the behaviour and [target] is the object the callback acts on.
 */
class MultiplexedCallback(@JvmField val kind: Int, @JvmField val target: Any) :
    FrameSink, ImageReaderProxy.OnImageAvailableListener, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    CallbackToFutureAdapter.Resolver<Any?>, ObjectConstructor<Any?>, FutureMapper, ValueMapper,
    ChipGroup.OnCheckedStateChangeListener, OnSuccessListener<Any?> {

    /** Result callback of the in-app update flow; result code 1 reports a failed update. */
    constructor(controller: InAppUpdateController) : this(0, controller)

    // Serves both mapping interfaces; the chained result is also a pending result.
    override fun apply(input: Any?): ChainedResult {
        // Ignores kind: target must always be a Transformer and its output a ChainedResult, or the
        // cast throws.
        return (target as Transformer).transform(input) as ChainedResult
    }

    /**
     * Creates an object for Gson, either through a stored no-arg constructor (kind 13) or by
     * allocating the class held in target.
     */
    override fun construct(): Any? {
        when (kind) {
            13 -> {
                val constructor = target as Constructor<*>
                return try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    // Reflection failures are rethrown unchecked, so callers of construct see only
                    // RuntimeException.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                                + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The InvocationTargetException wrapper is dropped and its cause kept, so the
                    // chained exception is whatever the constructor body itself threw.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                                + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Class<*>
                return try {
                    // UnsafeAllocator builds the instance without running a constructor, which is
                    // why any failure points the user at an InstanceCreator, TypeAdapter or
                    // no-args constructor.
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Each branch hands the completer to an object that will later finish the future; the returned
     * string becomes the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            11 -> {
                val surface = target as PendingSurface
                // Storing the completer on the surface lets that object resolve the future later.
                surface.completer = completer
                return "SettableFuture hashCode: " + surface.hashCode()
            }
            12 -> {
                val output = target as SurfaceOutputHandle
                output.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            18 -> {
                val texture = target as TextureViewSurface
                texture.nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            21 -> {
                val control = target as CaptureSessionControl
                // Here the completer is not stored but passed to a task run on the session's
                // executor, so the future is resolved from that executor.
                control.executor.execute(MultiplexedTask(control, 28, completer))
                return "updateSessionConfigAsync"
            }
            else -> {
                // Every kind not listed above lands here, so it must be paired with a
                // CaptureRequestListener.
                val listener = target as CaptureRequestListener
                listener.completer = completer
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * Ignores kind and always forwards the frame to the ring buffer held in target.
     */
    override fun attach(frame: FrameData) {
        val ringBuffer = target as ImageRingBuffer
        ringBuffer.attach(frame)
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        when (kind) {
            1 -> {
                val queue = target as QueuedImageReader
                // The pending count is raised under the queue's lock before processImages runs, so
                // that call already sees this arrival counted.
                synchronized(queue.lock) { queue.pendingCount++ }
                queue.processImages(reader)
            }
            3 -> {
                try {
                    // The image is taken and closed at once so it does not keep holding one of the
                    // reader's slots.
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        LogConfig.load()
                        Logger.w(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $image"
                        )
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                    // an image that cannot be acquired is ignored
                }
            }
            else -> {
                val collector = target as ZslImageCollector
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        (collector.imageRingBuffer as ImageRingBuffer).enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    Logger.e(
                        "ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + e.message
                    )
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            20 -> {
                val fragment = target as MediaViewerFragment
                // The result is the permission grant flag; only a stashed item triggers saving or
                // the denial toast.
                val granted = result as Boolean
                // The item stashed before asking for permission is consumed exactly once.
                val item: LightboxItem? = fragment.pendingItem
                fragment.pendingItem = null
                if (item != null) {
                    if (granted) {
                        fragment.saveMedia(item, true)
                    } else {
                        fragment.showToast(R.string.lightbox_photos_denied)
                    }
                }
            }
            5 -> {
                val fragment = target as TicketDetailFragment
                // A null Uri, such as when the picker is cancelled, starts no upload.
                val uri = result as Uri?
                if (uri != null) {
                    // The upload runs in the view's lifecycle scope, so it is cancelled if the
                    // fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.uploadAttachment(uri)
                    }
                }
            }
            17 -> {
                val receiver = target as SmsCodeReceiver
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK; any other result leaves the code state unchanged.
                if (activityResult.resultCode == -1) {
                    val intent: Intent? = activityResult.data
                    val message: String? =
                        intent?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                    var code: String? = null
                    if (message != null) {
                        // Only the first substring matched by codePattern is taken; a message
                        // without a match yields null and nothing is published.
                        code = SmsCodePatterns.codePattern.find(message)?.value
                    }
                    if (code != null) {
                        receiver.codeState.update(code)
                    }
                }
            }
            4 -> {
                val fragment = target as ScanFragment
                // The result value is ignored; any return from the launched activity just re-runs
                // the camera permission check.
                fragment.checkCameraPermission()
            }
            else -> {
                val gate = target as InAppUpdateController
                // Kind 0 from the secondary constructor arrives here; result codes other than 1
                // are ignored.
                if ((result as ActivityResult).resultCode == 1) {
                    gate.onUpdateFailure.invoke()
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kinds 6 to 9 share the relay path; any other kind must carry a SuccessHandler.
            8, 7, 6, 9 -> {
                val relay = target as SuccessRelay
                relay.relay(result)
            }
            else -> {
                (target as SuccessHandler).handle(result)
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            19 -> {
                val frag: DevicesFragment = target as DevicesFragment
                // The flag is set before loading starts, so it is already true when loadDevices
                // runs.
                frag.refreshRequested = true
                frag.createViewModel().loadDevices(frag.getCurrentSessionId())
            }
            else -> {
                val f: ConnectionsFragment = target as ConnectionsFragment
                // Every kind except 19 is treated as a ConnectionsFragment.
                f.createViewModel().refresh()
            }
        }
    }

    override fun onCheckedChanged(chipGroup: ChipGroup, checkedIds: List<Int>) {
        val fragment = target as ChatHistoryFragment
        // Only the first checked id is read; an empty list, meaning the selection was cleared,
        // does nothing.
        val checkedId: Int? = checkedIds.firstOrNull()
        if (checkedId != null) {
            val chip: Chip? = chipGroup.findViewById(checkedId)
            if (chip != null) {
                val vm = fragment.createViewModel()
                // Each chip's tag must hold a HistoryFilter, or this cast throws.
                val sent = chip.tag as HistoryFilter
                // Selecting the chip that matches the current filter causes no reload; only a real
                // change stores the filter and reloads.
                if (sent != vm.historyFilter) {
                    vm.historyFilter = sent
                    vm.reload(false)
                }
            }
        }
    }
}
