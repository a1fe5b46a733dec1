package app.chat2;

import java.util.Collections;
import java.util.List;

/**
 * The static holder whose field R8 left a bare read of in the auto-lock check
 * ({@code app.chat.realtime.ForegroundObserver}, kind 1: {@code List items = DefaultLists.items;}),
 * the trace of a class initialisation the shrunk code needed; the value is never used. No other
 * code names the holder, so it keeps only that field, an empty list.
 */
public final class DefaultLists {
    public static final List items = Collections.emptyList();

    private DefaultLists() {
    }
}
