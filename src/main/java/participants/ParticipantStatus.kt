package participants

import androidx.annotation.StringRes

/**
 * How the server answered for one participant of a new group: added, added in another way that
 * the user should be told about (an invite link was sent instead), or refused.
 */
sealed class ParticipantStatus

/** The participant is in the group. */
object ParticipantAdded : ParticipantStatus()

/** The participant is not in the group yet, for the reason shown by [messageRes]. */
data class ParticipantInfo(@StringRes val messageRes: Int) : ParticipantStatus()

/** The participant could not be added: the server's status [code] and its [message], if any. */
data class ParticipantFailure(val code: Int, val message: String?) : ParticipantStatus()
