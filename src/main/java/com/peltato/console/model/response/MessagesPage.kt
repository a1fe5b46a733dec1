/*
 * Pairs a WaMessage list with a nextCursor string that may be null.
 */
package com.peltato.console.model.response

data class MessagesPage(
  val items: List<WaMessage>,
  val nextCursor: String?,
)
