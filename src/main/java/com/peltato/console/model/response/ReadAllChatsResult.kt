/*
 * Carries a nullable marked count and a nullable list of skipped account ids.
 */
package com.peltato.console.model.response

data class ReadAllChatsResult(
    val marked: Int?,
    val skippedAccountIds: List<String>?,
)
