/*
 * Optional send flags; null leaves a flag unset, which differs from false.
 */
package com.peltato.console.model.request

data class SendOptions(val asVoice: Boolean? = null, val asDocument: Boolean? = null)
