/*
 * Coordinates for a location message, with an optional place name and address.
 */
package com.peltato.console.model.request

data class SendLocation(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
    val address: String? = null,
)
