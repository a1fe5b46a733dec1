/*
 * Holds a challenge string with an integer lifetime and a required flag.
 */
package com.peltato.console.model.response

data class AttestChallenge(
  val challenge: String,

  /** Lifetime in seconds.
   */
  val ttlSec: Int,

  val required: Boolean,
)
