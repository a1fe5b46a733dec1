/*
 * Wraps a non-nullable list of WaMessage items with no cursor.
 */
package com.peltato.console.model.response

data class MessageItems(
  val items: List<WaMessage>,
)
