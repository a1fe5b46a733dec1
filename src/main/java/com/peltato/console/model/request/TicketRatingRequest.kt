/*
 * Wraps an Int star count; no range limit is enforced in this class.
 */
package com.peltato.console.model.request

data class TicketRatingRequest(val stars: Int)
