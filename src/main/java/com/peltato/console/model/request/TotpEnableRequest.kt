/*
 * Pairs a secret string with a code string; both are required and non-null.
 */
package com.peltato.console.model.request

data class TotpEnableRequest(val secret: String, val code: String)
