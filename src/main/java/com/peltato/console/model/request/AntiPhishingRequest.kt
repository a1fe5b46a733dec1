/*
 * Payload carrying a required anti-phishing code and an optional ticket.
 */
package com.peltato.console.model.request

data class AntiPhishingRequest(
    val code: String,
    val ticket: String?,
)
