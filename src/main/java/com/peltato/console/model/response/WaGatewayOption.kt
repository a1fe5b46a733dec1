/*
 * Holds one gateway option; its isDefault flag may be null.
 */
package com.peltato.console.model.response

data class WaGatewayOption(
    val id: String,
    val label: String,
    val region: String,
    val isDefault: Boolean?,
)
