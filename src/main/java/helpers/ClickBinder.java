package helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The tag editor's helper: the list of tags as they are saved. */
public final class ClickBinder {

    private ClickBinder() {
    }

    /**
     * Each tag trimmed, blanks dropped, and a tag that repeats an earlier one (ignoring case)
     * dropped; the first spelling and the order are kept.
     */
    public static List<String> normalizeTags(List<?> tags) {
        List<String> result = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Object tag : tags) {
            if (tag == null) continue;
            String trimmed = tag.toString().trim();
            if (trimmed.isEmpty()) continue;
            String key = trimmed.toLowerCase(Locale.ROOT);
            if (seen.contains(key)) continue;
            seen.add(key);
            result.add(trimmed);
        }
        return result;
    }
}
