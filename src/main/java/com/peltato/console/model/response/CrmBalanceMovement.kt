/*
 * One entry of CrmBalance.movements: a label and an amount, both nullable strings.
 */
package com.peltato.console.model.response

data class CrmBalanceMovement(val label: String?, val amount: String?)
