/*
 * A UiAction result pairing a key with a UiText message. Two Failed results are equal only when
 * both the key and the text match, and the hash and text form use both fields.
 */
package app.workspace;

import app.avatar.UiText;
import kotlin.jvm.internal.Intrinsics;

public final class FailedState extends UiAction {

    public final String key;
    public final UiText text;

    public FailedState(String str, UiText uiText) {
        this.key = str;
        this.text = uiText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        FailedState failedState = (FailedState) obj;
        if (!Intrinsics.areEqual(this.key, failedState.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, failedState.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is text hash plus 31 times the key hash; for a key hash of 2 and a text hash of
        // 5 it gives 5 + 62 = 67. Both fields must be non-null here.
        return this.text.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failed(key=" + this.key + ", text=" + this.text + ")";
    }
}
