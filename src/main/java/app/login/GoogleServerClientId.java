package app.login;

/**
 * The OAuth client id of the console's backend, for which the app asks Google for ID tokens
 * (GoogleCredentialHelper): one setting (a JVM system property), empty as the app ships, so that
 * a run can give the client id of the backend it points the app at.
 */
public final class GoogleServerClientId {
    public static final String PROPERTY = "console.google.server.client.id";

    private GoogleServerClientId() {
    }

    /** The backend's OAuth client id; empty when none is set. */
    public static String get() {
        return System.getProperty(PROPERTY, "");
    }
}
