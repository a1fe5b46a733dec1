package app.chat2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The auto-lock delays the app-lock page offers in its options sheet, in minutes: 0 locks as soon
 * as the app goes to the background, 60 reads as one hour (AppLockClickHandler words each one and
 * ActionLambda branch 15 stores the picked entry by its index in this list).
 */
public final class AutoLockOptions {
    public static final List<Integer> VALUES =
            Collections.unmodifiableList(Arrays.asList(0, 1, 5, 15, 30, 60));

    private AutoLockOptions() {
    }
}
