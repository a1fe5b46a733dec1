package app.events;

import io.socket.emitter.Emitter;

/**
 * Listener that receives emitted arguments.
 */
public interface EventEmitter extends Emitter.Listener {

    /**
     * Any number of arguments, including none, is passed through unchanged.
     */
    void emit(Object... args);

    /**
     * Socket.IO delivers an event through call, which passes the arguments on to emit.
     */
    @Override
    default void call(Object... args) {
        emit(args);
    }
}
