/*
 * Holds three nullable credentials, so a caller may leave any of them null.
 */
package com.peltato.console.model.request

data class StepUpRequest(val password: String?, val totp: String?, val code: String?)
