/*
 * Pairs a deposit address with its chain and currency, all nullable.
 */
package com.peltato.console.model.response

data class CrmDepositAddress(val chain: String?, val currency: String?, val address: String?)
