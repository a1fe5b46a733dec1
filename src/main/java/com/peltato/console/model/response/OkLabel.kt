/*
 * Holds a nullable ok flag alongside a nullable label string.
 */
package com.peltato.console.model.response

data class OkLabel(val ok: Boolean?, val label: String?)
