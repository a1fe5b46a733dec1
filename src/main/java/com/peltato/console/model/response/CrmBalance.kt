package com.peltato.console.model.response

import n7.b_2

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
    @b_2("pending_withdraw") val pendingWithdraw: String?,
    @b_2("pending_exchange") val pendingExchange: String?,
    val settlement: String?,
    @b_2("available_usdt") val availableUsdt: String?,
    @b_2("channel_code") val channelCode: String?,
    val url: String?,
    @b_2("pending_deposit_url") val pendingDepositUrl: String?,
    @b_2("pending_withdraw_url") val pendingWithdrawUrl: String?,
    @b_2("pending_exchange_url") val pendingExchangeUrl: String?,
)
