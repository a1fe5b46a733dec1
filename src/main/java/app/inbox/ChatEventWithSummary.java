/*
 * Inbox event carrying one UiText. Two instances are equal exactly when their texts are equal, and
 * the hash is the text's hash, so it acts as a value in sets and comparisons.
 */
package app.inbox;

import app.avatar.UiText;

import kotlin.jvm.internal.Intrinsics;

public final class ChatEventWithSummary extends InboxEvent {
    public final UiText text;

    public ChatEventWithSummary(UiText text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatEventWithSummary)) {
            return false;
        }
        ChatEventWithSummary chatEventWithSummary = (ChatEventWithSummary) other;
        if (!Intrinsics.areEqual(this.text, chatEventWithSummary.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(text=" + ((Object) this.text) + ")";
    }
}
