/*
 * Wraps one non-null description string and carries no other fields.
 */
package com.peltato.console.model.request

data class DescriptionRequest(
    val description: String,
)
