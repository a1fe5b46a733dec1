/*
 * Carries one non-null status string, with data-class equality, copy and toString.
 */
package com.peltato.console.model.request

data class StatusRequest(val status: String)
