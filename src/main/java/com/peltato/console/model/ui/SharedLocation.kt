package com.peltato.console.model.ui

/**
 * A location shared in a message: its coordinates and, when the sender gave them, the place
 * [name] and [address].
 */
data class SharedLocation(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
    val address: String? = null,
)
