/*
 * Bundles a token string with an ApiKeyInfo record in one immutable value.
 */
package com.peltato.console.model.response

data class ApiKeyCreated(
  val token: String,
  val key: ApiKeyInfo,
)
