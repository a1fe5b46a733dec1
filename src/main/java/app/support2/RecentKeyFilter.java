/*
 * Function1 built from a time in ms and a key prefix; each invoke reads a Set of strings and
 * returns a new set, only iterating the input.
 */
package app.support2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RecentKeyFilter implements kotlin.jvm.functions.Function1 {
    public final String keyPrefix;

    public final long nowMs;

    public RecentKeyFilter(long j, String str) {
        this.keyPrefix = str;
        this.nowMs = j;
    }

    // Keeps "prefix|timestamp" keys from the last week, drops the old key of this prefix and adds a fresh one.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long now;
        Iterable<String> iterable = (Set) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "it");
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        for (String str : iterable) {
            // The text after the first '|' must parse as a whole long: "a|1700" yields 1700.
            // "a|b|5" leaves "b|5" and "a" has no '|', so both give null and are dropped.
            Long timestamp = (kotlin.text.StringsKt.contains(str, '|', false) ? kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.substringAfter(str, '|', str)) : null);
            // With nowMs 1,000,000,000, "a|999000000" is 1,000,000 ms old and stays; a timestamp
            // above nowMs gives a negative age and also stays.
            if (timestamp != null && this.nowMs - timestamp.longValue() < 604800000L) {
                linkedHashSet.add(str);
            }
        }
        LinkedHashSet<String> otherKeys = new LinkedHashSet<>();
        for (String entry : linkedHashSet) {
            String prefix = kotlin.text.StringsKt.substringBefore(entry, '|', "");
            // A key such as "|5" has an empty prefix, which becomes null and so matches only a
            // null keyPrefix.
            if (prefix.length() <= 0) {
                prefix = null;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(prefix, this.keyPrefix)) {
                otherKeys.add(entry);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.keyPrefix);
        sb.append('|');
        now = this.nowMs;
        sb.append(now);
        return kotlin.collections.SetsKt.plus(otherKeys, sb.toString());
    }
}
