package app.auth

import app.api.ConsoleApi
import app.data.support.AppRepository

/**
 * The workspace repository's parts: the console API for the workspace calls and the store that
 * keeps the account list (built by DependencyProvider case 20).
 */
class ChatHolder(@JvmField val api: ConsoleApi, @JvmField val accountListStore: AppRepository) {
    /** The same API under the name some callers read. */
    val apiService: ConsoleApi get() = api
}
