/*
 * Gson maps the snake_case currency keys onto these camelCase fields, and the rate is kept as a
 * string, not a number.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

data class CrmRateSubscription(
    @SerializedName("base_currency") val baseCurrency: String?,
    @SerializedName("quote_currency") val quoteCurrency: String?,
    val side: String?,
    val rate: String?,
)
