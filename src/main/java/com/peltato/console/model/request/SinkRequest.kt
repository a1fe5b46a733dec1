/*
 * Sink settings: target URL, an enabled switch, and an optional event list and secret.
 */
package com.peltato.console.model.request

data class SinkRequest(val url: String, val enabled: Boolean, val events: List<String>? = null, val secret: String? = null)
