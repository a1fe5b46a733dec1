/*
 * Holds one nullable status string for the KYC response.
 */
package com.peltato.console.model.response

data class CrmKyc(val status: String?)
