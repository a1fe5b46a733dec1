/*
 * Wraps a single required gateway id string in an immutable data class.
 */
package com.peltato.console.model.request

data class GatewayRequest(
    val gatewayId: String,
)
