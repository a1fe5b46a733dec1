/*
 * Holds a regex matching any character other than letters, digits, '.', '+' and '-', plus the
 * platform names ios and android.
 */
package app.chat2;

import java.util.Set;

public abstract class ClientConstants {
    public static final kotlin.text.Regex sanitizePattern = new kotlin.text.Regex("[^0-9A-Za-z.+-]");
    public static final Set platforms = kotlin.collections.SetsKt.setOf(new String[]{"ios", "android"});
}
