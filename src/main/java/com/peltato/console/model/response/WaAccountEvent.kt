package com.peltato.console.model.response

import m7.r_2

/**
 * meta and userId default to null, so callers must handle events lacking them.
 */
data class WaAccountEvent(
    val id: String,
    val type: String,
    val message: String?,
    val createdAt: String?,
    val meta: r_2? = null,
    val userId: String? = null
)
