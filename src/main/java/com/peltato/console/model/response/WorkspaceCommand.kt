package com.peltato.console.model.response

/**
 * Command settings where url, hasSecret and enabled may each be null.
 */
data class WorkspaceCommand(val url: String?, val hasSecret: Boolean?, val enabled: Boolean?)
