/*
 * Key metadata; id, label, prefix and enabled are required, while allowedIps, creator and
 * timestamps are nullable strings.
 */
package com.peltato.console.model.response

data class ApiKeyInfo(
  val id: String,
  val label: String,
  val prefix: String,
  val enabled: Boolean,
  val allowedIps: String?,
  val createdByUserId: String?,
  val lastUsedAt: String?,
  val createdAt: String?,
)
