/*
 * Describes one sign-in record in which only id is required; every other field is a nullable
 * string that defaults to null when omitted.
 */
package com.peltato.console.model.response

data class SignInEntry(
    val id: String,
    val at: String? = null,
    val outcome: String? = null,
    val method: String? = null,
    val client: String? = null,
    val deviceLabel: String? = null,
    val browser: String? = null,
    val os: String? = null,
    val ip: String? = null,
    val location: String? = null,
)
