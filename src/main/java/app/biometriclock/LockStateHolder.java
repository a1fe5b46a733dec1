package app.biometriclock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.support.AppRepository;

import app.data.support.FlowMapper;

import app.data.support.WrappedFlow;

import app.dispatch2.ResultUtils;

import app.ui.bridge.ChannelsKt;

import app.ui.bridge.MutableStateFlow;

import app.ui.bridge.StateFlow;

import context.CoroutineContext;

import launch.CoroutineBuilders;

import launch.Job;

import launch.StampStore;

import scheduling.CoroutineScope;

import scheduling.Dispatchers;

/**
 * Holds observe result of biometric lock state.
 */
public final class LockStateHolder {

    @NonNull
    public final CoroutineScope scope;

    /**
     * Starts as false before any value is written.
     */
    public final MutableStateFlow mutableLockState = ChannelsKt.mutableStateFlowOf(false);

    /**
     * Read-only view for callers; only mutableLockState accepts writes.
     */
    @NonNull
    public final StateFlow lockState = new StateFlow(mutableLockState);

    @Nullable
    public StateFlow pendingState;

    public boolean lockRequested;

    @Nullable
    public Long lastActiveMillis;

    public final WrappedFlow settings;

    public LockStateHolder(@NonNull AppRepository preferencesHelper) {
        // A supervisor job keeps a failing child from cancelling the whole scope.
        Job job = CoroutineBuilders.supervisorJob();
        CoroutineContext defaultContext = StampStore.defaultContext;
        // Work starts on the main thread without being re-dispatched when already there.
        scope = CoroutineBuilders.createScope(ResultUtils.plus(
            job,
            Dispatchers.main.immediate));

        // Flow order must stay enabled, signedIn, minutes to match LockSettingsFactory.invoke.
        settings = ChannelsKt.combine(
            preferencesHelper.itemsByType,
            new FlowMapper(preferencesHelper.itemsByDate, 18),
            preferencesHelper.filteredItems,
            LockSettingsFactory.INSTANCE);
    }
}
