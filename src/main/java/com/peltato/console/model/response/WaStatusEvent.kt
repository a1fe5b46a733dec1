/*
 * Pairs an account id with a status that may be null.
 */
package com.peltato.console.model.response

data class WaStatusEvent(val accountId: String, val status: String?)
