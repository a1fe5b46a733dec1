package app.chatdetails

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view-model state flow that is also readable through its [source] (the flow it writes to), as
 * the chat details screen (Java) reads it: `viewModel.membersState.source`.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class SourcedStateFlow<T>(@JvmField val source: MutableStateFlow<T>) : MutableStateFlow<T> by source

/**
 * State another view model owns (the activity's workspace list, current workspace and user), read
 * by the details screen through [source]; [source] holds [initial] until the screen links the
 * owner's flow in ([ChatDetailsViewModel.linkSession]).
 */
class SharedSource<T>(initial: T) {
    @JvmField
    @Volatile
    var source: StateFlow<T> = MutableStateFlow(initial)
}
