/*
 * Holds a nullable list of SignInAlert values; null differs from empty.
 */
package com.peltato.console.model.response

data class SignInAlertsResult(
    val alerts: List<SignInAlert>?,
)
