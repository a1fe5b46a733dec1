package app.kit;

import android.content.Context;

import app.avatar.ChatUtilsKt;

/** Shows a short message to the user (a short toast); the connected-account screens report results with it. */
public final class MessageDisplay {
    private MessageDisplay() {
    }

    public static void show(Context context, String message) {
        ChatUtilsKt.toast(context, message);
    }
}
