package com.peltato.console.model.request

/** Код прив'язки. */
data class QrCodeRequest(val code: String)
