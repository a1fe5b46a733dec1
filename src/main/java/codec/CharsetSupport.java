/*
 * Resolves, once at class load, the platform default charset and three optional charsets, each
 * left null when the runtime does not support it. JAPANESE_DEFAULT records whether the default is
 * one of the two Japanese encodings looked up.
 */
package codec;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetSupport {
    public static final Charset DEFAULT_CHARSET;
    public static final Charset SHIFT_JIS;
    public static final Charset GB2312;
    public static final boolean JAPANESE_DEFAULT;

    static {
        Charset shiftJis;
        Charset defaultCharset = Charset.defaultCharset();
        DEFAULT_CHARSET = defaultCharset;
        Charset gb2312 = null;
        try {
            // forName throws UnsupportedCharsetException for a name the runtime lacks, and that
            // case becomes null here.
            shiftJis = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException e) {
            shiftJis = null;
        }
        SHIFT_JIS = shiftJis;
        try {
            gb2312 = Charset.forName("GB2312");
        } catch (UnsupportedCharsetException e) {
        }
        GB2312 = gb2312;
        Charset eucJp = null;
        try {
            eucJp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException e) {
        }
        // Checks for null before equals, because a missing charset can never match the default.
        JAPANESE_DEFAULT = (shiftJis != null && shiftJis.equals(defaultCharset)) || (eucJp != null && eucJp.equals(defaultCharset));
    }
}
