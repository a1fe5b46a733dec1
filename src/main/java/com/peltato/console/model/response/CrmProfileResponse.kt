/*
 * Response holding a configured flag, an optional profile and an optional error message.
 */
package com.peltato.console.model.response

data class CrmProfileResponse(
    val configured: Boolean?,
    val profile: CrmProfile?,
    val error: String?,
)
