/*
 * Records an endpoint test outcome; status and error are nullable, without defaults.
 */
package com.peltato.console.model.response

data class EndpointTestResult(
  val ok: Boolean,
  val status: Int?,
  val error: String?,
)
