/*
 * Wraps a single required invite code string as an immutable value.
 */
package com.peltato.console.model.request

data class InviteCodeRequest(
    val inviteCode: String,
)
