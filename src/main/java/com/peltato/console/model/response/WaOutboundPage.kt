package com.peltato.console.model.response

/** A page of outbound rows with the total count. */
data class WaOutboundPage(
    val items: List<WaOutboundRow>,
    val total: Int,
)
