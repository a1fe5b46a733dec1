/*
 * Page of nullable message and tombstone lists, while nextSeq and hasMore are always non-null.
 */
package com.peltato.console.model.response

data class ChangesPage(
  val messages: List<WaMessage>?,
  val tombstones: List<WaTombstone>?,
  val nextSeq: Long,
  val hasMore: Boolean,
)
