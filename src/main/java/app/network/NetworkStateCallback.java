/*
 * Network callback with two modes chosen by type. Type 0 writes into the owning NetworkMonitor's
 * networkState flag, and any other value forwards availability changes to
 * HandlerTaskHolder.onNetworkChanged. owner must match the type (a NetworkMonitor for 0, a
 * HandlerTaskHolder otherwise), or the casts throw.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;
import app.pool.HandlerTaskHolder;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final int type;

    public final Object owner;

    public NetworkStateCallback(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                MutableStateFlow mutableStateFlow = ((NetworkMonitor) this.owner).networkState;
                Boolean bool = Boolean.TRUE;
                // Set to true as soon as a network appears; a later capabilities callback can
                // lower it to false if capability 12 is missing.
                mutableStateFlow.setValue(bool);
                break;
            default:
                HandlerTaskHolder.onNetworkChanged((HandlerTaskHolder) this.owner, network, true);
                break;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "capabilities");
                MutableStateFlow mutableStateFlow = ((NetworkMonitor) this.owner).networkState;
                // Example: capabilities without capability 12 set the flag to false even while the
                // network stays connected, and regaining it sets the flag back to true.
                Boolean hasInternet = Boolean.valueOf(networkCapabilities.hasCapability(12));
                mutableStateFlow.setValue(hasInternet);
                break;
            default:
                // Any type other than 0 ignores capability changes and reacts only to available
                // and lost.
                super.onCapabilitiesChanged(network, networkCapabilities);
                break;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                MutableStateFlow mutableStateFlow = ((NetworkMonitor) this.owner).networkState;
                Boolean bool = Boolean.FALSE;
                // Losing the default network always clears the flag, whatever the last
                // capabilities were.
                mutableStateFlow.setValue(bool);
                break;
            default:
                HandlerTaskHolder.onNetworkChanged((HandlerTaskHolder) this.owner, network, false);
                break;
        }
    }
}
