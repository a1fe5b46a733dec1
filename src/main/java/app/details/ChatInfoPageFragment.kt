package app.details

/**
 * The names the chat's merged lambdas (app.chat3.ChatActionHandler2, its last case) give the
 * chat-history screen and its flow collector: that case collects the history view model's
 * one-off effects with the collector's case 0, which is ChatHistoryCollector's effect case.
 */
typealias ChatInfoPageFragment = com.peltato.console.presentation.chatinfo.ChatHistoryFragment

/** The history screen's flow collector (case 0: one-off effects, else: the rendered state). */
typealias InfoPageCollector = app.chatdetails.ChatHistoryCollector
