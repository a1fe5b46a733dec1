package com.peltato.console.model.ui

/**
 * A shared contact card.
 */
data class ContactCard(
    val name: String?,
    val number: String?,
    /** Base64-encoded photo. */
    val photoBase64: String?,
)
