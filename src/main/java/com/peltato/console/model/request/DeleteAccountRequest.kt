/*
 * Every field is nullable, so each of password, totp, code, reason and description can be left
 * null on its own.
 */
package com.peltato.console.model.request

    data class DeleteAccountRequest(
        val password: String?,
        val totp: String?,
        val code: String?,
        val reason: String?,
        val description: String?,
    )
