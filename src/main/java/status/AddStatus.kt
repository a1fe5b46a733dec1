package status

import com.peltato.console.R
import com.peltato.console.model.response.WaAddParticipantResult
import participants.ParticipantAdded
import participants.ParticipantFailure
import participants.ParticipantInfo
import participants.ParticipantStatus

/**
 * Classifies the server's answer for one participant: a 2xx code means added; otherwise, when an
 * invite was sent instead, the user is told so; any other answer is a refusal with the server's
 * code and message.
 */
fun addStatus(result: WaAddParticipantResult): ParticipantStatus = when {
    result.code in 200..299 -> ParticipantAdded
    result.inviteSent == true -> ParticipantInfo(R.string.add_info_invite_sent)
    else -> ParticipantFailure(result.code, result.message?.takeIf { it.isNotBlank() })
}
