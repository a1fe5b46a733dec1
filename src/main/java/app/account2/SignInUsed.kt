package app.account2

import kotlin.coroutines.Continuation

/**
 * [ConnectionProbe] under the name the command screen's click listener
 * (AccountCommandClickListener) builds it by; kind 2 is the command endpoint's test.
 */
class SignInUsed(
    viewModel: ChatAccountViewModel,
    completion: Continuation<*>?,
    kind: Int,
) : ConnectionProbe(viewModel, completion, kind)
