package app.chat3

/** An action-sheet row, [SheetAction], under the name the message menu builds it by. */
typealias ActionItem = SheetAction
