/*
 * Bundles a title and body, with workspaceId defaulting to null when not passed.
 */
package com.peltato.console.model.request

data class TemplateRequest(
    val title: String,
    val body: String,
    val workspaceId: String? = null
)
