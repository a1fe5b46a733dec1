/*
 * Groups four non-null descriptive strings with a list of account ids, none nullable.
 */
package com.peltato.console.model.request

data class TicketDiagnostics(
    val appVersion: String,
    val os: String,
    val device: String,
    val language: String,
    val accountIds: List<String>
)
