/*
 * Wraps one page of address book entries with total, page and limit counts.
 */
package com.peltato.console.model.response

data class WaAddressBookPage(
    val items: List<WaAddressBookEntry>,
    val total: Int,
    val page: Int,
    val limit: Int,
)
