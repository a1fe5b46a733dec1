package app.chats

import app.avatar.DoneState
import app.ui.base.Success
import com.peltato.console.R
import kotlin.coroutines.Continuation

class ContactLookup(private val owner: FlowViewModel, private val query: String, private val kind: Int = 0) : suspend () -> Unit {
    suspend fun lookupUser() {
        owner.handleResult(owner.repository.userRepository.lookup(query), ChatKeys(owner, null, 1))
    }

    suspend fun lookupTrimmed() {
        // Surrounding whitespace is removed before resolving, unlike lookupUser, which passes the
        // query unchanged.
        val value = query.trim().toString()
        owner.handleResult(owner.repository.userRepository.resolve(value), ChatKeys(owner, null, 3))
    }

    /**
     * The form the account screens build: [kind] 1 saves [query] as the display name
     * ([lookupTrimmed]); any other kind turns the authenticator off with the code [query]
     * ([lookupUser]).
     */
    constructor(owner: FlowViewModel, query: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(owner, query, kind)

    override suspend fun invoke() {
        if (kind == 1) lookupTrimmed() else lookupUser()
    }
}

/**
 * What the account view model does once a request of [ContactLookup] succeeded: [kind] 1 (the
 * authenticator is off) and 3 (the display name is saved) each close their screen through a
 * [DoneState] under the request's pending key; a saved name is also confirmed with a message.
 */
class ChatKeys(
    private val owner: FlowViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (kind == 3) {
            owner.showMessage(R.string.saved)
            owner.emitEffect(DoneState("profile"))
        } else {
            owner.emitEffect(DoneState("totp_off"))
        }
    }
}

/** Shows a failed [result]; a successful one's value goes to [onSuccess]. */
internal suspend fun FlowViewModel.handleResult(result: app.ui.base.Result<*>, onSuccess: suspend (Any?) -> Unit) {
    if (result is Success<*>) onSuccess(result.value) else showResult(result)
}
