/*
 * Request body that carries one boolean, required, and no other field.
 */
package com.peltato.console.model.request

data class RequiredRequest(val required: Boolean)
