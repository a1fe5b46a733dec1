/*
 * Holds one message string as a value. Equality compares only the message, the hash is the
 * message's hash, and toString builds its text from the "Server(message=" prefix, the message and
 * ")" via StringUtils.surround.
 */
package app.inbox;

import a3.StringUtils;

import app.account2.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ServerMessage extends AppHelpers {
    public final String message;

    public ServerMessage(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerMessage)) {
            return false;
        }
        ServerMessage serverMessage = (ServerMessage) obj;
        if (!Intrinsics.areEqual(this.message, serverMessage.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.surround("Server(message=", this.message, ")");
    }
}
