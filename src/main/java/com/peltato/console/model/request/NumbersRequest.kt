package com.peltato.console.model.request

/** Список номерів. */
data class NumbersRequest(val numbers: List<String>)
