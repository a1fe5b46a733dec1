package app.events;

/**
 * Listener that receives emitted arguments.
 */
public interface EventEmitter {

    /**
     * Any number of arguments, including none, is passed through unchanged.
     */
    void emit(Object... args);
}
