package app.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The text a stored-string flow holds right now: its first value, with a missing (null) entry
 * read as the empty string, as the session checks compare it with "".
 */
internal suspend fun Flow<String?>.readText(): String = first() ?: ""
