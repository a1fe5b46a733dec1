package app.pool

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.api.TlsFailureInterceptor
import app.data.support.AppRepository
import app.data.support.PrefKeys
import app.di.LazyHolder
import app.network.NetworkMonitor
import app.network.NetworkStateCallback
import coil.request.ImageRequest
import coil.target.ViewTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Several small holders merged into one class; each constructor fills only the members of its
 * own use, and reading a member of another use throws UninitializedPropertyAccessException.
 *
 * - (repository): the app-lock settings, [connected] = lock enabled, [count] = auto-lock minutes.
 * - (monitor, tls, rootCheck): the connectivity helper, [enabled] / [stateHolder] = the default
 *   network has internet, [count] = networks currently available, [connected] = at least one
 *   network is available and the last request did not fail TLS peer verification.
 * - (first, second, source, kind): a provider chain link that keeps its inputs.
 * - [handler] / [task]: a Handler and the runnable posted on it, removed by TaskRunnable kind 2.
 */
class HandlerTaskHolder {
    /** A boolean state of this holder (see the class comment for what each use puts here). */
    lateinit var connected: Flow<Boolean>

    /** An int state of this holder (see the class comment for what each use puts here). */
    lateinit var count: Flow<Int>

    /** Whether the default network has internet access. */
    lateinit var enabled: StateFlow<Boolean>

    /** The same state as [enabled], under the name the ticket form reads (a public field for Java). */
    lateinit var stateHolder: StateFlow<Boolean>

    /** Whether the last request failed TLS peer verification (the connectivity helper's use). */
    lateinit var tlsFailed: StateFlow<Boolean>

    /** Handler on which [task] is posted. */
    @JvmField
    var handler: Any? = null

    /** The runnable posted on [handler]. */
    @JvmField
    var task: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var kind: Int = 0

    /** Networks reported available by the callback registered by the connectivity helper. */
    private val networks = LinkedHashSet<Network>()
    private var networkCount: MutableStateFlow<Int>? = null

    /** App-lock settings read from the preference store. */
    constructor(repository: AppRepository) {
        // The lock is off until it has been switched on, and the auto-lock delay defaults to five
        // minutes, the same defaults the login view model starts its states with.
        connected = repository.database.data
            .map { prefs -> prefs.asMap()[PrefKeys.appLockKey] as? Boolean ?: false }
            .distinctUntilChanged()
        count = repository.database.data
            .map { prefs -> (prefs.asMap()[PrefKeys.autoLockMinutesKey] as? Number)?.toInt() ?: 5 }
            .distinctUntilChanged()
    }

    /** Connectivity helper over the default-network monitor and the TLS failure flag. */
    constructor(monitor: NetworkMonitor, tls: TlsFailureInterceptor, rootCheck: LazyHolder) {
        @Suppress("UNCHECKED_CAST")
        val online = monitor.networkFlow as StateFlow<Boolean>
        enabled = online
        stateHolder = online
        val available = MutableStateFlow(0)
        networkCount = available
        count = available.asStateFlow()
        @Suppress("UNCHECKED_CAST")
        val tlsFailed = tls.tlsStateFlow as StateFlow<Boolean>
        this.tlsFailed = tlsFailed
        connected = combine(available, tlsFailed) { n, failed -> n > 0 && !failed }
            .distinctUntilChanged()
        // Every network with internet capability is tracked, not only the default one; the
        // callback forwards each available or lost network to onNetworkChanged. A failed
        // registration leaves the count at zero.
        try {
            monitor.connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                NetworkStateCallback(1, this)
            )
        } catch (_: Throwable) {
        }
    }

    /** A provider chain link: keeps its two upstream providers, the instance source and its kind. */
    constructor(first: Any?, second: Any?, source: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.source = source
        this.kind = kind
    }

    companion object {
        /**
         * Records that [network] became available or was lost and publishes the new number of
         * available networks.
         */
        @JvmStatic
        fun onNetworkChanged(holder: HandlerTaskHolder, network: Network, available: Boolean) {
            synchronized(holder.networks) {
                if (available) holder.networks.add(network) else holder.networks.remove(network)
                holder.networkCount?.value = holder.networks.size
            }
        }

        /**
         * Whether a bitmap of [config] may serve [request]. Software configs always may; a hardware
         * bitmap needs a request that allows hardware bitmaps and, for a view target, a view that
         * is hardware accelerated once attached.
         */
        @JvmStatic
        fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            val isHardware = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
            if (!isHardware) return true
            if (!request.allowHardware) return false
            val target = request.target
            if (target is ViewTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
            }
            return true
        }
    }
}
