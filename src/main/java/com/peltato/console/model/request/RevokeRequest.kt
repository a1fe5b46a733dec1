/*
 * Names the message to revoke and whether to revoke it for everyone.
 */
package com.peltato.console.model.request

data class RevokeRequest(val waMessageId: String, val forEveryone: Boolean)
