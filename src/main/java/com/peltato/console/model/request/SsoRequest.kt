/*
 * Request body that wraps one token string, its only field.
 */
package com.peltato.console.model.request

data class SsoRequest(val token: String)
