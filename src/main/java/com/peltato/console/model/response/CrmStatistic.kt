/*
 * Gson-mapped statistic entry: the count is an integer, the amount stays text, and channel_code
 * maps to channelCode.
 */
package com.peltato.console.model.response

import com.google.gson.annotations.SerializedName

data class CrmStatistic(
    val type: String?,
    val currency: String?,
    @SerializedName("channel_code") val channelCode: String?,
    val count: Int?,
    val amount: String?,
    val url: String?,
)
