package rows

import com.peltato.console.model.response.WaAddParticipantResult
import participants.ParticipantFailure
import participants.ParticipantRow

/** The row listing [result]'s participant as refused, for the reason in [failure]. */
fun failureRow(result: WaAddParticipantResult, failure: ParticipantFailure): ParticipantRow =
    ParticipantRow(result.id, result.phone, failure.code, failure.message)
