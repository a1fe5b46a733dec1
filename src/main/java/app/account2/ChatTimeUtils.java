/*
 * Small conversions for account pages: millisecond durations to and from decimal-second text, the
 * argument bundle carrying an account id, and grouping rows by calendar day. Each method stands
 * alone and keeps no state; both duration methods round HALF_UP at millisecond precision.
 */
package app.account2;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import androidx.core.os.BundleKt;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ChatTimeUtils {
    /**
     * Divides by 1000 at scale 3, strips trailing zeros and prints without an exponent. So 1500
     * gives 1.5, 10000 gives 10 rather than 1E+1, and zero is special-cased to print 0.
     */
    public static final String formatSeconds(int durationMs) {
        BigDecimal factor = new BigDecimal(durationMs).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
        BigDecimal normalized = factor.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : factor.stripTrailingZeros();
        String plainString = normalized.toPlainString();
        return plainString;
    }

    /**
     * CreateAccountCollector passes this bundle when it navigates to the pair page.
     */
    public static final Bundle createAccountArgs(String accountId) {
        return BundleKt.bundleOf(new Pair("account_id", accountId));
    }

    /**
     * Groups appear in the order their day is first met, because LinkedHashMap keeps insertion
     * order, and rows keep their input order inside each group. Days are computed in the device's
     * default zone. Rows whose key is null share one group with a null date.
     */
    public static final ArrayList groupByDate(List rows, Function1 keyOf) {
        ZoneId zone = ZoneId.systemDefault();
        LinkedHashMap map = new LinkedHashMap();
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Instant instant = (Instant) keyOf.invoke(obj);
            LocalDate atZone = instant == null ? null : instant.atZone(zone).toLocalDate();
            Object obj2 = map.get(atZone);
            if (obj2 == null) {
                obj2 = new ArrayList();
                map.put(atZone, obj2);
            }
            ((ArrayList) obj2).add(obj);
        }
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            arrayList.add(new Pair(entry.getKey(), entry.getValue()));
        }
        return arrayList;
    }

    // Blank input gives null; unparsable, non-positive or over 3600 seconds gives -1.
    public static final Integer parseDurationMillis(String text) {
        String normalized = StringsKt.trim(text).toString();
        if (normalized.length() == 0) {
            return null;
        }
        BigDecimal bigDecimal = null;
        try {
            // A comma works as the decimal separator: 1,25 becomes 1.25 and yields 1250. Note that
            // 0.0004 passes the positive check but rounds to 0.
            String value = StringsKt.replace(normalized, ',', '.', false);
            bigDecimal = StringsKt.toBigDecimalOrNull(value);
        } catch (NumberFormatException unused) {
        }
        if (bigDecimal == null || bigDecimal.signum() <= 0 || bigDecimal.compareTo(new BigDecimal(3600)) > 0) {
            return -1;
        }
        return Integer.valueOf(bigDecimal.multiply(new BigDecimal(1000)).setScale(0, RoundingMode.HALF_UP).intValue());
    }
}
