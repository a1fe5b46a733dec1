package androidx.lifecycle

import app.chatdetails.ChatDetailsViewModel
import app.ui.base.Result
import com.peltato.console.model.ui.Conversation
import kotlin.coroutines.Continuation

/**
 * The merged-lambda name the launching code uses for [SuspendBlock] (the captured values, an
 * unused completion, then the case); every constructor is one of SuspendBlock's.
 */
internal class m0_2 : SuspendBlock {
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(arg0, arg1, arg2, arg3, completion, caseIndex)

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(arg1, arg2, arg3, completion, caseIndex)

    constructor(
        action: suspend () -> Result<*>,
        conversation: Conversation?,
        viewModel: ChatDetailsViewModel,
        key: String,
        completion: Continuation<*>?,
    ) : super(action, conversation, viewModel, key, completion)
}
