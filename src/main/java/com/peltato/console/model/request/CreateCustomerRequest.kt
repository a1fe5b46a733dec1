/*
 * Carries customer details: name, type, chat and chatId are required, while countryCode, phone and
 * remark are nullable.
 */
package com.peltato.console.model.request

data class CreateCustomerRequest(
    val name: String,
    val countryCode: String?,
    val phone: String?,
    val type: String,
    val chat: String,
    val chatId: String,
    val remark: String?,
)
