package app.participants

import app.chat2.AddOutcome
import app.chat2.AddedOutcome
import app.chat2.NoTarget
import app.chat2.RequestAuthor
import app.inbox.author
import com.peltato.console.R
import com.peltato.console.model.response.WaAddParticipantResult
import participants.ParticipantAdded
import participants.ParticipantFailure
import participants.ParticipantInfo
import rows.failureRow
import status.addStatus

/** The participant answers of a group add, read for the chat details screen. */
object ViewFinder {
    /**
     * Classifies [item] as the create-group sheet does ([addStatus]): a 2xx code is added; an
     * invite link sent instead becomes a notice naming the participant; any other answer is a
     * refusal, with the server's reason or the text for its code (the sheet's [author]).
     */
    fun participantStatus(item: WaAddParticipantResult): AddOutcome = when (val status = addStatus(item)) {
        ParticipantAdded -> AddedOutcome
        is ParticipantInfo -> NoTarget(R.string.add_invite_sent_to)
        is ParticipantFailure -> failureRow(item, status).author.let { RequestAuthor(it.labelRes, it.label) }
    }
}
