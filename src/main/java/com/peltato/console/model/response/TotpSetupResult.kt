/*
 * Carries a TOTP secret and its otpauth URL, both non-null strings.
 */
package com.peltato.console.model.response

data class TotpSetupResult(
    val secret: String,
    val otpauthUrl: String,
)
