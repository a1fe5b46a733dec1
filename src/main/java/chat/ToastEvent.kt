package chat

/**
 * A short message for the chat screen to toast, by string resource; the chat view model's toast
 * state holds it (the same type as [ToastMessage], under the name the merged delete body uses).
 */
typealias ToastEvent = ToastMessage
