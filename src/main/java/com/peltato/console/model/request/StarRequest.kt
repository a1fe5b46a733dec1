/*
 * Sets or clears the star on the message with the given waMessageId.
 */
package com.peltato.console.model.request

data class StarRequest(val waMessageId: String, val star: Boolean)
