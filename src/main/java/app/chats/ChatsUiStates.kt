package app.chats

import com.peltato.console.model.response.WaChat

/** A list screen's load state: [ChatsLoading], [ChatsError], or [LoadedState] with the items. */
abstract class NoTarget : ApiKeysUiState()

/** The list is loading and nothing is shown yet. */
object ChatsLoading : NoTarget()

/** The first load failed. */
object ChatsError : NoTarget()

/** The load state of a list of [T] (the items travel in [LoadedState]). */
typealias UiState<T> = NoTarget

/** The load state of the accounts list. */
typealias ContactState<T> = NoTarget

/** The chat picked in the list. */
typealias ChatScopeViewModel = WaChat
