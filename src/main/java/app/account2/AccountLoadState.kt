package app.account2

/** Whether an account's details are still loading, have loaded, or failed to load. */
enum class AccountLoadState {
    LOADING,
    LOADED,
    FAILED,
}
