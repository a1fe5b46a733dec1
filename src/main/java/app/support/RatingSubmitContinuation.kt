/*
 * Mode 0 works as a guard and a driver: it builds a mode-1 instance for the same rating and ticket
 * and runs it through Utils.executeRequest, then passes the result to the view model's
 * handleResult. The two modes therefore always run nested, with mode 1 doing the network call.
 */
package app.support

import app.account2.Utils
import app.auth.TicketDraftRepository
import app.callbacks.SuspendLambdaDispatch
import com.peltato.console.model.request.TicketRatingRequest

/**
 * Suspend task for ticket ratings: mode 0 validates and submits the rating of a ticket form,
 * mode 1 performs the API request itself.
 */
class RatingSubmitContinuation private constructor(
    private val mode: Int,
    private val owner: Any?,
    private val ticketId: String?,
    private val rating: Int,
) : suspend () -> Any? {

    /**
     * The ticketId is non-null here, which the String cast in mode 1 relies on.
     */
    constructor(rating: Int, repository: TicketDraftRepository, ticketId: String) :
        this(1, repository, ticketId, rating)

    constructor(viewModel: TicketFormViewModel2, rating: Int) :
        this(0, viewModel, null, rating)

    override suspend fun invoke(): Any? {
        when (mode) {
            0 -> {
                val viewModel = owner as TicketFormViewModel2
                // A form without a ticket id, or a rating outside 1..5 such as 0 or 6, returns
                // without sending any request.
                val ticketId = viewModel.ticketId ?: return Unit
                if (rating !in 1..5) return Unit
                val repository = viewModel.repository.target as TicketDraftRepository
                val result = Utils.executeRequest(
                    RatingSubmitContinuation(rating, repository, ticketId),
                    true
                )
                viewModel.handleResult(result, SuspendLambdaDispatch(5, null, viewModel))
                return Unit
            }
            else -> {
                val repository = owner as TicketDraftRepository
                return repository.draftAdapter.rateSupportTicket(ticketId as String, TicketRatingRequest(rating))
            }
        }
    }
}
