package com.peltato.console.model.request

/** Закріпити/відкріпити чат. */
data class PinnedRequest(val pinned: Boolean)
