/*
 * Holds a nullable ok flag and a nullable Int count named revoked.
 */
package com.peltato.console.model.response

data class RevokeOthersResult(
    val ok: Boolean?,
    val revoked: Int?,
)
