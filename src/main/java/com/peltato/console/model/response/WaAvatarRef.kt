/*
 * Refers to an avatar only through a nullable sha256 string.
 */
package com.peltato.console.model.response

data class WaAvatarRef(val sha256: String?)
