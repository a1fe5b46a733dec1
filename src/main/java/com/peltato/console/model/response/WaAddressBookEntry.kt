/*
 * Describes one address book contact with required key and waId; every other field is nullable.
 */
package com.peltato.console.model.response

data class WaAddressBookEntry(
    val key: String,
    val waId: String,
    val phone: String?,
    val lid: String?,
    val waName: String?,
    val pushname: String?,
    val displayName: String?,
    val isMyContact: Boolean?,
)
