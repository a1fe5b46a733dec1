/*
 * Bundles one action string with a list of requester ids; nothing here stops that list from being
 * empty.
 */
package com.peltato.console.model.request

data class GroupRequestsAnswerRequest(
    val action: String,
    val requesterIds: List<String>,
)
