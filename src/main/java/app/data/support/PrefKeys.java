package app.data.support;

/**
 * Each key wraps a fixed name string, so changing a string means entries saved under the old name
 * are no longer reached through that constant.
 */
public abstract class PrefKeys {
    public static final o2.e_2 tokenKey = new o2.e_2("token");
    public static final o2.e_2 userKey = new o2.e_2("user");
    public static final o2.e_2 workspaceIdKey = new o2.e_2("workspace_id");
    public static final o2.e_2 appThemeKey = new o2.e_2("app_theme");
    public static final o2.e_2 mediaTokenKey = new o2.e_2("media_token");
    /**
     * HiddenAccountsWriter reads and writes this key and dismissedSignInAlertsKey as string sets;
     * ReleaseCheckWriter stores a Long under releaseCheckAtKey.
     */
    public static final o2.e_2 hiddenAccountsKey = new o2.e_2("hidden_accounts");
    public static final o2.e_2 appLockKey = new o2.e_2("app_lock");
    public static final o2.e_2 autoLockMinutesKey = new o2.e_2("auto_lock_minutes");
    public static final o2.e_2 notificationsKey = new o2.e_2("notifications");
    public static final o2.e_2 notificationPrefsKey = new o2.e_2("notification_prefs");
    public static final o2.e_2 inAppSoundsKey = new o2.e_2("in_app_sounds");
    public static final o2.e_2 skippedUpdateBuildKey = new o2.e_2("skipped_update_build");
    public static final o2.e_2 releaseCheckAtKey = new o2.e_2("release_check_at");
    public static final o2.e_2 releaseCheckJsonKey = new o2.e_2("release_check_json");
    public static final o2.e_2 dismissedSignInAlertsKey = new o2.e_2("dismissed_sign_in_alerts");
    public static final o2.e_2 ticketDraftKey = new o2.e_2("ticket_draft");
}
