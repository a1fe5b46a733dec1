/*
 * Carries one non-null nickname string, with no length or content check here.
 */
package com.peltato.console.model.request

data class UpdateMeRequest(val nickname: String)
