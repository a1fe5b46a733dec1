package app.ui.base;

/**
 * State of something a screen loads: {@link LoadingState} while the request runs, then
 * {@link LoadedState} with the value.
 */
public abstract sealed class LoadState permits LoadingState, LoadedState {
}
