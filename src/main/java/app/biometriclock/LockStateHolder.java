/*
 * Holds lock state for the app: a coroutine scope on the main dispatcher, a lock flag flow that
 * starts false, and a combined settings flow. The constructor joins three repository flows, one of
 * them passed through FlowMapper, into LockSettings values by way of LockSettingsFactory, and
 * exposes that same flow as unlockedState.
 */
package app.biometriclock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.support.AppRepository;

import app.data.support.FlowMapper;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds observe result of biometric lock state.
 */
public final class LockStateHolder {

    @NonNull
    public final CoroutineScope scope;

    /**
     * lockState is a read-only view of this flow, so it reports every value set here.
     */
    public final MutableStateFlow mutableLockState = StateFlowKt.MutableStateFlow(false);

    @NonNull
    public final StateFlow lockState = FlowKt.asStateFlow(mutableLockState);

    @Nullable
    public StateFlow pendingState;

    public boolean lockRequested;

    @Nullable
    public Long lastActiveMillis;

    public final Flow settings;

    /** The settings flow the application turns into {@link #pendingState}. */
    public final Flow unlockedState;

    public LockStateHolder(@NonNull AppRepository preferencesHelper) {
        // A SupervisorJob keeps one failing child coroutine from cancelling the others in the
        // scope.
        Job job = SupervisorKt.SupervisorJob((Job) null);
        CoroutineContext defaultContext = EmptyCoroutineContext.INSTANCE;
        scope = CoroutineScopeKt.CoroutineScope(job.plus(
            Dispatchers.getMain().getImmediate()));

        // combine emits only after each of the three flows has emitted once, then again whenever
        // any one of them emits.
        settings = FlowKt.combine(
            preferencesHelper.itemsByType,
            new FlowMapper(preferencesHelper.itemsByDate, 18),
            preferencesHelper.filteredItems,
            LockSettingsFactory.INSTANCE);
        unlockedState = settings;
    }
}
