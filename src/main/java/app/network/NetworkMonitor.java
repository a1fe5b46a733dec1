/*
 * Keeps a Boolean StateFlow, networkFlow, that tracks whether the default network reports
 * capability 12. The constructor computes the starting value from the active network. It then
 * registers a NetworkStateCallback of type 0, which writes later changes into networkState.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;

    public final MutableStateFlow networkState;

    public final StateFlow networkFlow;

    public NetworkMonitor(Context context) {
        Object capabilitiesResult;
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
        // Starts true and stays true when no ConnectivityManager is available; a null active
        // network, missing capabilities or a thrown error all give false.
        boolean hasInternet = true;
        if (this.connectivityManager != null) {
            try {
                capabilitiesResult = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
            } catch (Throwable e) {
                capabilitiesResult = ResultKt.createFailure(e);
            }
            NetworkCapabilities networkCapabilities = (NetworkCapabilities) (capabilitiesResult instanceof Result.Failure ? null : capabilitiesResult);
            if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
                hasInternet = false;
            }
        }
        this.networkState = StateFlowKt.MutableStateFlow(hasInternet);
        this.networkFlow = FlowKt.asStateFlow(this.networkState);
        // If registering the callback fails, the error is dropped and the flow keeps its starting
        // value from then on.
        try {
            ConnectivityManager connectivityManager = this.connectivityManager;
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(new NetworkStateCallback(0, this));
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
