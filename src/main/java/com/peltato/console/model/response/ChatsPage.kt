/*
 * One page of WaChat items with a nextCursor string; either may be null.
 */
package com.peltato.console.model.response

data class ChatsPage(val items: List<WaChat>?, val nextCursor: String?)
