/*
 * Creates Handlers whose messages are asynchronous, so sync barriers on their looper do not hold
 * them back. createAsyncHandler picks a route by SDK level. The companion's init calls it once for
 * the main looper, and runCatching turns any failure into null.
 */
package app.ui.handlers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor

public abstract class MainThreadHandler {
    public companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            val mainTask = runCatching {
                PostedCallbackTask(createAsyncHandler(Looper.getMainLooper()), false)
            }.getOrNull()
        }

        /** Асинхронный Handler: Handler.createAsync с API 28, иначе скрытый конструктор. */
        @JvmStatic
        public fun createAsyncHandler(looper: Looper): Handler {
            // From API 28, Handler.createAsync is called through reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                val handler = Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper)
                return handler as Handler
            }
            // Below API 28, the hidden (Looper, Callback, boolean) constructor is used with true,
            // which marks messages async.
            val declaredConstructor: Constructor<Handler>
            try {
                declaredConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            } catch (e: NoSuchMethodException) {
                // Without that constructor, a plain synchronous Handler is returned. Other
                // reflection errors reach the caller.
                return Handler(looper)
            }
            return declaredConstructor.newInstance(looper, null, true)
        }
    }
}
