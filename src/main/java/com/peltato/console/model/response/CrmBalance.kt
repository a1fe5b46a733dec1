package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

/**
 * Saldo CRM de um contato; todos os campos são anuláveis.
 */
data class CrmBalance(
    val currency: String?,
    val available: String?,
    val opening: String?,
    val movements: List<CrmBalanceMovement>?,
    val pending: String?,
    val frozen: String?,
    @SerializedName("pending_withdraw") val pendingWithdraw: String?,
    @SerializedName("pending_exchange") val pendingExchange: String?,
    val settlement: String?,
    @SerializedName("available_usdt") val availableUsdt: String?,
    @SerializedName("channel_code") val channelCode: String?,
    val url: String?,
    @SerializedName("pending_deposit_url") val pendingDepositUrl: String?,
    @SerializedName("pending_withdraw_url") val pendingWithdrawUrl: String?,
    @SerializedName("pending_exchange_url") val pendingExchangeUrl: String?,
)
