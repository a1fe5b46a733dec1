package app.api;

import flow.MutableState;
import flow.ReadOnlyState;
import flow.States;

import http.HttpInterceptor;
import http.HttpResponse;

import interception.InterceptorChain;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Publishes whether the last request failed TLS peer verification; tlsStateFlow is a read-only
 * view of tlsState.
 */
public final class TlsFailureInterceptor implements HttpInterceptor {
    public final boolean reportTlsFailures;
    public final MutableState tlsState;
    public final ReadOnlyState tlsStateFlow;

    /**
     * With reportTlsFailures false the state never becomes true, though successful calls still
     * write false.
     */
    public TlsFailureInterceptor(boolean reportTlsFailures) {
        this.reportTlsFailures = reportTlsFailures;
        MutableState state = States.create(Boolean.FALSE);
        this.tlsState = state;
        this.tlsStateFlow = new ReadOnlyState(state);
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpResponse response;
        try {
            response = chain.proceed(chain.request);
        } catch (Exception e) {
            // proceed() throws SSLPeerUnverifiedException without declaring it
            if (e instanceof SSLPeerUnverifiedException && this.reportTlsFailures) {
                Boolean boolTrue = Boolean.TRUE;
                this.tlsState.update(null, boolTrue);
            }
            // Every exception propagates; failures other than peer verification leave the state
            // unchanged.
            throw e;
        }
        Boolean boolFalse = Boolean.FALSE;
        // Any response that comes back clears the flag.
        this.tlsState.update(null, boolFalse);
        return response;
    }
}
