/*
 * Lifecycle observer that dispatches on kind to one of three targets: kind 0 toggles
 * ChatSyncManager.ready and asks it to update its connection, kind 1 runs a LockStateHolder's
 * auto-lock timer, and any other kind activates or deactivates a ChatFragment's view model while
 * its media viewer shows. For the lock, onStop records the stop time and the next onStart reads
 * and clears it.
 */
package app.chat.realtime;

import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.chat2.DefaultLists;
import app.biometriclock.LockSettings;
import app.biometriclock.LockStateHolder;
import kotlin.text.Regex;

import com.peltato.console.presentation.chat.ChatFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Receives lifecycle events. */
public final class ForegroundObserver implements DefaultLifecycleObserver {

    /**
     * Selects the branch in both callbacks and fixes the runtime type that target must have; a
     * mismatched target fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public ForegroundObserver(
            int kind,
            Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Handles the owner's start event for the target selected by {@link #kind}. */
    @Override
    public final void onStart(LifecycleOwner owner) {
        int kind = this.kind;
        Object target = this.target;
        Intrinsics.checkNotNullParameter(owner, "owner");
        switch (kind) {
            case 0:
                ChatSyncManager chatSyncManager = (ChatSyncManager) target;
        chatSyncManager.ready = true;
        chatSyncManager.updateConnection();
        return;
            case 1:
                LockStateHolder lockStateHolder = (LockStateHolder) target;
        Long lastActive = lockStateHolder.lastActiveMillis;
        // No recorded stop time means onStop ran while locked or never ran, so there is nothing to
        // time.
        if (lastActive == null) {
            return;
        }
        // Cleared first, so a second start without a new stop cannot re-lock from the old time.
        lockStateHolder.lastActiveMillis = null;
        kotlinx.coroutines.flow.StateFlow stateFlow = lockStateHolder.pendingState;
        if (stateFlow == null) {
            // The settings flow must be set on the holder before the first start after a timed
            // stop; otherwise this throws.
            Intrinsics.throwUninitializedPropertyAccessException("setting");
            throw null;
        }
        LockSettings settings = (LockSettings) stateFlow.getValue();
        List items = DefaultLists.items;
        boolean enabled = settings.enabled;
        boolean signedIn = settings.signedIn;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int autoLockMinutes = settings.autoLockMinutes;
        if (enabled && signedIn) {
            // Example: autoLockMinutes 5 gives 300000 ms, so 240000 ms away stays unlocked and
            // 300000 ms locks; 0 or negative minutes lock on any return, and a negative elapsed
            // time also locks.
            long elapsed = elapsedRealtime - lastActive;
            // Lock again once the app was in the background for at least the configured minutes.
            if (elapsed < 0 || elapsed >= (autoLockMinutes >= 0 ? autoLockMinutes : 0) * 60000L) {
                lockStateHolder.mutableLockState.setValue(Boolean.TRUE);
            }
        }
        return;
            default:
                ChatFragment chatFragment = (ChatFragment) target;
                Regex charsets2 = ChatFragment.MENTION_AT_END_PATTERN;
        if (chatFragment.isMediaViewerShowing()) {
            chatFragment.createViewModel().setActive(true);
        }
        return;
        }
    }

    /** Handles the owner's stop event for the target selected by {@link #kind}. */
    @Override
    public final void onStop(LifecycleOwner owner) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatSyncManager chatSyncManager = (ChatSyncManager) target;
        chatSyncManager.ready = false;
        chatSyncManager.updateConnection();
        return;
            case 1:
                LockStateHolder lockStateHolder = (LockStateHolder) target;
        Boolean locked = (Boolean) lockStateHolder.mutableLockState.getValue();
        // When already locked no timer is needed, so the stop time becomes null and the next start
        // does nothing.
        lockStateHolder.lastActiveMillis = locked.booleanValue() ? null : Long.valueOf(SystemClock.elapsedRealtime());
        return;
            default:
                ChatFragment chatFragment = (ChatFragment) target;
                Regex charsets2 = ChatFragment.MENTION_AT_END_PATTERN;
        if (chatFragment.isMediaViewerShowing()) {
            chatFragment.createViewModel().setActive(false);
        }
        return;
        }
    }
}
