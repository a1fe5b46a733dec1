/*
 * Carries one account event, with meta kept as an untyped Gson JsonObject.
 */
package com.peltato.console.model.response

import com.google.gson.JsonObject

data class WaAccountEvent(
    val id: String,
    val type: String,
    val message: String?,
    val createdAt: String?,
    val meta: JsonObject? = null,
    val userId: String? = null
)
