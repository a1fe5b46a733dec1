/*
 * Pairs an account id with a QR string, and neither field may be null.
 */
package com.peltato.console.model.response

data class WaQrEvent(
    val accountId: String,
    val qr: String
)
