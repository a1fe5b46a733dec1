/*
 * Describes one bank deposit account; snake_case JSON keys map onto nullable properties through
 * @SerializedName.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

data class CrmDepositAccount(
    val currency: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("account_name") val accountName: String?,
    @SerializedName("account_number") val accountNumber: String?
)
