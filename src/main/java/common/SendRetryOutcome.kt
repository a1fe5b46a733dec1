package common

/**
 * How the server answered a retried send that did not succeed: the send is gone (404), is still
 * queued or was already sent (409, told apart by the start of the body), or was refused for
 * another reason.
 */
enum class SendRetryOutcome {
    GONE,
    ALREADY_QUEUED,
    ALREADY_SENT,
    REFUSED,
}
