/*
 * Holds only a nullable ok flag and carries no other data.
 */
package com.peltato.console.model.response

data class OkResponse(val ok: Boolean?)
