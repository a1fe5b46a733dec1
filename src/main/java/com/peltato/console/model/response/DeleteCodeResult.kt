/*
 * Result of a deletion-code request: an ok flag plus lifetime and resend wait, in seconds.
 */
package com.peltato.console.model.response

data class DeleteCodeResult(
    val ok: Boolean?,
    val ttlSec: Int?,
    val resendInSec: Int?,
)
