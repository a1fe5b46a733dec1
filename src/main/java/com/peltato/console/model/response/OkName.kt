/*
 * Holds a nullable ok flag alongside a nullable name string.
 */
package com.peltato.console.model.response

data class OkName(val ok: Boolean?, val name: String?)
