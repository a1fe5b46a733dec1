package app.chat3

import com.peltato.console.presentation.chat.ChatFragment

class ChatFragmentRequestJob(
    private val fragment: ChatFragment,
) : suspend (String, Boolean) -> Any? {

    /**
     * fragment.viewModel is read on each call, so the current model is used.
     */
    override suspend fun invoke(query: String, muted: Boolean): Any? {
        val model = fragment.viewModel
        return model.fetchMuted(query, muted)
    }
}
