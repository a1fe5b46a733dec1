/*
 * An IOException subclass that carries only a message string.
 */
package app.chat3;

import java.io.IOException;

public final class ChatException extends IOException {
    public ChatException(String message) {
        super(message);
    }
}
