package com.peltato.console.model.ui

/**
 * Structured notice event: a [SystemNotice.kind] with optional display [SystemNotice.text].
 */
data class SystemNotice(val kind: SystemNoticeKind, val text: String? = null)
