package app.chat3

import com.peltato.console.presentation.chat.ChatFragment

class ChatFragmentRequestJob(
    private val fragment: ChatFragment?,
) : suspend (String, Boolean) -> Any? {

    /** A job that resolves a media id to its URL through [resolver] rather than a screen's model. */
    constructor(resolver: suspend (String) -> String?) : this(null) {
        this.resolver = resolver
    }

    private var resolver: (suspend (String) -> String?)? = null

    /**
     * fragment.viewModel is read on each call, so the current model is used.
     */
    override suspend fun invoke(query: String, muted: Boolean): Any? {
        resolver?.let { return it(query) }
        val model = fragment!!.viewModel
        return model.fetchMuted(query, muted)
    }

    /**
     * A renewed URL for [url] after its playback failed (the voice-note retry,
     * AudioPlaybackRetry): the chat model's playback recovery when this job reads a chat screen;
     * null for a job built on a bare resolver, which has no way to renew a token.
     */
    suspend fun recover(url: String): String? = fragment?.viewModel?.recoverPlayback(url, true)
}
