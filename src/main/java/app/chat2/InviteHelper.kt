/*
 * Provides stateless companion helpers and one polling method: trimming optional text, building
 * media URLs, picking a destination, mapping raw strings and keys to enum-like values, turning a
 * Result into a SubmitResult, and reading the "t" query parameter from a URL. The helpers share no
 * state; the five companion instances are separate plain InviteHelper objects. fetchLiveInvite
 * calls its action repeatedly and waits between calls until the returned invite counts as live.
 */
package app.chat2

import android.net.Uri
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Result
import app.ui.base.Success
import app.workspace.ConnectionTestAction
import app.support2.SubmitResult
import com.peltato.console.model.response.WorkspaceInvite
import java.io.IOException
import java.time.Instant
import java.time.format.DateTimeParseException

open class InviteHelper {
    companion object {
        val DEFAULT: InviteHelper = InviteHelper()
        val BACKUP: InviteHelper = InviteHelper()
        val SECONDARY: InviteHelper = InviteHelper()
        val TERTIARY: InviteHelper = InviteHelper()
        val QUATERNARY: InviteHelper = InviteHelper()

        /**
         * Whitespace-only input becomes null, so " " gives null and " a " gives "a".
         */
        fun trimOrNull(value: String?): String? {
            val t = value?.trim()
            return if (t.isNullOrEmpty()) null else t
        }

        /**
         * The id is encoded before joining, so a slash in it cannot add a path segment; with thumb
         * and download set, the query becomes t=…&variant=thumb&download=1.
         */
        fun buildMediaUrl(mediaId: String, token: String, thumb: Boolean = false, download: Boolean = false): String {
            val encodedId = Uri.encode(mediaId)
            val base = "${app.api.BackendUrls.api()}media/$encodedId"
            val builder = Uri.parse(base).buildUpon()
            builder.appendQueryParameter("t", token)
            if (thumb) builder.appendQueryParameter("variant", "thumb")
            if (download) builder.appendQueryParameter("download", "1")
            return builder.build().toString()
        }

        @JvmStatic
        fun chooseDestination(
            label: String?,
            googleMaps: String?,
            fallbackAddress: String?,
        ): DeviceDescription {
            val l = trimOrNull(label)
            val g = trimOrNull(googleMaps)
            val fb = trimOrNull(fallbackAddress)
            // Branch order sets priority: a nonblank label always wins, and both maps and fallback
            // are used only when both exist; label " ", maps "m", fallback "f" gives
            // BrowserOnOs("m", "f").
            return when {
                l != null -> Label(l)
                g != null && fb != null -> BrowserOnOs(g, fb)
                g != null -> Label(g)
                fb != null -> Label(fb)
                else -> UnknownDeviceDescription
            }
        }

        @JvmStatic
        fun parseStatus(raw: String?): DeleteAccountViewModel {
            // Matching ignores case and surrounding spaces, so " OK " maps to OK; null or any
            // other text maps to FAILED.
            return when (raw?.trim()?.lowercase()) {
                "ok" -> DeleteAccountViewModel.OK
                "wrong_code" -> DeleteAccountViewModel.WRONG_CODE
                "wrong_password" -> DeleteAccountViewModel.WRONG_PASSWORD
                "wrong_totp" -> DeleteAccountViewModel.WRONG_TOTP
                else -> DeleteAccountViewModel.FAILED
            }
        }

        @JvmStatic
        fun findByKey(key: String?): TicketCategory? {
            // The match is exact and case-sensitive; an unmatched key gives null.
            return TicketCategory.entries.firstOrNull { it.key == key }
        }

        @JvmStatic
        fun findOrDefault(key: String?): TicketStatus {
            // Unmatched or null keys fall back to OPEN.
            return TicketStatus.entries.firstOrNull { it.key == key } ?: TicketStatus.OPEN
        }

        fun mapResult(result: Result<*>, anyUnknown: Boolean): SubmitResult {
            return when (result) {
                is Success<*> -> ErrorOutcome(result.value)
                is ApiFailure -> {
                    val code = result.code
                    val body = result.message
                    when {
                        // The status code and the body text must both match, so a 429 without
                        // "too_many_tickets" falls through to GenericFailure.
                        code == 429 && body?.contains("too_many_tickets") == true -> TooManyTickets
                        code == 409 && body?.contains("ticket_closed") == true -> DeviceSessionViewModel
                        else -> GenericFailure(if (body.isNullOrBlank()) null else body)
                    }
                }
                is ExceptionFailure -> {
                    // Only an IOException with anyUnknown false maps to GroupMembersState; other
                    // causes, or any cause when anyUnknown is true, give GenericFailure(null).
                    if (result.cause is IOException && !anyUnknown) {
                        GroupMembersState
                    } else {
                        GenericFailure(null)
                    }
                }
            }
        }

        /**
         * Returns the value of the first "t" query parameter of [url], or null if the URL
         * can't be parsed or the value is missing or empty.
         */
        @JvmStatic
        fun extractTokenFromUrl(url: String): String? {
            var token: String? = null
            // An unparseable URL yields null instead of throwing.
            val parsed = try {
                url.toHttpUrl()
            } catch (_: IllegalArgumentException) {
                null
            }

            if (parsed != null) {
                // Query names and values are read in order by index.
                for (i in 0 until parsed.querySize) {
                    // Only the first "t" is read, so "?t=&t=x" returns null because that first
                    // value is empty.
                    if ("t" == parsed.queryParameterName(i)) {
                        token = parsed.queryParameterValue(i)
                        break
                    }
                }
            }

            if (token == null || token.isEmpty()) {
                return null
            }
            return token
        }
    }

    suspend fun fetchLiveInvite(
        action: suspend () -> WorkspaceInvite?,
        now: () -> Long,
        delayMs: ExpiryDelayJob,
    ): WorkspaceInvite? {
        val attempts = 2
        // The loop makes up to three calls, since attempts is 2 and the repeat count is attempts +
        // 1; a null invite ends it at once.
        repeat(attempts + 1) { attempt ->
            val invite = action() ?: return null
            // A missing code becomes empty, which the state check treats as NONE.
            val code = invite.inviteCode ?: ""
            val expiresAt = invite.inviteExpiresAt

            // A blank or unparseable expiry becomes null, which the state check treats as never
            // expiring.
            val expiryMillis: Long? = if (!expiresAt.isNullOrBlank()) {
                try {
                    Instant.parse(expiresAt.trim()).toEpochMilli()
                } catch (_: DateTimeParseException) {
                    null
                }
            } else {
                null
            }

            val nowMillis = now()
            val state = when {
                code.isEmpty() -> CrmPanelBuilder.NONE
                // An expiry equal to now counts as expired.
                expiryMillis != null && expiryMillis <= nowMillis -> CrmPanelBuilder.EXPIRED
                else -> CrmPanelBuilder.LIVE
            }
            if (state == CrmPanelBuilder.LIVE) return invite
            // The 2000 ms wait runs only before another attempt, so there are at most two waits
            // and the last failed attempt reaches the final null.
            if (attempt < attempts) delayMs(2_000L)
        }
        return null
    }
}
