package app.observers

import app.chat3.ChatActionHandler2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name the chat-details screen (ChatDetailsFragment, its "observeRender" and
 * "observeEffects" observers, cases 24 and 25) gives the chat screens' bound observer
 * reference, [ChatActionHandler2]: same constructor, and [invoke] runs that class's case.
 */
class ObserverReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    extraFlags: Int,
    @JvmField val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    private val handler = ChatActionHandler2(arity, receiver, owner, name, signature, flags, extraFlags, caseIndex)

    override fun invoke(p0: Any?): Any? = handler.invoke(p0)
}
