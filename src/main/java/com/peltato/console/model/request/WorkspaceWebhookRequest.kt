/*
 * Immutable payload pairing a required URL with a nullable event-name list and enabled flag.
 */
package com.peltato.console.model.request

data class WorkspaceWebhookRequest(
  val url: String,
  val events: List<String>?,
  val enabled: Boolean?,
)
