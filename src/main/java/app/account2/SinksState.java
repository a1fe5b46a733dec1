/*
 * Immutable value holding the webhook and command sink settings plus loaded and failed flags,
 * compared by all four fields.
 */
package app.account2;

import com.peltato.console.model.response.WaSinkConfig;
import kotlin.jvm.internal.Intrinsics;

/**
 * Webhook and command sink configurations, with flags for a finished and a failed load.
 */
public final class SinksState {
    public final WaSinkConfig webhook;
    public final WaSinkConfig command;
    public final boolean loaded;
    public final boolean failed;

    /**
     * Bit 1 drops the webhook, bit 2 drops the command, and bit 4 marks the state not loaded;
     * failed is always false. Example: mask 0 gives a loaded state, mask 4 an unloaded one.
     */
    public SinksState(WaSinkConfig webhook, WaSinkConfig command, int mask) {
        this((mask & 1) != 0 ? null : webhook, (mask & 2) != 0 ? null : command, (mask & 4) == 0, false);
    }

    /**
     * Bits 1 and 2 keep the old webhook and command, and loaded is always kept. failed stays as it
     * was only when bit 8 is set and otherwise becomes true. Example: mask 3 copies both configs
     * and marks the state failed.
     */
    public static SinksState copy$default(SinksState state, WaSinkConfig webhook, WaSinkConfig command, int mask) {
        WaSinkConfig newWebhook = (mask & 1) != 0 ? state.webhook : webhook;
        WaSinkConfig newCommand = (mask & 2) != 0 ? state.command : command;
        boolean loaded = state.loaded;
        boolean failed = (mask & 8) != 0 ? state.failed : true;
        return new SinksState(newWebhook, newCommand, loaded, failed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SinksState)) {
            return false;
        }
        SinksState state = (SinksState) other;
        if (!Intrinsics.areEqual(webhook, state.webhook)) {
            return false;
        }
        if (!Intrinsics.areEqual(command, state.command)) {
            return false;
        }
        if (loaded != state.loaded) {
            return false;
        }
        return failed == state.failed;
    }

    @Override
    public final int hashCode() {
        WaSinkConfig webhook = this.webhook;
        // A null config adds 0; loaded and failed are also folded in, so the hash uses the same
        // four fields that equals compares.
        int result = (webhook == null ? 0 : webhook.hashCode()) * 31;
        WaSinkConfig command = this.command;
        int combined = a3.b_2.c((result + (command != null ? command.hashCode() : 0)) * 31, 31, this.loaded);
        return Boolean.hashCode(failed) + combined;
    }

    @Override
    public final String toString() {
        return "SinksState(webhook=" + webhook + ", command=" + command + ", loaded=" + loaded + ", failed=" + failed + ")";
    }

    /** Nothing loaded yet: no webhook, no command, not loaded, not failed. */
    public SinksState() {
        this(null, null, false, false);
    }

    /**
     * Sets all four fields as given; the other constructors end here.
     */
    public SinksState(WaSinkConfig webhook, WaSinkConfig command, boolean loaded, boolean failed) {
        this.webhook = webhook;
        this.command = command;
        this.loaded = loaded;
        this.failed = failed;
    }
}
