/*
 * Immutable payload pairing a required URL with a nullable secret and enabled flag.
 */
package com.peltato.console.model.request

data class WorkspaceCommandRequest(
  val url: String,
  val secret: String?,
  val enabled: Boolean?,
)
