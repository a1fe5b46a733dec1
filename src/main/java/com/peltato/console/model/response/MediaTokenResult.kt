/*
 * Wraps a single media token string, which is never null.
 */
package com.peltato.console.model.response

data class MediaTokenResult(val token: String)
