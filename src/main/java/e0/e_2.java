package e0;

import android.app.Activity;

import androidx.navigation.NavController;

import app.notify.ChatNotifier;

/**
 * The navigation helper the connected-account screens call under this name: {@code o(activity)}
 * is the NavController the tab screens navigate with ({@link ChatNotifier#findScreenNavController}).
 */
public final class e_2 {
    private e_2() {
    }

    public static NavController o(Activity activity) {
        return ChatNotifier.findScreenNavController(activity);
    }
}
