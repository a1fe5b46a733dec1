/*
 * Pairs a required waMessageId with a required text string; neither field has a default.
 */
package com.peltato.console.model.request

data class EditMessageRequest(
    val waMessageId: String,
    val text: String,
)
