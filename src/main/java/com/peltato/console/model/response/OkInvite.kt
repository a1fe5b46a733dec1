/*
 * Pairs a nullable ok flag with a nullable invite code and expiry string.
 */
package com.peltato.console.model.response

data class OkInvite(val ok: Boolean?, val inviteCode: String?, val inviteExpiresAt: String?)
