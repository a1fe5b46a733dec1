/*
 * Builds an image loader on Coil's request types. The constructor makes a supervised main-thread
 * scope, then copies the given registry's five lists. It adds type-keyed entries and a decoder,
 * then puts the registry's interceptors ahead of h_2 in the chain i. b launches a request on that
 * scope and returns a handle at once. Companion a runs a request to completion: it attaches a
 * lifecycle delegate, applies the loader's defaults and sets the placeholder. It then runs the
 * work on request.interceptorDispatcher and delivers the result through c or d. Cancellation is
 * rethrown, and any other throwable becomes an error result.
 */
package x3

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import coil.ComponentRegistry
import coil.request.DefaultRequestOptions
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.target.ViewTarget
import coil.transition.NoneTransition
import androidx.lifecycle.o0_2
import c4.h_2
import app.chat.realtime.p_2
import h4.m_2
import coil.request.SuccessResult
import h4.t_2
import h4.u_2
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.HttpUrl
import m4.j
import m4.l_2
import kotlin.coroutines.coroutineContext

/**
 * e supplies e.a, e.c, e.d and e.e to the registrations in init.
 */
class g_2(
    @JvmField val a: Context,
    @JvmField val b: DefaultRequestOptions,
    @JvmField val c: Lazy<*>,
    @JvmField val d: Lazy<*>,
    callFactory: Lazy<*>,
    registry: ComponentRegistry,
    @JvmField val e: j,
) {
    @JvmField val f: CoroutineScope
    @JvmField val g: a1.c_2
    @JvmField val h: b_2
    @JvmField val i: ArrayList<*>

    init {
        val supervisor: CompletableJob = SupervisorJob()
        Dispatchers.Default
        // With a SupervisorJob, one failed request neither cancels f nor its siblings;
        // Main.immediate skips the redispatch when the caller is already on the main thread.
        f = CoroutineScope((supervisor + Dispatchers.Main.immediate).plus(p_2(this)))
        val callbacks = l_2(this)
        // g and h_2 at the end of init get the same callbacks instance.
        g = a1.c_2(this, callbacks)
        val builder = ComponentRegistry.Builder()
        // Each list is copied with toMutableList, so the additions below leave the passed-in
        // registry unchanged.
        builder.N = registry.interceptors.toMutableList()
        builder.O = registry.mappers.toMutableList()
        builder.P = registry.keyers.toMutableList()
        builder.Q = registry.fetcherFactories.toMutableList()
        builder.R = registry.decoderFactories.toMutableList()
        builder.b(e4.a_2(2), HttpUrl::class.java)
        builder.b(e4.a_2(5), String::class.java)
        builder.b(e4.a_2(1), Uri::class.java)
        builder.b(e4.a_2(4), Uri::class.java)
        builder.b(e4.a_2(3), Int::class.javaObjectType)
        builder.b(e4.a_2(0), ByteArray::class.java)

        // The casts rely on toMutableList producing ArrayList instances, as Kotlin's standard
        // library does; keyers are added as Pair(keyer, type).
        val keyers = builder.P as ArrayList<Any>
        keyers.add(Pair(d4.c_2(), Uri::class.java))
        keyers.add(Pair(d4.a_2(e.a), File::class.java))

        // Uri gets four entries here; they keep the order in which they are added.
        builder.a(b4.i(callFactory, d, e.c), Uri::class.java)
        builder.a(b4.a_2(5), File::class.java)
        builder.a(b4.a_2(0), Uri::class.java)
        builder.a(b4.a_2(3), Uri::class.java)
        builder.a(b4.a_2(6), Uri::class.java)
        builder.a(b4.a_2(4), Drawable::class.java)
        builder.a(b4.a_2(1), Bitmap::class.java)
        builder.a(b4.a_2(2), ByteBuffer::class.java)

        val decoders = builder.R as ArrayList<Any>
        decoders.add(y3.b_2(e.d, e.e))

        val interceptors = c5.a_2.J(builder.N as ArrayList<*>)
        h = b_2(
            interceptors,
            c5.a_2.J(builder.O as ArrayList<*>),
            c5.a_2.J(keyers),
            c5.a_2.J(builder.Q as ArrayList<*>),
            c5.a_2.J(decoders)
        )

        // The registry's interceptors come first and h_2 is appended last.
        i = interceptors + h_2(this, callbacks, g)
        AtomicBoolean(false)
    }

    /**
     * Starts the request on scope f without waiting for it. Targets of type ViewTarget share one
     * handle per manager; every other target gets a new h4.l_2(1).
     */
    fun b(request: ImageRequest): h4.l_2 {
        // The Deferred from async is dropped; a failure stays inside it and, under the supervisor,
        // does not cancel f.
        f.async(block = u9.r_2(this, request, null, 12))

        val target = request.target
        if (target is ViewTarget<*>) {
            val manager: u_2 = m4.f_2.c(target.O)
            // Locking on manager keeps N, O and Q consistent when b is called for the same view
            // from several threads.
            synchronized(manager) {
                val current = manager.N
                // A new handle is made when none exists, when b runs off the main thread, or when
                // Q is false, and the pending job O is cancelled first. For example, a main-thread
                // call while Q is true returns the existing N and clears Q, so the next call
                // creates a new handle.
                if (current == null || Looper.myLooper() != Looper.getMainLooper() || !manager.Q) {
                    val pending: Job? = manager.O
                    pending?.cancel(null)
                    manager.O = null
                    val created = h4.l_2(2)
                    manager.N = created
                    return created
                }
                manager.Q = false
                return current
            }
        }
        // A target that is not a ViewTarget, or no target, gets a fresh handle on every call.
        return h4.l_2(1)
    }

    companion object {
        @JvmStatic
        suspend fun a(loader: g_2, initialRequest: ImageRequest): ImageResult {
            val requestService = loader.g
            // coroutineContext.job throws if the caller's context has no Job; the delegate is tied
            // to that Job.
            val job: Job = coroutineContext.job
            val lifecycle = initialRequest.lifecycle
            val initialTarget = initialRequest.target
            val delegate: h4.q_2 = if (initialTarget is ViewTarget<*>) {
                t_2(requestService.O as g_2, initialRequest, initialTarget, lifecycle, job)
            } else {
                h4.a_2(lifecycle, job)
            }
            // h() runs before the try, so if it throws, the finally block's g() is not reached.
            delegate.h()

            val builder = ImageRequest.Builder(initialRequest, initialRequest.context)
            builder.defaults(loader.b)
            // The builder copies initialRequest, takes the loader's defaults b, and has u cleared
            // before build.
            builder.u = null
            val request = builder.build()
            val listener = c_2.N
            try {
                // Matching the sentinel throws m_2 inside the try, so the catch turns it into an
                // error result delivered through c.
                if (request.data == h4.l_2.b) {
                    throw m_2("The request's data is null.")
                }
                delegate.start()
                e0.e_2.b(request.lifecycle)

                loader.c.value as f4.c_2?
                val placeholder = m4.d_2.b(request, request.C, request.B)
                // The placeholder reaches the target before the work on request.interceptorDispatcher starts.
                request.target?.b(placeholder)

                // The size is resolved on the caller's dispatcher before the switch to
                // interceptorDispatcher.
                val size = request.sizeResolver.size() as coil.size.Size
                val placeholderBitmap: Bitmap? = null
                val result = withContext(request.interceptorDispatcher, o0_2(request, loader, size, listener, placeholderBitmap, null)) as ImageResult
                if (result is SuccessResult) {
                    d(result, request.target, listener)
                } else if (result is ErrorResult) {
                    c(result, request.target, listener)
                } else {
                    // Any other ImageResult type throws here, and the catch then turns it into an
                    // error result.
                    throw NoWhenBranchMatchedException()
                }
                return result
            } catch (throwable: Throwable) {
                // Cancellation reaches only onCancel and is rethrown, so the target gets no error
                // drawable and the caller's coroutine sees the cancellation.
                if (throwable is CancellationException) {
                    request.listener?.onCancel(request)
                    throw throwable
                }
                val errorResult = a1.c_2.s(request, throwable)
                c(errorResult, request.target, listener)
                return errorResult
            } finally {
                // g() runs on success, on error and on cancellation alike.
                delegate.g()
            }
        }

        /**
         * c and d share the same target handling. They differ only in the request.listener callback: c
         * calls onError and d calls onSuccess.
         */
        @JvmStatic
        fun c(result: ErrorResult, target: ViewTarget<*>?, listener: c_2) {
            val request = result.request
            val drawable = result.drawable
            if (target !is ViewTarget<*>) {
                // target is typed ViewTarget, so this branch only runs with a null target: nothing
                // is set, but onError still fires.
                target?.b(drawable)
            } else {
                // A transition of type NoneTransition is skipped and the drawable is set directly. Any
                // other transition runs instead of setting it.
                val transition = request.transitionFactory.create(target, result)
                if (transition !is NoneTransition) {
                    transition.transition()
                } else {
                    target.b(drawable)
                }
            }
            request.listener?.onError(request, result)
        }

        @JvmStatic
        fun d(result: SuccessResult, target: ViewTarget<*>?, listener: c_2) {
            val request = result.request
            val drawable = result.drawable
            if (target !is ViewTarget<*>) {
                target?.b(drawable)
            } else {
                val transition = request.transitionFactory.create(target, result)
                if (transition !is NoneTransition) {
                    transition.transition()
                } else {
                    target.b(drawable)
                }
            }
            // onSuccess fires only after the drawable is set or the transition has been started.
            request.listener?.onSuccess(request, result)
        }
    }
}
