package com.peltato.console.presentation;

import ac.NoWhenBranchMatchedException;

import ac.BuildersKt;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.chat.SuspendTask;

import app.data.support.AppRepository;

import app.ui.bridge.j0_2;
import app.ui.bridge.p0_2;

import app.chat2.ListHolder;

import fc.c_2;

import h.AppCompatDelegate;

import java.util.List;

import ma.ApplicationComponentManager;

import app.di.ComponentFactory;

import oa.b_2;

import app.avatar.AppComponent;
import app.avatar.AppGraph2;

import app.net.HttpClient;

import rb.Intrinsics;

import app.biometriclock.LockSettings;
import app.biometriclock.LockStateHolder;
import app.biometriclock.LockStateLoader;

import app.chat.realtime.ForegroundObserver;

import app.ui.base.ThemeMode;

import app.imageloader.EventSettings;

/**
 * Application entry point. It pulls its dependencies from the component manager, applies the
 * stored theme and sets up the app lock state once per process.
 */
public final class PeltaToApplication extends Application implements EventSettings, b_2 {
    public AppRepository preferences;
    public LockStateHolder appLockManager;
    public final ApplicationComponentManager componentManager;
    public boolean injected = false;
    public HttpClient baseClient;
    
    public PeltaToApplication() {
        super();
        componentManager = new ApplicationComponentManager(new ComponentFactory(this));
    }
    
    /**
     * The injected flag makes the graph be read once only. super.onCreate() runs here on every
     * call, so onCreate must not call it again.
     */
    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            AppGraph2 injector = (AppGraph2) (AppComponent) this.componentManager.generatedComponent();
            this.preferences = (AppRepository) injector.preferencesHelper.get();
            this.appLockManager = (LockStateHolder) injector.settingsStore.get();
            this.baseClient = injector.baseClient;
        }
        
        super.onCreate();
    }
    
    
    @Override
    public final Object generatedComponent() {
        return (this.componentManager.generatedComponent());
    }
    
    
    @Override
    public final void onCreate() {
        this.injectDependencies();
        // The default night mode is set before any activity is created. Ordinals map 0 to light, 1
        // to dark and 2 to follow-system, and any added ThemeMode constant makes this throw.
        ThemeMode preferenceThemeMode = (ThemeMode) BuildersKt.t(new SuspendTask(5, null, this));
        Intrinsics.e(preferenceThemeMode, "<this>");
        int nightMode;
        switch (preferenceThemeMode.ordinal()) {
            case 0:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 1:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case 2:
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        
        AppCompatDelegate.setDefaultNightMode(nightMode);
        
        LockStateHolder lockState = this.appLockManager;
        // appLockManager is filled only by injectDependencies above, so this fails if that step is
        // skipped.
        if (lockState == null) { Intrinsics.j("appLockManager"); throw null; }
        
        
        c_2 lockScope = lockState.scope;
        // lockRequested makes the lock setup below run at most once for this holder.
        if (lockState.lockRequested) { return; }
        
        lockState.lockRequested = true;
        LockSettings lockSetting = (LockSettings) BuildersKt.t(new LockStateLoader(lockState, null, 1));
        lockState.pendingState = j0_2.n(lockState.unlockedState, lockScope, lockSetting);
        
        p0_2 mutableStateFlow = lockState.mutableLockState;
        List visible = ListHolder.items;
        boolean lockEnabled = lockSetting.enabled;
        boolean lockSignedIn = lockSetting.signedIn;
        // The lock is shown only when it is both enabled and signed in. Either flag false leaves
        // it hidden.
        boolean isVisible = lockEnabled && lockSignedIn;
        mutableStateFlow.getClass();
        mutableStateFlow.j(null, isVisible);
        
        ProcessLifecycleOwner.V.S.a(
                new ForegroundObserver(
                        1,
                        lockState
                ));
        
        // The initial lock settings were loaded synchronously above, and this further
        // LockStateLoader task then runs in the holder's scope.
        BuildersKt.p(lockScope, null, new LockStateLoader(lockState, null, 0), 3);
    }
    
}
