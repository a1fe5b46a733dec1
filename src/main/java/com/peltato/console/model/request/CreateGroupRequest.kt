/*
 * Pairs a required subject with a non-null participant list of strings.
 */
package com.peltato.console.model.request

data class CreateGroupRequest(
    val subject: String,
    val participants: List<String>,
)
