/*
 * Wraps a list of tag strings; this class does not check for empty or duplicate entries.
 */
package com.peltato.console.model.request

data class TagsRequest(val tags: List<String>)
