package app.ui.binding

/** The chat history screen's binding under the name the screen imports. */
typealias ChatHistoryBinding = com.peltato.console.databinding.FragmentChatHistoryBinding
