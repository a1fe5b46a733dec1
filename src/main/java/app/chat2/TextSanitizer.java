package app.chat2;

public abstract class TextSanitizer {
    public static final zb.i nonPrintablePattern = new zb.i("[^\\x20-\\x7E]");
    public static final zb.i whitespacePattern = new zb.i("\\s+");

    /**
     * Replaces non-printable characters with spaces, collapses whitespace, trims,
     * and treats a literal `unknown` value (any case) as absent.
     */
    public static String cleanText(String str) {
        // null is treated as empty.
        if (str == null) {
            str = "";
        }
        // This runs before collapsing, so replaced characters merge with nearby whitespace. A tab,
        // "Abéc" and a newline end as "Ab c".
        String sanitized = nonPrintablePattern.f(str, " ");
        String collapsed = zb.k_2.c0(whitespacePattern.f(sanitized, " ")).toString();
        if (zb.s_2.t(collapsed, "unknown", true)) {
            collapsed = null;
        }
        // Any form of "unknown" yields "".
        return collapsed == null ? "" : collapsed;
    }
}
