/*
 * Holds one device session record: only id is required, and every other field is nullable and
 * defaults to null when not supplied.
 */
package com.peltato.console.model.response

data class DeviceSession(
  val id: String,
  val current: Boolean? = null,
  val legacy: Boolean? = null,
  val client: String? = null,
  val deviceLabel: String? = null,
  val appVersion: String? = null,
  val browser: String? = null,
  val os: String? = null,
  val ip: String? = null,
  val location: String? = null,
  val method: String? = null,
  val createdAt: String? = null,
  val lastSeenAt: String? = null,
)
