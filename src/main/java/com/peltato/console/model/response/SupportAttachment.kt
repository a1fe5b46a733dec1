/*
 * Describes one attachment by its required id, with a nullable url, width, height and a Long bytes
 * count.
 */
package com.peltato.console.model.response

data class SupportAttachment(
    val id: String,
    val url: String?,
    val width: Int?,
    val height: Int?,
    val bytes: Long?,
)
