package app.events;

import androidx.annotation.NonNull;
import io.socket.emitter.Emitter;

/**
 * Does 2 things: forwards calls to the given listener and removes the listener from `liveData`.
 */
public final class ForwardingEmitter implements EventEmitter {

    @NonNull
    public final Emitter liveData;

    @NonNull
    public final String key;

    @NonNull
    public final EventEmitter delegate;

    public ForwardingEmitter(@NonNull Emitter liveData, @NonNull String key, @NonNull EventEmitter delegate) {
        this.liveData = liveData;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public void emit(Object... args) {
        // Detaching runs before the delegate, so a delegate that throws still leaves this listener
        // removed.
        liveData.off(key, this);
        delegate.emit(args);
    }
}
