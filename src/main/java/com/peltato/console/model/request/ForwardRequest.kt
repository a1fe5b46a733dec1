/*
 * Carries a message id and a target string together as one immutable value.
 */
package com.peltato.console.model.request

data class ForwardRequest(
    val waMessageId: String,
    val to: String,
)
