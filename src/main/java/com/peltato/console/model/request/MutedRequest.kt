package com.peltato.console.model.request

/**
 * Holds a required muted flag; duration is null whenever the caller omits it.
 */
data class MutedRequest(val muted: Boolean, val duration: String? = null)
