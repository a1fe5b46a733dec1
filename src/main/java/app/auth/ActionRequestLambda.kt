/*
 * Wraps one of four owner.api calls, each on the same string, as a no-argument suspend function
 * chosen by variant; the four-argument constructor ignores its continuation.
 */
package app.auth

class ActionRequestLambda(
    val owner: ApiKeyApi,
    val value: String,
    val variant: Int,
) : suspend () -> Any? {

    /** The merged-lambda form, with the unused completion before the variant. */
    constructor(
        owner: ApiKeyApi,
        value: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        variant: Int,
    ) : this(owner, value, variant)

    /**
     * Any variant other than 0, 1 or 2, negatives included, falls through to listAccountUsers.
     */
    override suspend fun invoke(): Any? = when (variant) {
        0 -> owner.api.deleteApiKey(value)
        1 -> owner.api.getCustomerProfile(value)
        2 -> owner.api.listContactNames(value)
        else -> owner.api.listAccountUsers(value)
    }
}
