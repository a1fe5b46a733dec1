/*
 * Groups five nullable strings; createdAt stays a raw String, not a parsed time.
 */
package com.peltato.console.model.response

data class QrScanResult(
    val browser: String?,
    val os: String?,
    val ip: String?,
    val location: String?,
    val createdAt: String?
)
