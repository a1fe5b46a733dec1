package app.accounts

import app.account2.Utils
import app.ui.base.Result

/*
 * The request helpers the merged action jobs (ConsoleActionCoroutine) call: a request object
 * (`suspend () -> Any?` answering the endpoint's Response) run through Utils, so the outcome is
 * the project's Result (see app.account2.Utils).
 */

/** Runs [request]; a successful body is wrapped as is. [sessionBound]: a 401 ends the session. */
suspend fun apiCall(request: suspend () -> Any?, sessionBound: Boolean): Result<Any?> =
    Utils.executeRequest(request, sessionBound)

/** Runs [request]; a successful body goes through [mapper] before it is wrapped. */
suspend fun mappedApiCall(request: suspend () -> Any?, sessionBound: Boolean, mapper: (Any?) -> Any?): Result<Any?> =
    Utils.executeRequestWith(request, sessionBound, mapper)
