/*
 * Sets up the process at start. onCreate first pulls the repository, the lock state holder and the
 * base HTTP client from the generated component. It then blocks to read the stored theme mode and
 * applies it as the default night mode. Finally it loads the lock settings and wires up the lock
 * state flows, a process lifecycle observer and a background loader. newImageLoader gives coil a
 * loader built on the injected client when that client is set. Injection must run before the theme
 * and lock steps, since both read the injected fields.
 */
package com.peltato.console.presentation;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.chat.SuspendTask;

import app.data.support.AppRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;


import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import app.di.ComponentFactory;

import dagger.hilt.internal.GeneratedComponentManager;

import app.avatar.AppComponent;
import app.avatar.AppGraph2;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import app.biometriclock.LockSettings;
import app.biometriclock.LockStateHolder;
import app.biometriclock.LockStateLoader;

import app.chat.realtime.ForegroundObserver;

import app.ui.base.ThemeMode;

import app.imageloader.EventSettings;

public final class PeltaToApplication extends Application implements EventSettings, GeneratedComponentManager {
    public AppRepository preferences;
    public LockStateHolder appLockManager;
    /**
     * Built in the constructor around a factory bound to this application; generatedComponent and
     * injectDependencies both read the component from it.
     */
    public final ApplicationComponentManager componentManager;
    public boolean injected = false;
    public OkHttpClient baseClient;
    
    public PeltaToApplication() {
        super();
        componentManager = new ApplicationComponentManager(new ComponentFactory(this));
    }
    
    /**
     * The injected flag lets the fields be filled only once, but Application.onCreate is called on
     * every pass; onCreate relies on this call rather than calling super itself.
     */
    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // The repository and the lock holder come from providers through get(), while the
            // client is read as a plain field of the component.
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
    
    
    /**
     * The app-wide image loader coil asks for on its first use: it loads through the app's own
     * OkHttpClient once injection has set it (so media requests share its interceptors), else
     * through coil's default client.
     */
    @Override
    public final coil.ImageLoader newImageLoader() {
        coil.ImageLoader.Builder builder = new coil.ImageLoader.Builder(this);
        if (this.baseClient != null) {
            builder.okHttpClient(this.baseClient);
        }
        return builder.build();
    }

    @Override
    public final void onCreate() {
        this.injectDependencies();
        // Blocks the calling thread until ThemeModeLoader has read the stored mode from the
        // injected preferences, so the night mode is known before onCreate goes on.
        ThemeMode preferenceThemeMode = (ThemeMode) app.coroutines.Blocking.runBlocking(EmptyCoroutineContext.INSTANCE, new app.ui.base.ThemeModeLoader(this.preferences));
        Intrinsics.checkNotNullParameter(preferenceThemeMode, "<this>");
        int nightMode;
        // Ordinals map 0 to light, 1 to dark and 2 to following the system; e.g. a stored mode
        // with ordinal 1 gives MODE_NIGHT_YES, and any other ordinal throws.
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
        if (lockState == null) { Intrinsics.throwUninitializedPropertyAccessException("appLockManager"); throw null; }
        
        
        CoroutineScope lockScope = lockState.scope;
        // lockRequested makes the lock setup below run at most once per holder; a repeat call
        // still sets the night mode but stops here.
        if (lockState.lockRequested) { return; }
        
        lockState.lockRequested = true;
        LockSettings lockSetting = (LockSettings) app.coroutines.Blocking.runBlocking(EmptyCoroutineContext.INSTANCE, new LockStateLoader(lockState, null, 1));
        // pendingState mirrors unlockedState in the lock scope, started eagerly and seeded with
        // the settings just read so it has a value at once.
        lockState.pendingState = FlowKt.stateIn(lockState.unlockedState, lockScope, SharingStarted.Companion.getEagerly(), lockSetting);
        
        MutableStateFlow mutableStateFlow = lockState.mutableLockState;
        boolean lockEnabled = lockSetting.enabled;
        boolean lockSignedIn = lockSetting.signedIn;
        // The lock state starts on only when the lock is enabled and the user is signed in; a lock
        // that is enabled while the user is signed out gives false.
        boolean isVisible = lockEnabled && lockSignedIn;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(isVisible);
        
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new ForegroundObserver(
                        1,
                        lockState
                ));
        
        // A second LockStateLoader, built with 0 instead of 1, runs without blocking in the lock
        // scope.
        BuildersKt.launch(lockScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LockStateLoader(lockState, null, 0));
    }
    
}
