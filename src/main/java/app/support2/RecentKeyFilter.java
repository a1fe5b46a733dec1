package app.support2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RecentKeyFilter implements qb.l_2 {
    public final String keyPrefix;

    public final long nowMs;

    public RecentKeyFilter(long j, String str) {
        this.keyPrefix = str;
        this.nowMs = j;
    }

    // Keeps "prefix|timestamp" keys from the last week, drops the old key of this prefix and adds a fresh one.
    @Override // qb.l_2
    public final Object k(Object obj) {
        long now;
        Iterable<String> iterable = (Set) obj;
        rb.k_2.e(iterable, "it");
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        for (String str : iterable) {
            Long timestamp = (zb.k_2.B(str, '|') ? zb.r_2.r(zb.k_2.X(str, '|', str)) : null);
            // 604800000 ms is seven days. Keys whose timestamp comes out null are dropped, and a
            // stamp ahead of nowMs gives a negative gap and is kept.
            if (timestamp != null && this.nowMs - timestamp.longValue() < 604800000L) {
                linkedHashSet.add(str);
            }
        }
        LinkedHashSet<String> otherKeys = new LinkedHashSet<>();
        for (String entry : linkedHashSet) {
            String prefix = zb.k_2.Z(entry, '|', "");
            // An empty prefix becomes null before the comparison with keyPrefix.
            if (prefix.length() <= 0) {
                prefix = null;
            }
            if (!rb.k_2.a(prefix, this.keyPrefix)) {
                otherKeys.add(entry);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.keyPrefix);
        sb.append('|');
        // The fresh key is keyPrefix, '|', then nowMs; nowMs 1000 gives keyPrefix followed by
        // "|1000".
        now = this.nowMs;
        sb.append(now);
        return db.c0_2.V(otherKeys, sb.toString());
    }
}
