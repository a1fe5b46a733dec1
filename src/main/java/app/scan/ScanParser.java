package app.scan;

import android.net.Uri;

import app.chat2.UseToken;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the text of a scanned web sign-in QR code. The code is either a link to the console
 * (https://HOST/...?code=TOKEN, or with the token as the last path segment) or the bare token.
 */
public final class ScanParser {

    /** Characters a sign-in token may hold; shorter strings are not taken for a token. */
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9_.~-]{8,}");

    private ScanParser() {
    }

    /**
     * Returns a UseToken with the token when text is a sign-in code for consoleHost, or null. A
     * link to any other host is refused, so a foreign QR code cannot start a sign-in. With a null
     * consoleHost, links are refused and only a bare token is accepted.
     */
    public static Object parse(String text, String consoleHost) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        if (TOKEN.matcher(trimmed).matches()) {
            return new UseToken(trimmed);
        }
        Uri uri;
        try {
            uri = Uri.parse(trimmed);
        } catch (RuntimeException e) {
            return null;
        }
        String scheme = uri.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return null;
        }
        String host = uri.getHost();
        if (consoleHost == null || host == null || !host.equalsIgnoreCase(consoleHost)) {
            return null;
        }
        String token = null;
        if (!uri.isOpaque()) {
            token = uri.getQueryParameter("code");
            if (token == null) {
                token = uri.getQueryParameter("token");
            }
        }
        if (token == null) {
            List<String> segments = uri.getPathSegments();
            if (!segments.isEmpty()) {
                token = segments.get(segments.size() - 1);
            }
        }
        if (token == null || !TOKEN.matcher(token).matches()) {
            return null;
        }
        return new UseToken(token);
    }
}
