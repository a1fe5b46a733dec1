package app.account2

/**
 * Which of an account's activity events the activity screen shows: connection events, settings
 * changes (server types "config" and "created") or errors (server type "error"). No filter
 * (null) shows all.
 */
enum class ActivityFilter {
    CONNECTION,
    SETTINGS,
    ERRORS,
}
