/*
 * Holds nullable Int counts of chats and messages, both without defaults.
 */
package com.peltato.console.model.response

data class OkBackfill(
  val chats: Int?,
  val messages: Int?,
)
