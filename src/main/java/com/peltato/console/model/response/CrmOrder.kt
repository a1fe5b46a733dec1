/*
 * Describes one order; amount and creation time arrive as nullable strings, with snake_case keys
 * mapped by @SerializedName.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

data class CrmOrder(
    @SerializedName("order_no") val orderNo: String?,
    val amount: String?,
    val currency: String?,
    val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    val url: String?
)
