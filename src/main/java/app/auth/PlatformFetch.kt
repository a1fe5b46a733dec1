/*
 * Defers an Android app-release check for the given version code.
 */
package app.auth

internal fun fetchAppRelease(repository: AuthRepository, versionCode: Int) =
    suspend { repository.api.checkAppRelease(platform = "android", executedVersionCode = versionCode) }
