/*
 * Payload with a single enabled flag for patching an API key.
 */
package com.peltato.console.model.request

data class ApiKeyPatchRequest(val enabled: Boolean)
