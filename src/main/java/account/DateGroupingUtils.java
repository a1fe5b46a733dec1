package account;

import app.account2.ChatTimeUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Day grouping of list rows, under the name the outbound log page uses; see {@link ChatTimeUtils#groupByDate}. */
public final class DateGroupingUtils {
    private DateGroupingUtils() {
    }

    public static ArrayList groupByDate(List rows, Function1 keyOf) {
        return ChatTimeUtils.groupByDate(rows, keyOf);
    }
}
