/*
 * Carries one non-null subject string, with value-based equality from the data class.
 */
package com.peltato.console.model.request

data class SubjectRequest(val subject: String)
