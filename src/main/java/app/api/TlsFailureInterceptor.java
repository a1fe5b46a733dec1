/*
 * Watches each call for certificate-verification failures and publishes the outcome as a boolean
 * state flow. A peer-unverified TLS error sets it true when reporting is on; the next call that
 * gets a response sets it back to false.
 */
package app.api;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okhttp3.Interceptor;
import okhttp3.Response;


import javax.net.ssl.SSLPeerUnverifiedException;

public final class TlsFailureInterceptor implements Interceptor {
    public final boolean reportTlsFailures;
    public final MutableStateFlow tlsState;
    public final StateFlow tlsStateFlow;

    public TlsFailureInterceptor(boolean reportTlsFailures) {
        this.reportTlsFailures = reportTlsFailures;
        // Starts false, so observers see no failure until one occurs; tlsStateFlow is a read-only
        // view of this same flow.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.tlsState = state;
        this.tlsStateFlow = FlowKt.asStateFlow(state);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            // proceed() throws SSLPeerUnverifiedException without declaring it
            if (e instanceof SSLPeerUnverifiedException && this.reportTlsFailures) {
                Boolean boolTrue = Boolean.TRUE;
                this.tlsState.setValue(boolTrue);
            }
            // The exception is rethrown unchanged so the caller still sees the failure; any other
            // exception leaves the state as it was.
            throw e;
        }
        Boolean boolFalse = Boolean.FALSE;
        // Reset on every response, even when reporting is off.
        this.tlsState.setValue(boolFalse);
        return response;
    }
}
