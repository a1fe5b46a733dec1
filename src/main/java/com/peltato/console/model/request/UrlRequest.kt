/*
 * Holds one url string, with no parsing or format validation in this class.
 */
package com.peltato.console.model.request

data class UrlRequest(val url: String)
