package com.peltato.console.model.response

data class OkAutoReject(
  val ok: Boolean?,
  val autoRejectCalls: Boolean,
) {
    /** The new call auto-rejection setting, under the name the settings screen reads. */
    val autoReject: Boolean get() = autoRejectCalls
}
