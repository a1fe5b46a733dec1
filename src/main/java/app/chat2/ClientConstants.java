package app.chat2;

import java.util.Set;

public abstract class ClientConstants {
    /**
     * Matches any character other than ASCII letters, digits, dot, plus and minus.
     */
    public static final zb.i sanitizePattern = new zb.i("[^0-9A-Za-z.+-]");
    public static final Set platforms = db.c0_2.X(new String[]{"ios", "android"});
}
