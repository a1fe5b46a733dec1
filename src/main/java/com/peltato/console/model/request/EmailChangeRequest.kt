/*
 * Only code has a default, so omitting it gives null, while ticket must be passed even when null.
 */
package com.peltato.console.model.request

data class EmailChangeRequest(
    val ticket: String?,
    val email: String,
    val code: String? = null,
)
