/*
 * Wraps one label string in a data class compared by value.
 */
package com.peltato.console.model.request

data class LabelRequest(
    val label: String,
)
