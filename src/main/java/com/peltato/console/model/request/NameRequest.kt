/*
 * Wraps one name string; being a data class, it gets value-based equals, hashCode and copy.
 */
package com.peltato.console.model.request

data class NameRequest(
    val name: String,
)
