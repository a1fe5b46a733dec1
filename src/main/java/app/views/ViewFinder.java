package app.views;

import android.os.Bundle;

/** Navigation arguments of the chat details screen's links. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The chat history screen's arguments: the chat's id ("chat_id") and the title it shows ("title"). */
    public static Bundle historyArgs(String chatId, String title) {
        Bundle args = new Bundle();
        args.putString("chat_id", chatId);
        args.putString("title", title);
        return args;
    }
}
