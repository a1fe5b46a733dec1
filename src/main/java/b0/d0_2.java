package b0;

import androidx.activity.result.ActivityResultCallback;

import app.avatar.SmsRetrieverHelper;

/**
 * The permission-result callback of the mobile-number screen's SMS helper (kind 17,
 * {@link SmsRetrieverHelper}'s launcher): once the permission is granted the SMS retriever is
 * started, so the code can be read from the incoming message; a refusal changes nothing.
 */
public final class d0_2 implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object owner;

    public d0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (kind != 17) {
            throw new IllegalArgumentException("d0_2 has no case " + kind);
        }
        if (Boolean.TRUE.equals(granted)) {
            ((SmsRetrieverHelper) owner).startSmsRetriever();
        }
    }
}
