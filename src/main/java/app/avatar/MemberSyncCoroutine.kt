/*
 * Loads one group's members under the owner's shared semaphore and writes the outcome into the
 * owner's cache, unless the owner's version has changed since this sync was created. As a suspend
 * function of CoroutineScope, it can be launched directly.
 */
package app.avatar

import app.account2.Utils
import app.auth.MessageActionContinuation
import app.ui.base.Success
import com.peltato.console.model.response.WaGroupMembers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withPermit

internal class MemberSyncCoroutine(
    private val owner: ChatMemberCache,
    private val generation: Int,
    private val groupId: String,
    private val sessionKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Requests from all syncs sharing this owner run at most three at a time under its
        // semaphore.
        val membersResult = owner.lock.withPermit {
            Utils.executeRequest(
                MessageActionContinuation(
                    owner.api.chatRepository,
                    sessionKey,
                    groupId,
                    true,
                    null,
                    2
                ),
                true
            )
        }

        val state = owner.cache
        // The cache was reset while loading; drop the result.
        if (generation != owner.version) {
            return
        }

        if (membersResult is Success) {
            // A group already in fetchState is only marked loaded and cleared of any failure time;
            // otherwise its member list, empty when null, goes to updateChat.
            if (groupId in owner.fetchState.value) {
                state.first.add(groupId)
                state.second.remove(groupId)
            } else {
                owner.updateChat(
                    groupId,
                    (membersResult.value as WaGroupMembers).members ?: emptyList()
                )
            }
        } else {
            // Any result other than Success stores the current time for this group in the cache's
            // second map.
            state.second[groupId] = System.currentTimeMillis()
        }
    }
}
