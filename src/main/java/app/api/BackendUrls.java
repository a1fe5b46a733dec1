package app.api;

/**
 * The backend's base URLs, each read from one setting (a JVM system property) with the URL the
 * app ships with as its default, so that a run can point the app at a backend on this machine.
 */
public final class BackendUrls {
    public static final String API_PROPERTY = "console.api.url";
    public static final String AVATAR_PROPERTY = "console.avatar.url";

    private BackendUrls() {
    }

    /** The REST base URL (ending in "/"); the socket and media URLs derive from it. */
    public static String api() {
        return System.getProperty(API_PROPERTY, "https://api.service.example/api/");
    }

    /** The avatar host's base URL (ending in "/"). */
    public static String avatars() {
        return System.getProperty(AVATAR_PROPERTY, "https://api.avatarhost.example/api/");
    }
}
