/*
 * Response holding a nullable ok flag plus nullable integer ttlSec and resendInSec values.
 */
package com.peltato.console.model.response

data class CodeSentResult(
    val ok: Boolean?,
    val ttlSec: Int?,
    val resendInSec: Int?,
)
