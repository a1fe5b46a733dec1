/*
 * Wraps a list of WaChat entries; the list itself may be null.
 */
package com.peltato.console.model.response

data class ChatItems(val items: List<WaChat>?)
