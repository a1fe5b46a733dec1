package app.support2

import com.peltato.console.model.response.SupportTicketCreated

/**
 * The outcome of sending a support ticket: [Sent] with the created ticket, [Refused] when the
 * server turned it down with a code and message that the draft keeps (422, 429), or [None] when
 * it did not go through and the draft waits to be sent again.
 * Open to the Java result classes, so not sealed; these three are all its kinds.
 */
abstract class SubmitResult {
    companion object {
        /** The ticket was created. */
        fun Sent(created: SupportTicketCreated): SubmitResult = app.support2.Sent(created)

        /** The server refused the ticket with [code] and [message]. */
        fun Refused(message: String, code: Int): SubmitResult = app.support2.Refused(message, code)

        /** Not sent; the draft stays saved. */
        val None: SubmitResult get() = SubmitResultCompanion
    }
}
