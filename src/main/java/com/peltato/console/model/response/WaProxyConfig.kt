/*
 * Holds a proxy URL, an enabled flag and a password-presence flag, all nullable.
 */
package com.peltato.console.model.response

data class WaProxyConfig(
    val url: String?,
    val enabled: Boolean?,
    val hasPassword: Boolean?
)
