/*
 * Holds a required label plus nullable workspaceId and gatewayId values for creating an account.
 */
package com.peltato.console.model.request

data class CreateAccountRequest(
    val label: String,
    val workspaceId: String?,
    val gatewayId: String?,
)
