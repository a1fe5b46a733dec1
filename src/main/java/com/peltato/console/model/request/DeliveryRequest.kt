/*
 * Wraps a single required waMessageId string and carries no other data.
 */
package com.peltato.console.model.request

data class DeliveryRequest(
    val waMessageId: String,
)
