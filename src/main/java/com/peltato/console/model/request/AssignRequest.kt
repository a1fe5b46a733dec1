/*
 * Payload naming a user id, which may be null.
 */
package com.peltato.console.model.request

data class AssignRequest(val userId: String?)
