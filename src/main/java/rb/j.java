package rb;

/**
 * A string-building fragment the shrinker outlined from a data class's toString (Notice): it
 * appends the last field, the next label, the next field and the closing text to the builder and
 * returns the text built.
 */
public final class j {
    private j() {
    }

    public static String e(StringBuilder sb, Object value, String label, Object nextValue, String end) {
        sb.append(value);
        sb.append(label);
        sb.append(nextValue);
        sb.append(end);
        return sb.toString();
    }
}
