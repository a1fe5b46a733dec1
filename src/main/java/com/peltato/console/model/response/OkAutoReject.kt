package com.peltato.console.model.response

data class OkAutoReject(
  val ok: Boolean?,
  val autoRejectCalls: Boolean,
)
