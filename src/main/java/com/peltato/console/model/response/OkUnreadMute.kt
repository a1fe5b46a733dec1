/*
 * Pairs a nullable ok flag with a non-null list of unreadMuteNumbers strings.
 */
package com.peltato.console.model.response

data class OkUnreadMute(val ok: Boolean?, val unreadMuteNumbers: List<String>)
