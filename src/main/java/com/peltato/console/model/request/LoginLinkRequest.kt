/*
 * Holds a required token together with a totp string that may be null.
 */
package com.peltato.console.model.request

data class LoginLinkRequest(
    val token: String,
    val totp: String?,
)
