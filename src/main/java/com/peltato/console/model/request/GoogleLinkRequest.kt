/*
 * Pairs a credential string with a ticket string; neither field accepts null.
 */
package com.peltato.console.model.request

data class GoogleLinkRequest(
    val credential: String,
    val ticket: String,
)
