/*
 * Routes many unrelated callback interfaces to one delegate held in target, casting it to whatever
 * type each callback needs. The delegate can be a recycler adapter or layout manager for list
 * updates and child bounds, a cascading popup or action menu view for menus, an image runner for
 * memory-cache lookups and keys, a type adapter for response conversion, an account API for
 * suspend calls, or a binder client request for remote calls. The constructor chosen fixes kind
 * and target. Only onSuccess, onFailure and accept branch on kind; every other method assumes
 * target already has the type it casts to and throws ClassCastException otherwise.
 */
package app.dispatch3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import androidx.profileinstaller.ProfileInstaller
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.api.ResponseMapper
import app.auth.AccountApi
import app.auth.ConsoleSuspendCall
import app.auth.ToggleEnabled
import app.binder.CallClient
import app.binder.CallService
import app.binder.ParcelHelper
import app.binder.QueryClient
import app.binder.QueryService
import app.binder.TaskCallbackBinder
import app.bitmap.BitmapConfigs
import app.bitmap.RequestSizing
import app.camera.CameraConfig
import app.camera.ConfigSource
import app.camera.DrawerLocker
import app.connections.ConnectionPoolCore
import coil.decode.DataSource
import app.dispatch.MultiTypeAdapter
import app.dispatch.WeakEntryCache
import app.futures.ChainedFuture
import app.http.BomReader
import app.imageloader.ImageRequestRunner
import coil.EventListener
import app.inject.InstanceHolder
import coil.key.Keyer
import app.marker.TaggedMarker
import app.memory.MemoryCacheStore
import coil.memory.MemoryCache
import app.memory.WeakCacheEntry
import app.menu.CascadingPopup
import app.menu.HoverRunnable
import app.menu.MenuCallback
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.ShownMenu
import app.menuhost.MenuProviderEntry
import app.modules.ModuleFactory
import app.pipeline.ClosableFrame
import app.pipeline.JobTargetPair
import app.pool.HandlerTaskHolder
import app.pool.HandlerTaskProvider
import app.provide.CachingProviders
import app.provide.ValueProvider
import coil.request.Options
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.requests.CallRequest
import app.requests.QueryRequest
import app.retriever.RetrieverCallback
import app.scheduler.TaskScheduler
import app.scroll.ChildBoundsCallback
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import app.smsretriever.RetrieverApi
import app.smsretriever.RetrieverClient
import app.smsretriever.RetrieverParcels
import app.smsretriever.RetrieverService
import app.supply.ResultSupplier
import app.supply.ValueSource
import coil.transform.Transformation
import coil.decode.DecodeUtils
import app.dispatch2.safeApiCall
import app.widget.HoverCallback
import app.widget.MenuItemClickHandler
import app.work.DeferredTask
import app.wrap.ResultSource
import app.wrap.WrappedResult
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Converter

/**
 * Shared implementation of many small callbacks; [kind] selects the behaviour where it differs
 * and [target] holds the object the callbacks delegate to.
 */
open class TaggedWrapper : ConfigSource, FutureCallback<Void?>, TaggedMarker, ValueProvider,
    Converter<ResponseBody, Any?>, CallbackToFutureAdapter.Resolver<Any?>, ResultSupplier, ChipGroup.OnCheckedStateChangeListener,
    ProfileInstaller.DiagnosticsCallback, ListUpdateCallback, ChildBoundsCallback, HoverCallback, MenuCallback,
    MenuItemClickHandler, RemoteCall<Any, Any> {

    /**
     * Fixed at construction. onSuccess and onFailure test it for 3 and accept tests it for 16 and
     * 17; other values take the default branches. The constructors themselves set 0, 6, 8, 10, 22
     * and 29.
     */
    @JvmField
    val kind: Int

    /**
     * Each accessor casts this without checking it, so a mismatched type fails with
     * ClassCastException at the call rather than at construction.
     */
    @JvmField
    var target: Any? = null

    // ===== SINGLETON =====
    companion object {
        /**
         * Holds the one instance created by getInstance and stays null until the first call.
         */
        @JvmField
        var sInstance: TaggedWrapper? = null

        /**
         * Locks both the companion and the class object, then creates the instance once from the
         * application context, so a short-lived context passed in is not retained. Later calls
         * ignore their context and return the same object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedWrapper {
            val appContext = context.applicationContext

            synchronized(TaggedWrapper::class.java) {
                if (sInstance == null) {
                    sInstance = TaggedWrapper(appContext)
                }
                return sInstance!!
            }
        }

        /**
         * Turns a memory-cache hit into a SuccessResult. The cached bitmap becomes a drawable
         * using the request context's resources, and the source is MEMORY_CACHE. The disk key and
         * sampled flag are read back from the value's extras, defaulting to null and false when
         * absent or of another type. The placeholder flag is true only when a chain is given and
         * reports its placeholder as cached.
         */
        @JvmStatic
        fun buildSuccessResult(
            chain: JobTargetPair?,
            request: ImageRequest,
            key: MemoryCache.Key,
            value: MemoryCache.Value
        ): SuccessResult {

            val drawable = BitmapDrawable(request.context.resources, value.bitmap)
            val source = DataSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val supportedConfigs = BitmapConfigs.all
            val isPlaceholderCached = chain != null && chain.isPlaceholderCached

            return SuccessResult(
                drawable,
                request,
                source,
                key,
                diskCacheKey,
                isSampled,
                isPlaceholderCached
            )
        }

        /**
         * Expects target to be the list built by the List<DrawerLocker> constructor. Lockers of
         * classes A and B give "A | B", and an empty list gives an empty string.
         */
        @JvmStatic
        fun joinClassNames(wrapper: TaggedWrapper): String {
            val names = ArrayList<String>()
            for (item in wrapper.target as ArrayList<*>) {
                val name = (item as DrawerLocker).javaClass.simpleName
                names.add(name)
            }
            val s = names.joinToString(" | ")
            return s
        }
    }

    /**
     * Leaves target null, so no method that casts target may be called until target is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The first argument is not stored.
     */
    constructor(unused: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds the kind-0 instance used by getInstance, with the client config as target, refreshed
     * before any read. If a default sign-in account name is stored, the options JSON stored under
     * the key derived from it is parsed. The parsed result is discarded and a JSONException is
     * swallowed, so a malformed entry does not stop construction.
     */
    constructor(context: Context) {
        kind = 0
        val config = ClientConfig.from(context)
        this.target = config

        config.refresh()
        val acct = config.readValue("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(acct)) {
            val name = ClientConfig.keyFor("googleSignInOptions", acct)
            val json = config.readValue(name)
            if (json != null) {
                try {
                    GoogleSignInOptions.zab(json)
                } catch (ignored: JSONException) {
                }
            }
        }
    }

    /**
     * A kind-7 wrapper exposes the holder's instance through provideValue. Two module factories
     * and a handler task provider are built on it and then combined into a handler task holder,
     * whose adapter becomes target. Every stage passes through CachingProviders.of, and later
     * stages take earlier ones as inputs, so the construction order follows those dependencies.
     */
    constructor(holder: InstanceHolder?) {
        kind = 8
        val instanceProvider = TaggedWrapper(7, holder)
        val first = CachingProviders.of(ModuleFactory(instanceProvider, 1))
        val second = CachingProviders.of(HandlerTaskProvider(instanceProvider, 13, first))
        val third = CachingProviders.of(ModuleFactory(instanceProvider, 0))
        val fourth = CachingProviders.of(HandlerTaskHolder(second, third, instanceProvider, 5))
        target = CachingProviders.of(MultiTypeAdapter(7, fourth))
    }

    constructor(accountRepository: AccountApi) {
        kind = 29
        target = accountRepository
    }

    /**
     * Only the runner is kept and the second argument is not stored. findCachedResult and
     * buildCacheKey expect this kind-10 instance.
     */
    constructor(obj1: ImageRequestRunner?, obj2: HandlerTaskHolder?) {
        kind = 10
        target = obj1
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect hasInstanceOf,
     * findByClass or joinClassNames.
     */
    constructor(whitelist: List<DrawerLocker>) {
        kind = 6
        target = ArrayList(whitelist)
    }

    /**
     * Kind 22 holds a connection pool core built on the shared task scheduler.
     */
    constructor() {
        kind = 22
        target = ConnectionPoolCore(TaskScheduler.shared)
    }

    private fun ignoreError(error: Throwable) {
    }

    /**
     * Used by the kind-7 wrapper built in the InstanceHolder constructor; reads the holder's
     * instance afresh on each call.
     */
    override fun provideValue(): Any? {
        return (target as InstanceHolder).instance
    }

    /**
     * Links a future adapter's completer to the chained future in target. The precondition throws
     * IllegalStateException if a completer was already attached, so each ChainedFuture can be
     * resolved through at most one such call. The returned string becomes the adapter's debug
     * label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val future = target as ChainedFuture
        Preconditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        return "FutureChain[$future]"
    }

    /**
     * Kind 3 ignores success. Every other kind runs target as a DeferredTask, so those kinds must
     * hold one.
     */
    override fun onSuccess(result: Void?) {
        when (kind) {
            3 -> {
            }
            else -> {
                (target as DeferredTask).run()
            }
        }
    }

    /**
     * Only kind 3 reacts to failure, by closing its ClosableFrame; other kinds drop the error.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            3 -> (target as ClosableFrame).close()
            else -> {
            }
        }
    }

    override fun onRemoved(fromPosition: Int, toPosition: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeRemoved(fromPosition, toPosition)
    }

    /**
     * Forwards an insertion to the adapter in target. positionStart 4 with itemCount 2 notifies
     * positions 4 and 5.
     */
    override fun onInserted(positionStart: Int, itemCount: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeInserted(positionStart, itemCount)
    }

    /**
     * Moves arrive one item at a time, which matches the single-item notifyItemMoved.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Cancels only the pending open that scheduleMenuOpen posted with this menu as token, leaving
     * callbacks for other menus in place.
     */
    override fun onHoverExit(menu: MenuModel?, item: MenuItem?) {
        (target as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Cancels every pending hover callback, then finds the shown menu whose model is the given
     * menu. It posts an open 200 ms later carrying the next shown menu, or null when that menu is
     * the last. If the menu is not shown, nothing is posted. Example: with shown menus [A, B, C]
     * and menu B, index 1 is found, becomes 2, and C is passed.
     */
    override fun scheduleMenuOpen(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadingPopup
        val handler = popup.hoverHandler
        // A null token removes all callbacks and messages, whatever token they were posted with.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val count = shownMenus.size

        var index = 0
        while (true) {
            // Running past the end without a match marks the menu as not found with -1.
            if (index >= count) {
                index = -1
                break
            }
            // Compares by identity, so an equal but distinct menu model does not match.
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }

        if (index == -1) return

        index++
        val nextMenu = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null

        // Opens the next submenu after a short hover delay; the menu is the token for cancelling.
        handler.postAtTime(
            HoverRunnable(this, nextMenu, item, menu, 0),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Unlike findByClass, this also matches subtypes: an item matches when its runtime class is
     * assignable to cls, so passing a supertype finds any implementation. An empty list returns
     * false.
     */
    fun hasInstanceOf(cls: Class<*>): Boolean {
        val list = target as ArrayList<*>
        val size = list.size
        var index = 0
        while (index < size) {
            val item = list[index]
            index++
            if (cls.isAssignableFrom((item as DrawerLocker).javaClass)) {
                return true
            }
        }
        return false
    }

    /**
     * Logs the same fixed message for every diagnostic code and ignores data.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns a cached value for the key only when the request allows cache reads and the value
     * suits the requested size and scale. The strong cache is tried first. On a miss, the weak
     * entries for the key are scanned under the weak cache's lock for the first whose bitmap is
     * still reachable. A hit is still rejected if its bitmap config is not allowed for the request
     * or the size check fails, and any rejection returns null.
     */
    fun findCachedResult(
        request: ImageRequest,
        key: MemoryCache.Key,
        size: Size,
        scale: Scale
    ): MemoryCache.Value? {
        if (request.memoryCachePolicy.readEnabled) {
            // A null store means no memory cache is configured, which counts as a miss.
            val store = (target as ImageRequestRunner).memoryCache.value as MemoryCacheStore?
            var cached: MemoryCache.Value?
            if (store != null) {
                cached = store.strongCache.lookup(key)
                if (cached == null) {
                    val weakCache: WeakEntryCache = store.weakCache
                    synchronized(weakCache) {
                        // Each key maps to a list of weak entries, and entries whose bitmap has
                        // been collected are skipped.
                        val entries = (weakCache.entries as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        cached = null
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as WeakCacheEntry
                                val bitmap = entry.bitmap.get() as Bitmap?
                                val candidate = if (bitmap != null) {
                                    MemoryCache.Value(bitmap, entry.extras)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    cached = candidate
                                    break
                                }
                            }
                            // Periodically drop entries whose bitmaps were collected.
                            if (weakCache.operationCount++ >= 10) {
                                // The counter is compared before it is incremented, and only when
                                // the key has entries. Counting from zero, the first cleanup
                                // therefore happens on the eleventh such lookup.
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            } else {
                cached = null
            }
            val result = cached
            if (result != null) {
                val bitmap = result.bitmap
                val config = bitmap.config
                val valid: Boolean
                // A bitmap with no config is checked as ARGB_8888.
                if (HandlerTaskHolder.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)) {
                    val isSampled = result.extras["coil#is_sampled"] as? Boolean ?: false
                    // For an original-size request only an unsampled bitmap is valid, because a
                    // sampled one was decoded smaller than its source.
                    if (size == Size.ORIGINAL) {
                        valid = !isSampled
                    } else {
                        // When the key records a transformation size, the stored string must equal
                        // the requested size exactly, because transformed output depends on the
                        // size it was made for.
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            valid = transformationSize == size.toString()
                        } else {
                            valid = run sizeCheck@{
                                val width = bitmap.width
                                val height = bitmap.height
                                val widthDimension = size.width
                                // Non-pixel dimensions become Int.MAX_VALUE, which the exact-size
                                // branch treats as unconstrained.
                                val targetWidth = if (widthDimension is Dimension.Pixels) {
                                    widthDimension.px
                                } else {
                                    Int.MAX_VALUE
                                }
                                val heightDimension = size.height
                                val targetHeight = if (heightDimension is Dimension.Pixels) {
                                    heightDimension.px
                                } else {
                                    Int.MAX_VALUE
                                }
                                // This is the factor that fits the bitmap to the target under the
                                // given scale; a value above 1.0 would mean upscaling.
                                val multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
                                val allowInexact = RequestSizing.allowsInexactSize(request)
                                if (allowInexact) {
                                    // With inexact sizes allowed, the bitmap is accepted when,
                                    // scaled down but never up by the multiplier, one side lands
                                    // within one pixel of its target. Example: a 200x100 bitmap
                                    // with a 100x100 target and FIT gives multiplier 0.5, and 0.5
                                    // × 200 = 100 matches the width, so the bitmap is valid.
                                    val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                    if (Math.abs(targetWidth - clamped * width) <= 1.0 ||
                                        Math.abs(targetHeight - clamped * height) <= 1.0
                                    ) {
                                        return@sizeCheck true
                                    }
                                } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE ||
                                        Math.abs(targetWidth - width) <= 1) &&
                                    (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE ||
                                        Math.abs(targetHeight - height) <= 1)
                                ) {
                                    // Exact sizes: each side must be within one pixel of its
                                    // target or be unconstrained, meaning Int.MIN_VALUE or
                                    // Int.MAX_VALUE.
                                    return@sizeCheck true
                                }
                                // Fallback when neither close match applied. The value is valid
                                // only if the multiplier is 1.0 or inexact sizes are allowed, and
                                // a sampled bitmap must also not need upscaling, that is, a
                                // multiplier above 1.0.
                                !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                            }
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Returns the request's explicit memory cache key when one is set. Otherwise it asks, in
     * registration order, each keyer whose data class is assignable from the data's class, and
     * takes the first non-null key. No key gives null, so the result is not memory-cached.
     * Transformations add extras, so the same data with different transformations or sizes gets
     * different keys.
     */
    fun buildCacheKey(request: ImageRequest, data: Any, options: Options, listener: EventListener): MemoryCache.Key? {
        val cacheKey = request.memoryCacheKey
        val transformations = request.transformations
        if (cacheKey != null) {
            return cacheKey
        }
        val keyers = (target as ImageRequestRunner).components.keyers
        val count = keyers.size
        var key: String? = null
        for (index in 0 until count) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as Keyer<*>
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                @Suppress("UNCHECKED_CAST")
                key = (keyer as Keyer<Any>).key(data, options)
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        val parameterEntries = request.parameters.entryMap
        val extras: Map<String, String>
        if (parameterEntries.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameterEntries.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        // Without transformations or extras, the key is just the keyer's string.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryCache.Key(key)
        }
        val mutableExtras = extras.toMutableMap()
        // One extra per transformation index holds that transformation's cache key; two
        // transformations give coil#transformation_0, coil#transformation_1 and the size extra.
        if (transformations.isNotEmpty()) {
            val transformationCount = transformations.size
            for (index in 0 until transformationCount) {
                val transformation = transformations[index] as Transformation
                mutableExtras["coil#transformation_$index"] = transformation.cacheKey
            }
            // Records the size so that findCachedResult can demand an exact size match for
            // transformed results.
            mutableExtras["coil#transformation_size"] = options.size.toString()
        }
        return MemoryCache.Key(key, mutableExtras)
    }

    /**
     * Clears every stored preference of the client config in target while holding both this
     * object's monitor and the config's lock. The finally block releases the lock even if clearing
     * throws. apply() makes the clear visible in memory at once but writes it to disk
     * asynchronously.
     */
    @Synchronized
    fun clearStore() {
        val config = target as ClientConfig
        val lock = config.lock
        lock.lock()
        try {
            config.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Performs the remote call for a task-based API. Kinds 16 and 17 send the request held in
     * target together with a binder callback built around the task source, as one-way transactions
     * with codes 2 and 3. Any other kind sends a retriever request directly through the service's
     * remote binder. accept returns nothing; any result comes back through the callback binder.
     */
    override fun accept(client: Any, source: Any) {
        when (kind) {
            16 -> {
                val callClient = client as CallClient
                val taskSource = source as TaskCompletionSource<*>
                val callback = TaskCallbackBinder(taskSource, 0)
                val service = callClient.q() as CallService
                val request = target as CallRequest
                val parcel = service.obtainData()
                val marker = ParcelHelper.marker
                // The receiving side reads in the order written, so the callback binder has to
                // precede the request parcelable.
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeParcelable(parcel, request)
                service.transactOneWay(parcel, 2)
            }
            17 -> {
                val queryClient = client as QueryClient
                val taskSource = source as TaskCompletionSource<*>
                val callback = TaskCallbackBinder(taskSource, 2)
                val service = queryClient.q() as QueryService
                val request = target as QueryRequest
                val parcel = service.obtainData()
                val marker = ParcelHelper.marker
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeParcelable(parcel, request)
                service.transactOneWay(parcel, 3)
            }
            else -> {
                val taskSource = source as TaskCompletionSource<*>
                val service = (client as RetrieverClient).q() as RetrieverService
                val callback = RetrieverCallback(target as RetrieverApi, taskSource)
                val data = Parcel.obtain()
                // The interface token must match the descriptor the remote service enforces, or
                // the call is rejected. A null string and the callback binder follow as the
                // arguments.
                data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
                data.writeString(null)
                val marker = RetrieverParcels.marker
                data.writeStrongBinder(callback)
                val reply = Parcel.obtain()
                try {
                    // Transaction code 2 with flags 0 blocks until the reply arrives.
                    // readException rethrows any exception the remote side wrote, and both parcels
                    // are recycled either way.
                    service.remote.transact(2, data, reply, 0)
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
        }
    }

    /**
     * Maps the install result code to its name for logging; unlisted codes such as 9 log an empty
     * message. Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must be a
     * Throwable or null for them. In every case the code is then recorded on the receiver in
     * target.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        var message = ""
        when (code) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun notifyMenuChanged(menu: MenuModel?) {
        val callback = (target as ActionMenuView).k0
        if (callback != null) {
            callback.notifyMenuChanged(menu)
        }
    }

    override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeChanged(positionStart, itemCount, null)
    }

    /**
     * Expects the value read from the action menu view to be null or a TaggedWrapper whose target
     * is a Toolbar. Returns true at the first provider entry that handles the item and false
     * otherwise. Iterating the copy-on-write list walks a snapshot, so concurrent changes do not
     * throw.
     */
    override fun hasEnabledAction(menu: MenuModel?, item: MenuItem?): Boolean {
        val listener = (target as ActionMenuView).p0
        if (listener != null) {
            val toolbar = (listener as TaggedWrapper).target as Toolbar
            for (entry in toolbar.w0.P as CopyOnWriteArrayList<MenuProviderEntry>) {
                if (entry.provider.handleItemSelected()) {
                    return true
                }
            }
        }
        return false
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val chipGroup = target as ChipGroup
        if (chipGroup.U.d) {
            chipGroup.checkedChipId
            throw NullPointerException()
        }
    }

    override fun getChildAt(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    override fun getCount(): Int {
        val m = target as RecyclerView.LayoutManager
        val topPadding = m.paddingTop
        return topPadding
    }

    /**
     * The decorated bottom plus the bottom margin is the lowest edge the child occupies; a
     * decorated bottom of 120 with margin 8 returns 128.
     */
    override fun getBottomInset(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    override fun getOwner(): CameraConfig {
        return target as CameraConfig
    }

    override fun getTopInset(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Mirrors getBottomInset by subtracting the top margin; a decorated top of 40 with margin
        // 8 returns 32.
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    override fun getAvailableWidth(): Int {
        val m = target as RecyclerView.LayoutManager
        val available = m.height - m.paddingBottom
        return available
    }

    /**
     * Reads one JSON value from the body with the type adapter in target and requires the document
     * to end there; trailing content throws JsonIOException. The body is closed in finally whether
     * parsing succeeds or fails, so a body cannot be read again after conversion.
     */
    override fun convert(value: ResponseBody): Any? {
        var reader = value.reader
        // The reader is cached on the body and built from the content type's charset. It falls
        // back to UTF-8 when the type is absent or names no charset.
        if (reader == null) {
            val source = value.source()
            val contentType = value.contentType()
            var charset: Charset? = null
            if (contentType != null) {
                charset = contentType.charset(Charsets.UTF_8)
            }
            if (charset == null) {
                charset = Charsets.UTF_8
            }
            reader = BomReader(source, charset)
            value.reader = reader
        }
        val jsonReader = JsonReader(reader)
        jsonReader.setMode(2)
        val result: Any?
        try {
            result = (target as TypeAdapter<*>).read(jsonReader)
            // END_DOCUMENT marks the end of the document.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            value.close()
        }
        return result
    }

    /**
     * Asks the value source in target for a new value on each call and wraps it; the produced
     * value must be a ResultSource.
     */
    override fun wrapResult(): Any {
        val produced = (target as ValueSource).produce()
        return WrappedResult(produced as ResultSource)
    }

    suspend fun fetchAccountData(user: String): Any? {
        // Requires the kind-29 constructor, since target must be an AccountApi.
        val repository = target as AccountApi
        return safeApiCall(ConsoleSuspendCall(repository, user, null, 2), true)
    }

    suspend fun fetchByKey(user: String, enabled: Boolean): Any? {
        // Unlike fetchAccountData, this also passes a ResponseMapper to safeApiCall.
        val repository = target as AccountApi
        return safeApiCall(ToggleEnabled(repository, user, enabled, null, 0), true, ResponseMapper(4))
    }

    /** The account API this wrapper was built around (kind 29). */
    val api: Any?
        get() = target

    /**
     * Restarts the WhatsApp session of the account: the server drops the live connection and
     * opens a new one.
     */
    suspend fun restart(accountId: String): app.ui.base.Result<com.peltato.console.model.response.OkResponse> {
        val repository = target as AccountApi
        // The request is handed over as a lambda, so it runs only when safeApiCall invokes it. An
        // empty parameter map is sent with it.
        return safeApiCall({ repository.api.reconnectAccount(accountId, 1, emptyMap()) }, true)
    }

    /**
     * Loads the webhook and the command sink of the account. Each one that fails to load is left
     * null, and failed is set when either load failed.
     */
    suspend fun loadSinks(accountId: String): app.account2.SinksState {
        val repository = target as AccountApi
        // The two loads run one after the other, not concurrently, and a failed first load does
        // not stop the second.
        val webhook = safeApiCall({ repository.api.getAccountWebhook(accountId) }, true)
        val command = safeApiCall({ repository.api.getAccountCommand(accountId) }, true)
        val webhookConfig = if (webhook is app.ui.base.Success) webhook.value else null
        val commandConfig = if (command is app.ui.base.Success) command.value else null
        // Example: a Success webhook and a failed command give the webhook config, a null command
        // config and failed true.
        val failed = webhook !is app.ui.base.Success || command !is app.ui.base.Success
        return app.account2.SinksState(webhookConfig, commandConfig, true, failed)
    }

    /**
     * Emits the account every few seconds while collected, so a caller sees its status change
     * during linking or reconnecting. A failed poll emits nothing and the next one follows.
     */
    fun watchAccount(accountId: String): kotlinx.coroutines.flow.Flow<com.peltato.console.model.response.WaAccount> =
        kotlinx.coroutines.flow.flow {
            val repository = target as AccountApi
            // Loops until the collector cancels, which is observed at delay. Each poll waits 3000
            // ms after the previous one finishes, so the interval is the request time plus three
            // seconds.
            while (true) {
                val result = safeApiCall({ repository.api.getAccount(accountId) }, true)
                if (result is app.ui.base.Success) {
                    emit(result.value)
                }
                kotlinx.coroutines.delay(3000L)
            }
        }

    /**
     * Matches only the exact runtime class, so a subclass of cls is not found. Returns the first
     * match in list order, or null.
     */
    fun findByClass(cls: Class<*>): DrawerLocker? {
        val list = target as ArrayList<*>
        val size = list.size
        var index = 0
        while (index < size) {
            val item = list[index]
            index++
            val locker = item as DrawerLocker
            if (locker.javaClass == cls) {
                return locker
            }
        }
        return null
    }
}
