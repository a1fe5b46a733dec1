/*
 * Holds group setting values as strings, except approveMembers, which is a boolean; all default to
 * null.
 */
package com.peltato.console.model.response

data class WaGroupSettings(
    val sendMessages: String? = null,
    val editInfo: String? = null,
    val addMembers: String? = null,
    val approveMembers: Boolean? = null,
    val shareHistory: String? = null,
)
