/*
 * Pairs a nullable ok flag with a non-null requireTwoFactor boolean.
 */
package com.peltato.console.model.response

data class OkTwoFactor(val ok: Boolean?, val requireTwoFactor: Boolean)
