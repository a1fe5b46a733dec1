package app.chats;

import app.avatar.SendViewModel;
import app.auth.AuthRepository;
import app.biometriclock.LockSettings;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Adds no members; it only gives SendViewModel a distinct type.
 */
public final class ApiKeysViewModel2 extends SendViewModel {
    /*
     * The app-lock page and the profile page read the app's lock settings and the signed-in user
     * through their own view model under these names; the screens hand the app-wide sources in
     * (followLockSettings, followUser) and the states below follow them in this view model's scope.
     */

    /** Whether the app lock is on; off until the stored setting arrives (the store's default). */
    public final StateView lockEnabled = new StateView(Boolean.FALSE);

    /** Minutes in the background before the app locks; 5 until the stored setting arrives (the store's default). */
    public final StateView autoLockMinutes = new StateView(Integer.valueOf(5));

    /** The auto-lock minutes, under the name the lock toggle's redraw reads them by. */
    public final StateFlow lockTimeout = autoLockMinutes;

    /** The auto-lock minutes, under the name the options sheet marks the selected entry by. */
    public final StateFlow settings = autoLockMinutes;

    /** The signed-in user, null while signed out or not loaded yet. */
    public final StateView user = new StateView(null);

    /** The signed-in user, under the name the profile page renders from. */
    public final StateFlow profileState = user;

    /** The login repository whose API the About page's release check calls. */
    private final AuthRepository auth;

    /** The About page's release check (GET app-release/check). */
    private final AboutReleaseCheck releaseCheck = new AboutReleaseCheck();

    /** The About page's last release-check answer (an AppReleaseCheck), null until one arrives. */
    public final StateFlow versionFlow = releaseCheck.getRelease();

    /** Whether the About page's release check is running (its update links wait meanwhile). */
    public final StateFlow linksFlow = releaseCheck.getChecking();

    /** [auth] gives the About page's release check its API (ServiceProvider hands in the app's login repository). */
    public ApiKeysViewModel2(AuthRepository auth) {
        this.auth = auth;
    }

    /** The About page's first load: checks for a release unless an answer is there, or always with [force]. */
    public final void load(boolean force) {
        releaseCheck.load(this, auth, force);
    }

    /** "Check for updates": checks again; with [force], a check already running is restarted. */
    public final void refresh(boolean force) {
        releaseCheck.refresh(this, auth, force);
    }

    private Job lockJob;
    private Job userJob;

    /** Makes lockEnabled and autoLockMinutes follow [lockSettings] (a flow of LockSettings); later calls keep the first source. */
    public final void followLockSettings(Flow lockSettings) {
        if (lockJob != null) {
            return;
        }
        FlowCollector sink = (value, continuation) -> {
            LockSettings current = (LockSettings) value;
            lockEnabled.flow.setValue(Boolean.valueOf(current.enabled));
            autoLockMinutes.flow.setValue(Integer.valueOf(current.autoLockMinutes));
            return Unit.INSTANCE;
        };
        lockJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> lockSettings.collect(sink, (Continuation) continuation));
    }

    /** Makes user follow [signedInUser] (the shared view model's user state), starting from its current value. */
    public final void followUser(StateFlow signedInUser) {
        if (userJob != null) {
            return;
        }
        user.flow.setValue(signedInUser.getValue());
        FlowCollector sink = (value, continuation) -> {
            user.flow.setValue(value);
            return Unit.INSTANCE;
        };
        userJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> signedInUser.collect(sink, (Continuation) continuation));
    }
}
