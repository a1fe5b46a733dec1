/*
 * Sink settings; hasSecret is only a flag, so no secret value is held.
 */
package com.peltato.console.model.response

data class WaSinkConfig(
    val url: String?,
    val enabled: Boolean?,
    val hasSecret: Boolean?,
    val events: List<String>?,
    val workspaceUrl: String?
)
