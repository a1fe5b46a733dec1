/*
 * Links a chat's id to its accountId and waChatId, all three required strings.
 */
package com.peltato.console.model.response

data class WaChatLookup(
    val id: String,
    val accountId: String,
    val waChatId: String
)
