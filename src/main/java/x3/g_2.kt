package x3

import ac.g1_2
import ac.i0_2
import ac.o1_2
import ac.y0_2
import ac.z_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.d1_2
import androidx.lifecycle.o0_2
import c4.h_2
import cb.i
import app.chat.realtime.p_2
import fc.n_2
import h4.m_2
import h4.r_2
import h4.t_2
import h4.u_2
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kc.q_2
import m4.j
import m4.l_2
import kotlin.coroutines.coroutineContext

/**
 * Components are registered in init: the builder.a and builder.b calls and the direct list adds
 * all happen before h is built from the builder lists.
 */
class g_2(
    @JvmField val a: Context,
    @JvmField val b: h4.c_2,
    @JvmField val c: i<*>,
    @JvmField val d: i<*>,
    callFactory: i<*>,
    registry: b_2,
    @JvmField val e: j,
) {
    @JvmField val f: fc.c_2
    @JvmField val g: a1.c_2
    @JvmField val h: b_2
    @JvmField val i: ArrayList<*>

    init {
        val supervisor: o1_2 = z_2.c()
        i0_2.a
        f = z_2.b(b0.f_2.R(supervisor, n_2.a.R).y(p_2(this)))
        val callbacks = l_2(this)
        g = a1.c_2(this, callbacks)
        val builder = d1_2()
        builder.N = db.l_2.l0(registry.a)
        builder.O = db.l_2.l0(registry.b)
        builder.P = db.l_2.l0(registry.c)
        builder.Q = db.l_2.l0(registry.d)
        builder.R = db.l_2.l0(registry.e)
        builder.b(e4.a_2(2), q_2::class.java)
        builder.b(e4.a_2(5), String::class.java)
        builder.b(e4.a_2(1), Uri::class.java)
        builder.b(e4.a_2(4), Uri::class.java)
        builder.b(e4.a_2(3), Int::class.javaObjectType)
        builder.b(e4.a_2(0), ByteArray::class.java)

        // builder.P and builder.R are cast to mutable lists so keyers and decoders can be added
        // directly. Those same lists are then passed into h.
        val keyers = builder.P as ArrayList<Any>
        keyers.add(cb.e_2(d4.c_2(), Uri::class.java))
        keyers.add(cb.e_2(d4.a_2(e.a), File::class.java))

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

        i = db.l_2.c0(interceptors, h_2(this, callbacks, g))
        AtomicBoolean(false)
    }

    /**
     * Starts the request on scope f without waiting for it. Targets of type j4.a_2 share one
     * handle per manager; every other target gets a new h4.l_2(1).
     */
    fun b(request: h4.j): h4.l_2 {
        z_2.d(f, u9.r_2(this, request, null, 12))

        val target = request.c
        if (target is j4.a_2) {
            val manager: u_2 = m4.f_2.c(target.O)
            // N, O and Q are read and changed together, so all access stays inside this lock.
            synchronized(manager) {
                val current = manager.N
                // The current handle is reused only on the main thread and only while Q is set. Q
                // is cleared below, so the next call creates a new handle.
                if (current == null || Looper.myLooper() != Looper.getMainLooper() || !manager.Q) {
                    val pending: g1_2? = manager.O
                    // Any pending entry is released and cleared before the new handle replaces N.
                    pending?.f(null)
                    manager.O = null
                    val created = h4.l_2(2)
                    manager.N = created
                    return created
                }
                manager.Q = false
                return current
            }
        }
        return h4.l_2(1)
    }

    companion object {
        @JvmStatic
        suspend fun a(loader: g_2, initialRequest: h4.j): h4.k_2 {
            val requestService = loader.g
            val job: y0_2 = z_2.l(coroutineContext)
            val lifecycle = initialRequest.x
            val initialTarget = initialRequest.c
            val delegate: h4.q_2 = if (initialTarget is j4.a_2) {
                t_2(requestService.O as g_2, initialRequest, initialTarget, lifecycle, job)
            } else {
                h4.a_2(lifecycle, job)
            }
            delegate.h()

            val builder = h4.h_2(initialRequest, initialRequest.a)
            builder.b = loader.b
            builder.u = null
            val request = builder.a()
            val listener = c_2.N
            try {
                // A request with null data throws here, so the catch below turns it into an error
                // result that is delivered to the target.
                if (request.b == h4.l_2.b) {
                    throw m_2("The request's data is null.")
                }
                delegate.start()
                e0.e_2.b(request.x)

                loader.c.value as f4.c_2?
                val placeholder = m4.d_2.b(request, request.C, request.B)
                // The placeholder reaches the target before the work on request.t starts.
                request.c?.b(placeholder)

                val size = request.y.a() as i4.h_2
                val placeholderBitmap: Bitmap? = null
                val result = z_2.x(request.t, o0_2(request, loader, size, listener, placeholderBitmap, null)) as h4.k_2
                if (result is r_2) {
                    d(result, request.c, listener)
                } else if (result is h4.e_2) {
                    c(result, request.c, listener)
                } else {
                    throw ac.q_2()
                }
                return result
            } catch (throwable: Throwable) {
                // Cancellation is rethrown rather than converted, so a cancelled request delivers
                // no result to the target.
                if (throwable is CancellationException) {
                    throw throwable
                }
                val errorResult = a1.c_2.s(request, throwable)
                c(errorResult, request.c, listener)
                return errorResult
            } finally {
                delegate.g()
            }
        }

        /**
         * c and d share the same target handling. They differ only in the request.d callback: c
         * calls j(result) and d calls g().
         */
        @JvmStatic
        fun c(result: h4.e_2, target: j4.a_2?, listener: c_2) {
            val request = result.b
            val drawable = result.a
            if (target !is j4.a_2) {
                target?.b(drawable)
            } else {
                // A transition of type l4.c_2 is skipped and the drawable is set directly. Any
                // other transition runs instead of setting it.
                val transition = request.j.a(target, result)
                if (transition !is l4.c_2) {
                    transition.a()
                } else {
                    target.b(drawable)
                }
            }
            request.d?.j(result)
        }

        @JvmStatic
        fun d(result: r_2, target: j4.a_2?, listener: c_2) {
            val request = result.b
            val drawable = result.a
            if (target !is j4.a_2) {
                target?.b(drawable)
            } else {
                val transition = request.j.a(target, result)
                if (transition !is l4.c_2) {
                    transition.a()
                } else {
                    target.b(drawable)
                }
            }
            request.d?.g()
        }
    }
}
