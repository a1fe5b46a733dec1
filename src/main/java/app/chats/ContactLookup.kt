package app.chats

class ContactLookup(private val owner: FlowViewModel, private val query: String) {
    suspend fun lookupUser() {
        owner.handleResult(owner.repository.userRepository.lookup(query), ChatKeys(owner, null, 1))
    }

    suspend fun lookupTrimmed() {
        // Surrounding whitespace is removed before resolving, unlike lookupUser, which passes the
        // query unchanged.
        val value = query.trim().toString()
        owner.handleResult(owner.repository.userRepository.resolve(value), ChatKeys(owner, null, 3))
    }
}
