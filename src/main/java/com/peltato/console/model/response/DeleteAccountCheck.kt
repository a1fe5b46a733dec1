/*
 * Deletion precheck: a list of blockers plus flags for the password, TOTP and email-code steps.
 */
package com.peltato.console.model.response

data class DeleteAccountCheck(
    val blockers: List<DeleteBlocker>?,
    val needsPassword: Boolean?,
    val needsTotp: Boolean?,
    val needsEmailCode: Boolean?,
)
