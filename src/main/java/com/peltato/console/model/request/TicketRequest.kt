/*
 * Holds one non-null ticket string as its only field, compared by value.
 */
package com.peltato.console.model.request

data class TicketRequest(val ticket: String)
