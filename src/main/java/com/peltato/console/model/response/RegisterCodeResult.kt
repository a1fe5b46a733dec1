/*
 * Unlike its sibling results, required is a non-null Boolean; both Int fields may be null.
 */
package com.peltato.console.model.response

data class RegisterCodeResult(
    val required: Boolean,
    val ttlSec: Int?,
    val resendInSec: Int?,
)
