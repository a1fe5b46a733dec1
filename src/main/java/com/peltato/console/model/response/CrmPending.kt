/*
 * Holds a count, a string total and a link for one currency and channel code.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

data class CrmPending(
    val currency: String?,
    @SerializedName("channel_code") val channelCode: String?,
    val count: Int?,
    val total: String?,
    val url: String?
)
