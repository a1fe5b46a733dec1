package com.peltato.console.model.response

/** A sign-in alert; every field except [sessionId] is optional. */
data class SignInAlert(
    val sessionId: String,
    val at: String? = null,
    val client: String? = null,
    val deviceLabel: String? = null,
    val browser: String? = null,
    val os: String? = null,
    val ip: String? = null,
    val location: String? = null,
    val method: String? = null,
)
