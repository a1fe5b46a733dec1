/*
 * Holds one state string; this class does not limit which values are allowed.
 */
package com.peltato.console.model.request

data class TypingRequest(val state: String)
