package app.auth

import app.api.ConsoleApi

/** The API-keys, contacts and CRM calls' holder of the console API (built by DependencyProvider case 19). */
class ApiKeyApi(@JvmField val api: ConsoleApi) {
    /** The same API under the name some callers read. */
    val apiService: ConsoleApi get() = api
}
