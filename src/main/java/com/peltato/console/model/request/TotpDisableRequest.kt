/*
 * Holds the single code string as its only field, with no format check here.
 */
package com.peltato.console.model.request

data class TotpDisableRequest(val code: String)
