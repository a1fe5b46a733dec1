/*
 * Holds a nullable ok flag plus nullable Int fields ttlSec and resendInSec.
 */
package com.peltato.console.model.response

data class PasswordForgotResult(
    val ok: Boolean?,
    val ttlSec: Int?,
    val resendInSec: Int?,
)
