package app.ui.notice

/** A banner's level (info, success, warning, danger) under the name the settings jobs use. */
typealias NoticeKind = app.avatar.BannerLevel
