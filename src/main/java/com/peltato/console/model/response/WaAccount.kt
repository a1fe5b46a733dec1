/*
 * Holds one account record as read through Gson, where the JSON key "label" fills rawLabel. The
 * status stays a raw string, and accountStatus turns it into the enum when read.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

/**
 * WhatsApp account record.
 *
 * Everything from [autoRejectCalls] onwards defaults to null when absent.
 */
data class WaAccount(
    val id: String,
    @SerializedName("label") val rawLabel: String?,
    val status: String?,
    val waWid: String?,
    val phoneNumber: String?,
    val lastReadyAt: String?,
    val active: Boolean?,
    val workspaceId: String?,
    val workspaceName: String?,
    val gatewayId: String?,
    val createdAt: String?,

    // Optional fields, null unless provided.
    val autoRejectCalls: Boolean? = null,
    val sendIntervalMs: Int? = null,
    val sendIntervalBulkMs: Int? = null,
    val sendReadReceipts: Boolean? = null,
    val pairingCooldownUntil: String? = null,
    val proxy: WaProxyConfig? = null,
    val qr: String? = null,
    val unsentCount: Int? = null
) {
    /**
     * This is recomputed on every access and not stored, so it always follows the current status
     * string, including null, which is passed to WaAccountStatus.from as is.
     */
    val accountStatus: WaAccountStatus get() = WaAccountStatus.from(status)
}
