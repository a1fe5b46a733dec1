/*
 * Carries a single non-null Boolean, so callers must always state true or false explicitly.
 */
package com.peltato.console.model.request

data class EnabledRequest(
    val enabled: Boolean,
)
