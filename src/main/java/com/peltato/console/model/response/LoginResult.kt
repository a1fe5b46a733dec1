/*
 * Bundles a login token, its expiresInSec value and the User.
 */
package com.peltato.console.model.response

data class LoginResult(
  val token: String,
  val expiresInSec: Int,
  val user: User,
)
