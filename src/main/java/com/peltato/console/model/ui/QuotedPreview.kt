/*
 * Carries a quoted item's type, body, filename, author and thumb, each of which may be null.
 */
package com.peltato.console.model.ui

data class QuotedPreview(val type: String?, val body: String?, val filename: String?, val author: String?, val thumb: String?)
