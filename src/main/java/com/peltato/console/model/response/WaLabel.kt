/*
 * Pairs a required id and name with an optional color string.
 */
package com.peltato.console.model.response

data class WaLabel(val id: String, val name: String, val color: String?)
