/*
 * Immutable record of a resent item; only id is non-null.
 */
package com.peltato.console.model.response

data class WaRetriedSend(
    val id: String,
    val status: String?,
    val to: String?)
