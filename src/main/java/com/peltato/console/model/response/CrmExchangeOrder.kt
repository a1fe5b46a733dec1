/*
 * Describes one currency exchange order; Gson maps its snake_case keys through @SerializedName.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

/**
 * Amounts, rate and timestamp stay nullable strings, so callers must parse them before doing
 * arithmetic or ordering.
 */
data class CrmExchangeOrder(
    @SerializedName("base_currency") val baseCurrency: String?,
    @SerializedName("base_amount") val baseAmount: String?,
    @SerializedName("quote_currency") val quoteCurrency: String?,
    @SerializedName("quote_amount") val quoteAmount: String?,
    @SerializedName("exchange_rate") val exchangeRate: String?,
    val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    val url: String?
)
