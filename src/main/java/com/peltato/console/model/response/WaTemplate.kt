package com.peltato.console.model.response

/**
 * A reusable message template. A null [workspaceId] makes it global.
 */
data class WaTemplate(
    val id: String,
    val title: String,
    val body: String,
    val workspaceId: String?) {

    /** True when the template has no workspace. */
    val isGlobal: Boolean get() = workspaceId == null
}
