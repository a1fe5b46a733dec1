/*
 * Payload for API key creation: required label, optional allowed IPs.
 */
package com.peltato.console.model.request

data class ApiKeyCreateRequest(
    val label: String,
    val allowedIps: String?,
)
