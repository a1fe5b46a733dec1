/*
 * Wraps a nullable list, so null items differ from empty.
 */
package com.peltato.console.model.response

data class WaContactGroups(val items: List<WaContactGroup>?)
