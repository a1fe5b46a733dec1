/*
 * Names each preference entry that the writers in this package use, as Preferences keys whose
 * value types are fixed only by how the code reads and writes them. Only the name string
 * identifies an entry in the store, so changing a string leaves data saved under the old name
 * unreachable through these constants.
 */
package app.data.support;

public abstract class PrefKeys {
    /**
     * Holds a String; SessionSaver removes it when no token is given, and SessionRestorer rewrites
     * or removes it after decrypting.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key tokenKey = new androidx.datastore.preferences.core.Preferences.Key("token");
    public static final androidx.datastore.preferences.core.Preferences.Key userKey = new androidx.datastore.preferences.core.Preferences.Key("user");
    public static final androidx.datastore.preferences.core.Preferences.Key workspaceIdKey = new androidx.datastore.preferences.core.Preferences.Key("workspace_id");
    public static final androidx.datastore.preferences.core.Preferences.Key appThemeKey = new androidx.datastore.preferences.core.Preferences.Key("app_theme");
    /**
     * Holds a String written by StringPrefWriter variant 0 and removed by SessionSaver on every
     * session save.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key mediaTokenKey = new androidx.datastore.preferences.core.Preferences.Key("media_token");
    /**
     * This key and dismissedSignInAlertsKey hold string sets that HiddenAccountsWriter reads,
     * passes through its transform and writes back.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key hiddenAccountsKey = new androidx.datastore.preferences.core.Preferences.Key("hidden_accounts");
    public static final androidx.datastore.preferences.core.Preferences.Key appLockKey = new androidx.datastore.preferences.core.Preferences.Key("app_lock");
    public static final androidx.datastore.preferences.core.Preferences.Key autoLockMinutesKey = new androidx.datastore.preferences.core.Preferences.Key("auto_lock_minutes");
    public static final androidx.datastore.preferences.core.Preferences.Key notificationsKey = new androidx.datastore.preferences.core.Preferences.Key("notifications");
    public static final androidx.datastore.preferences.core.Preferences.Key notificationPrefsKey = new androidx.datastore.preferences.core.Preferences.Key("notification_prefs");
    public static final androidx.datastore.preferences.core.Preferences.Key inAppSoundsKey = new androidx.datastore.preferences.core.Preferences.Key("in_app_sounds");
    public static final androidx.datastore.preferences.core.Preferences.Key skippedUpdateBuildKey = new androidx.datastore.preferences.core.Preferences.Key("skipped_update_build");
    /**
     * Holds a Long timestamp, which ReleaseCheckWriter writes in the same edit as
     * releaseCheckJsonKey.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key releaseCheckAtKey = new androidx.datastore.preferences.core.Preferences.Key("release_check_at");
    public static final androidx.datastore.preferences.core.Preferences.Key releaseCheckJsonKey = new androidx.datastore.preferences.core.Preferences.Key("release_check_json");
    public static final androidx.datastore.preferences.core.Preferences.Key dismissedSignInAlertsKey = new androidx.datastore.preferences.core.Preferences.Key("dismissed_sign_in_alerts");
    /**
     * Absent whenever the draft is empty, because StringPrefWriter variant 1 removes it for a
     * zero-length value instead of storing it.
     */
    public static final androidx.datastore.preferences.core.Preferences.Key ticketDraftKey = new androidx.datastore.preferences.core.Preferences.Key("ticket_draft");
}
