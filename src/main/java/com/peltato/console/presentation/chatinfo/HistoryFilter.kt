package com.peltato.console.presentation.chatinfo

/**
 * Message-type filter of the chat history screen. [types] is the comma-separated list of raw
 * message types sent as the history request's "types" query; null (ALL) sends no filter.
 *
 * The first five are the filter chips, whose view ids are ordinal + 1. MEDIA is not a chip: it is
 * the fixed filter of the media-and-files gallery and stays last, so the chip ids do not move.
 */
enum class HistoryFilter(val types: String?) {
    ALL(null),
    TEXT("chat"),
    IMAGES("image,sticker,video,gif"),
    FILES("document"),
    AUDIO("ptt,audio"),
    MEDIA("image,video,gif,document"),
}
