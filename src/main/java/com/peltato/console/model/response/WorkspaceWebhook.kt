/*
 * Holds a workspace's webhook target, subscribed events and on/off flag.
 */
package com.peltato.console.model.response

data class WorkspaceWebhook(
    val url: String?,
    val events: List<String>?,
    val enabled: Boolean?
)
