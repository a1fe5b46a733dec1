/*
 * Holds a nullable id, phone and name; with no defaults, every argument must be passed.
 */
package com.peltato.console.model.response

data class WaLidPhone(
    val waId: String?,
    val phone: String?,
    val name: String?,
)
