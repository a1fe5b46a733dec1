/*
 * Handles chat-style markdown in two ways. stripMarkdown removes the markers with regular
 * expressions and leaves plain text, while toSpannable walks the text character by character and
 * builds Android spans for fenced code, inline code and '*', '_' and '~' runs. appendSpan is the
 * shared helper that appends one piece and covers exactly that piece with the given spans.
 * toSpannable calls itself on the inside of each '*', '_' or '~' run, so markers can nest.
 */
package app.chat2;

import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import app.account2.Utils;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.List;

public abstract class MarkdownFormatter {

    public static final Regex quoteLinePattern;

    /**
     * stripMarkdown applies these in this order, and each keeps group 1, the text between the
     * markers. The '*', '_' and '~' forms need non-space text right inside the markers and no word
     * character just outside, so "a*b*c" is left alone.
     */
    public static final List<Regex> markdownPatterns = CollectionsKt.listOf(new Regex("(?<![\\w])\\*(?=\\S)(.+?)(?<=\\S)\\*(?![\\w])"), new Regex("(?<![\\w])_(?=\\S)(.+?)(?<=\\S)_(?![\\w])"), new Regex("(?<![\\w])~(?=\\S)(.+?)(?<=\\S)~(?![\\w])"), new Regex("```(.+?)```"), new Regex("`(.+?)`"));

    /**
     * Records the builder's length before appending, so each span covers only the new text, from
     * that start to the new end.
     */
    public static void appendSpan(SpannableStringBuilder spannableStringBuilder, String str, Object... objArr) {
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) str);
        for (Object obj : objArr) {
            spannableStringBuilder.setSpan(obj, length, spannableStringBuilder.length(), 33);
        }
    }

    /**
     * The quote pattern runs last and, through MULTILINE, drops a leading "> " from every line.
     * Example: "*hi* `x`" becomes "hi x".
     */
    public static String stripMarkdown(String str) {
        for (Regex regex : markdownPatterns) {
            str = regex.replace(str, "$1");
        }
        return quoteLinePattern.replace(str, "");
    }

    /**
     * i is the background colour for inline code. Each pass either consumes a whole marked piece
     * and jumps past its closing marker, or copies one character as it is, so unmatched markers
     * stay visible.
     */
    public static SpannableStringBuilder toSpannable(String str, final int i) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int i2 = 0;
        while (i2 < str.length()) {
            char charAt = str.charAt(i2);
            if (StringsKt.startsWith(str, "```", i2, false)) {
                int i3 = i2 + 3;
                int indexOf = StringsKt.indexOf(str, "```", i3, false);
                // Without a closing "```" the fence is not treated as a block, and the scan goes
                // on to the single-backtick check.
                if (indexOf >= 0) {
                    String substring = str.substring(i3, indexOf);
                    appendSpan(spannableStringBuilder, substring, new TypefaceSpan("monospace"));
                    i2 = indexOf + 3;
                    continue;
                }
            }
            if (charAt == '`') {
                int i3 = i2 + 1;
                int indexOf2 = StringsKt.indexOf(str, '`', i3, false);
                // The closing backtick must lie beyond i3, which skips empty pairs, so "``" is
                // copied literally instead of making an empty span.
                if (indexOf2 > i3) {
                    String substring2 = str.substring(i3, indexOf2);
                    appendSpan(spannableStringBuilder, substring2, new TypefaceSpan("monospace"), new BackgroundColorSpan(i));
                    i2 = indexOf2 + 1;
                    continue;
                }
            }
            if (charAt == '*' || charAt == '_' || charAt == '~') {
                // Position of the closing marker on the same line, or null when the marker is not closed
                Integer closeIndex = null;
                // An opener must not follow a letter or digit, and must be followed by a non-space
                // character other than itself, so "**" never opens. Example: in "2*3" the '*'
                // stays literal, and "*a b*" closes at index 4.
                if (i2 <= 0 || !Character.isLetterOrDigit(str.charAt(i2 - 1))) {
                    int i3 = i2 + 1;
                    Character next = StringsKt.getOrNull(str, i3);
                    if (next != null) {
                        char nextChar = next;
                        if (!Utils.isSpace(nextChar) && nextChar != str.charAt(i2)) {
                            for (; i3 < str.length(); i3++) {
                                char charAt2 = str.charAt(i3);
                                if (charAt2 == '\n') {
                                    break;
                                }
                                // The first qualifying closer wins: it must follow a non-space
                                // character and not be followed by a letter or digit. So "*a* b*"
                                // closes at index 2.
                                if (charAt2 == charAt && !Utils.isSpace(str.charAt(i3 - 1))) {
                                    int i4 = i3 + 1;
                                    if (i4 == str.length() || !Character.isLetterOrDigit(str.charAt(i4))) {
                                        closeIndex = i3;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (closeIndex != null) {
                    int i5 = i2 + 1;
                    String substring3 = str.substring(i5, closeIndex.intValue());
                    // For '*' and '_', any StyleSpans the inside produced are removed, so only the
                    // outer style applies and "*_x_*" carries just the '*' style. '~' keeps them,
                    // so "~*x*~" is both styled and struck through.
                    SpannableStringBuilder spannable = toSpannable(substring3, i);
                    if (charAt != '~') {
                        for (StyleSpan styleSpan : spannable.getSpans(0, spannable.length(), StyleSpan.class)) {
                            spannable.removeSpan(styleSpan);
                        }
                    }
                    spannable.setSpan(charAt == '*' ? new StyleSpan(1) : charAt == '_' ? new StyleSpan(2) : new StrikethroughSpan(), 0, spannable.length(), 33);
                    spannableStringBuilder.append((CharSequence) spannable);
                    i2 = closeIndex.intValue() + 1;
                    continue;
                }
            }
            spannableStringBuilder.append(charAt);
            i2++;
        }
        return spannableStringBuilder;
    }

    static {
        quoteLinePattern = new Regex("^> ", RegexOption.MULTILINE);
    }
}
