package app.text;

import android.widget.TextView;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

/**
 * Small string helpers shared by generated toString, hashCode and form code: joining parts into
 * one string, folding field hashes the way a data class does, reading an input's trimmed text and
 * parsing JSON.
 *
 * <p>util.StringUtils and {@link Formatter2} are the same helpers under other names.
 */
public class StringUtils {

    protected StringUtils() {
    }

    /**
     * Joins the parts in order; a null part reads "null", as StringBuilder.append writes it. For
     * example concat("Label(text=", "Hi", ")") gives "Label(text=Hi)".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Same as {@link #concat}.
     */
    public static String join(Object... parts) {
        return concat(parts);
    }

    /**
     * Appends value and then tail to builder and returns the whole text, the last step of a
     * generated toString.
     */
    public static String appendTail(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /**
     * One step of a data class hashCode: adds value's hash (0 for null) to hash and multiplies by
     * multiplier. For example hashString("a", 0, 31) is 97 * 31.
     */
    public static int hashString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Same as {@link #hashString}.
     */
    public static int combineHash(String value, int hash, int multiplier) {
        return hashString(value, hash, multiplier);
    }

    /**
     * Same as {@link #hashString}.
     */
    public static int mixString(String value, int hash, int multiplier) {
        return hashString(value, hash, multiplier);
    }

    /**
     * Adds value's hash (Integer.hashCode, the value itself) to hash and multiplies by multiplier.
     */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Adds value's hash (Boolean.hashCode: 1231 for true, 1237 for false) to hash and multiplies
     * by multiplier. The value comes last here, unlike the other steps.
     */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * Same as {@link #hashBoolean}.
     */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /**
     * The view's text with leading and trailing whitespace removed; an empty view gives "".
     */
    public static String textOf(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : StringsKt.trim(text).toString();
    }

    /**
     * Parses json into an instance of type with gson; null json gives null.
     */
    public static <T> T fromJson(Class<T> type, Gson gson, String json) {
        return gson.fromJson(json, type);
    }

    /**
     * Same as {@link #textOf}: the input's text, trimmed.
     */
    public static String trimmedText(TextView view) {
        return textOf(view);
    }

    /**
     * Same as {@link #textOf}: the input's text, trimmed.
     */
    public static String text(TextView view) {
        return textOf(view);
    }

    /**
     * head, value and tail joined, as a generated toString writes one field: for example
     * wrap("Error(text=", "x", ")") gives "Error(text=x)".
     */
    public static String wrap(String head, Object value, String tail) {
        return concat(head, value, tail);
    }

    /**
     * Appends separator and then value to builder and returns the whole text.
     */
    public static String joinBuilder(StringBuilder builder, String separator, Object value) {
        builder.append(separator);
        builder.append(value);
        return builder.toString();
    }

    /**
     * Same as {@link #appendTail}: the last field of a generated toString.
     */
    public static String appendLast(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    /**
     * Same as {@link #appendTail}.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    /**
     * Same as {@link #hashBoolean} (hash, multiplier, value): one boolean step of a data class
     * hashCode.
     */
    public static int combineHash(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /**
     * Same as {@link #hashBoolean}.
     */
    public static int hashCombine(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /**
     * Same as {@link #hashBoolean}.
     */
    public static int c(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /**
     * Same as {@link #appendTail}; used where the last field is a boolean.
     */
    public static String appendBooleanEnd(StringBuilder builder, boolean value, String tail) {
        return appendTail(builder, value, tail);
    }

    /**
     * text followed by the number, for example concatInt("type=", 3) gives "type=3".
     */
    public static String concatInt(String text, int value) {
        return text + value;
    }

    /**
     * Same as {@link #wrap}: head, value and tail joined.
     */
    public static String surround(String head, Object value, String tail) {
        return concat(head, value, tail);
    }

    /**
     * Same as {@link #concat} for three parts.
     */
    public static String concat3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }
}
