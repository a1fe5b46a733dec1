package com.peltato.console.model.response

/**
 * One page of account events; [hasNext] tells whether more pages follow.
 */
data class WaAccountEventPage(
    val items: List<WaAccountEvent>,
    val hasNext: Boolean?
)
