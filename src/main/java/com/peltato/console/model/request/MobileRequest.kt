package com.peltato.console.model.request

/**
 * Holds a required ticket and phone; code is null whenever the caller omits it.
 */
data class MobileRequest(val ticket: String, val phone: String, val code: String? = null)
