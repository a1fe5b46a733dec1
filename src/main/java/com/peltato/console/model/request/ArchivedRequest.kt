/*
 * Payload with a single flag setting the archived state.
 */
package com.peltato.console.model.request

data class ArchivedRequest(val archived: Boolean)
