/**
 * The app's part of androidx/lifecycle/p0_2.kt. The original's bodies 5 and 6 (with their two
 * constructors taking l2.z_2) are copies of DataStore internals (the data flow and updateData of
 * its DataStore implementation, under obfuscated names); DataStore runs its own copies, so they are
 * left out here, and create rejects kinds 5 and 6. The original stays in the tree, out of the build.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package androidx.lifecycle


import androidx.lifecycle.*
import accounts.AccountDetailsViewModel
import accounts.AccountsViewModel
import accounts.LinkState
import accounts.LoadState
import accounts.SafeApiCall
import accounts.WorkspacesLoadedCallback
import actions.Action
import actions.ActionFailed
import actions.ActionRejected
import actions.ActionSucceeded
import app.login.SignInViewModel as ActionsViewModel
import actions.AddAction
import actions.DisableAction
import actions.EnableAction
import actions.RemoveAction
import app.chat3.ChatViewModel
import chat.TemplatesCallback
import app.chat3.ChatState as TemplatesState
import app.chat3.SearchViewModel as TemplatesViewModel
import chat.ToastEvent
import com.peltato.console.model.request.OutgoingMedia
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.response.SignInEntry
import com.peltato.console.model.response.SignInPage
import com.peltato.console.model.response.SupportTicket
import com.peltato.console.model.response.SupportTicketsPage
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.response.WaTemplate
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MuteDuration
import conversation.ConversationState
import app.chatdetails.ChatDetailsViewModel as ConversationViewModel
import details.AccountDataCallback
import app.inbox.InboxViewModel as ConversationDetailsViewModel
import details.MessageErrorAction
import details.MessageFailureAction
import details.MessageLoadedAction
import errors.ErrorBodyParser
import app.inbox.InboxViewModel
import inbox.ListCallback
import lids.LidResolver
import lids.LidsViewModel
import media.Attachment
import network.ContactsApiCall
import network.FailureHandler
import network.MessagesApiCall
import network.SignInsApi
import network.SignInsApiCall
import network.TemplatesApi
import network.TemplatesApiCall
import network.WorkspacesApiCall
import app.ui.base.ExceptionFailure as ApiFailure
import app.ui.base.ApiFailure as ApiHttpError
import app.ui.base.BaseViewModel as ResultViewModel
import app.account.SignInHistoryState as SignInsState
import app.account.SignInHistoryViewModel as SignInsViewModel
import app.support.LoadedTickets as SupportTicketsState
import support.SupportTicketsViewModel
import app.base.LoginViewModel as WorkspacesViewModel
import java.io.IOException
import java.util.Base64
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn

/** Results of the API calls below, of any value type. */
private typealias ApiResult = app.ui.base.Result<*>

/**
 * Bodies test each result against this alias: a match takes the success branch, and anything else
 * is handled as a failure. Body 10 splits failures further into ApiHttpError and ApiFailure, and
 * body 9 checks only for ApiFailure.
 */
private typealias ApiSuccess = app.ui.base.Success<*>

/**
 * Several coroutine bodies sharing one class: [R] picks the body, [S] holds the resume point.
 */
class p0_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    // This is the resume label, and it is 0 on first entry. Before each call that may suspend, a
    // body sets it to the next label, so that resuming lands just after that call. A label that a
    // body does not expect throws IllegalStateException. Because create builds a fresh instance
    // with S at 0, every invocation starts its body from the top.
    @JvmField
    var S: Int = 0

    /**
     * Fixed at construction. create passes it on so a fresh instance runs the same body. Values
     * outside 0 to 24 all run the last body in invokeSuspend.
     */
    @JvmField
    val R: Int

    // This slot holds the body's first mutable input, and its meaning depends on R. It is the
    // Lifecycle for kind 0, the source Flow for kind 2, and an id, view model or collector for
    // other kinds. create reads it back into the same slot of the new instance.
    @JvmField
    var U: Any? = null

    // This input is fixed at construction and is read as payload in invokeSuspend. Depending on
    // the kind, it is a block, a target state flow, an id string, a callback or a state snapshot.
    // create passes it unchanged to the instance it builds.
    @JvmField
    val V: Any?

    @JvmField
    var T: Any? = null

    // Kind 0 holds the lifecycle and the block to repeat. T stays null until create stores in it
    // the scope that the body then reads.
    constructor(lifecycle: Lifecycle, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        R = 0
        U = lifecycle
        V = block
    }

    // Kind 2 keeps the source flow in U, the state flow that receives its values in V, and value
    // in T. create reads U, V and T back into these same places.
    constructor(flow: Flow<Any?>, target: MutableStateFlow<Any?>, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        R = 2
        U = flow
        V = target
        T = value
    }

    /**
     * T stays null here unless create sets it from value, as it does for kinds 4 and 17.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        // The kind is stored without any check. Which body runs is then decided solely by
        // invokeSuspend's when on R.
        R = kind
        U = first
        V = second
    }

    /**
     * first goes into T, so create passes T, U and V back in that order to rebuild the same layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        // This is the layout for kinds 1, 7, 10 to 12, 14 to 16 and 21 to 23. Those bodies read T
        // as their view model, resolver, state or action, read U as an id or object, and read V as
        // their payload.
        R = kind
        T = first
        U = second
        V = third
    }


    // In kind 3, block is the work to run. id leaves viewModel's pendingIds set once block ends,
    // whether it returns or throws.
    constructor(block: Function1<Any?, Any?>, viewModel: InboxViewModel, id: String?, completion: Continuation<Any?>?) : super(2, completion) {
        R = 3
        V = block
        T = viewModel
        U = id
    }

    // Kind 8 has the same shape as kind 3, but the id is removed from LidsViewModel's pendingKeys.
    constructor(block: Function1<Any?, Any?>, viewModel: LidsViewModel, id: String?, completion: Continuation<Any?>?) : super(2, completion) {
        R = 8
        V = block
        T = viewModel
        U = id
    }

    // Kind 18 has the same shape as kind 3, but the id is removed from AccountDetailsViewModel's
    // busyIds.
    constructor(block: Function1<Any?, Any?>, viewModel: AccountDetailsViewModel, id: String?, completion: Continuation<Any?>?) : super(2, completion) {
        R = 18
        V = block
        T = viewModel
        U = id
    }

    // This is body 23. It chooses one of four actions-repository calls from the runtime type of
    // the Action in T and passes V as the extra string argument. It then hands the result to
    // handleResult along with success, rejection and failure callbacks. A null action, or one of
    // any other type, throws NoWhenBranchMatchedException before any call is made.
    private fun s(input: Result<Any?>): Any? {
        val extra = V as String?
        val viewModel = U as ActionsViewModel
        val suspended = COROUTINE_SUSPENDED
        val apiResult: ApiResult
        // Label 0 makes the call. Labels 1 to 4 mark the four possible calls, and all of them
        // resume the same way, since only the returned result is needed afterwards.
        when (S) {
            0 -> {
                input.throwOnFailure()
                val action = T as Action?
                val outcome: Any?
                if (action is AddAction) {
                    val repository = viewModel.actionsRepository
                    // S is set before the call. If the call suspends, the later resume then
                    // arrives in the 1 to 4 branch carrying the call's result in input.
                    S = 1
                    outcome = repository.api.add(action.id, action.value, extra, this)
                } else if (action is RemoveAction) {
                    val repository = viewModel.actionsRepository
                    S = 2
                    outcome = repository.api.remove(action.id, action.value, extra, this)
                } else if (action is EnableAction) {
                    val repository = viewModel.actionsRepository
                    S = 3
                    outcome = repository.api.enable(this, action.id, extra, true)
                } else {
                    if (action !is DisableAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    val repository = viewModel.actionsRepository
                    S = 4
                    outcome = repository.api.disable(this, action.id, extra, false)
                }
                // Any of the four calls may return COROUTINE_SUSPENDED. That value is passed
                // straight up, and the real result comes back later through input.
                if (outcome === suspended) {
                    return suspended
                }
                apiResult = outcome as ApiResult
            }
            // If the call failed, throwOnFailure rethrows its exception here. In that case
            // handleResult is never reached.
            1, 2, 3, 4 -> {
                input.throwOnFailure()
                apiResult = input.getOrNull() as ApiResult
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // One of the three callbacks, each built around the same viewModel, is chosen by
        // handleResult according to the result.
        viewModel.handleResult(apiResult, ActionSucceeded(viewModel, 4), ActionRejected(viewModel, 3), ActionFailed(viewModel, 5))
        return Unit
    }

    // This is body 24. It reads the stored workspace id, finds the entry in V with that id, and
    // falls back to the first entry when none matches. If the chosen id differs from the stored
    // one, it is saved with selection.select before current and ready are set. Label 1 resumes
    // after the read and label 2 after select. The chosen summary is kept in T across the select
    // suspension.
    private fun t(input: Result<Any?>): Any? {
        val workspaces = V as List<*>
        val viewModel = U as WorkspacesViewModel
        val selection = viewModel.workspaceSelection
        val suspended = COROUTINE_SUSPENDED
        val summary: WorkspaceSummary
        // Label 2 resumes after select. The summary is read back from T because local variables do
        // not survive a suspension.
        if (S == 2) {
            summary = T as WorkspaceSummary
            input.throwOnFailure()
        } else {
            val selectedId: Any?
            when (S) {
                0 -> {
                    input.throwOnFailure()
                    S = 1
                    // The lambda is started directly on this continuation. Its result either comes
                    // back here at once or, after a suspension, arrives as input under label 1.
                    selectedId = (suspend { selection.store.selectedId.first() }).startCoroutineUninterceptedOrReturn(this)
                    if (selectedId === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    input.throwOnFailure()
                    selectedId = input.getOrNull()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val currentId = selectedId as String?
            var match: WorkspaceSummary? = null
            // This is a linear scan, and the first summary with an equal id wins. For example, a
            // stored id "b" with list ids a, b, c picks the second entry. A stored null id only
            // matches a summary whose id is null.
            for (item in workspaces) {
                if ((item as WorkspaceSummary).id == currentId) {
                    match = item
                    break
                }
            }
            // Fall back to the first workspace when the stored one is gone
            summary = match ?: workspaces.first() as WorkspaceSummary
            // For example, a stored id "x" that is missing from a list a, b gives summary a. Its
            // id differs from the stored one, so "a" is written back. An empty list makes first()
            // throw NoSuchElementException before this point.
            if (summary.id != currentId) {
                val id = summary.id
                T = summary
                S = 2
                // If select returns without suspending, execution falls through in the same pass.
                // Otherwise it resumes under label 2.
                if ((suspend { selection.select(id) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
        }
        // current and ready are set only after any select call has returned. The stored id
        // therefore already matches current when ready turns true.
        viewModel.current.value = summary
        val ready = viewModel.ready
        ready.value = true
        return Unit
    }

    /**
     * Each invocation runs a new instance built by create, started with unit. Body 5 receives a
     * collector rather than a scope.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // scope is cast to CoroutineScope? and completion to Continuation. Arguments of other
        // types throw ClassCastException before any body runs.
        return when (R) {
            else -> (create(scope as CoroutineScope?, completion as Continuation<*>) as p0_2).invokeSuspend(Result.success(Unit))
        }
    }

    // This builds a fresh instance with the same R and the same slot contents, so a single p0_2
    // can be invoked many times without sharing S. Only kinds 0, 4 and 17 store value in the new
    // instance's T. Every other kind copies T from this instance or leaves it null.
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val completion = continuation as Continuation<Any?>
        val payload = V
        when (R) {
            0 -> {
                val created = p0_2(lifecycle = U as Lifecycle, block = payload as Function2<Any?, Any?, Any?>, completion = completion)
                created.T = value
                return created
            }
            1 -> return p0_2(T, U, payload, completion, 1)
            // Kind 2 is rebuilt through its own constructor. U, V and T return to their original
            // slots, and value is not used.
            2 -> return p0_2(U as Flow<Any?>, payload as MutableStateFlow<Any?>, T, completion)
            // Kinds 3, 8 and 18 read the block from V, the view model from T and the id from U,
            // which matches how their constructors fill these slots.
            3 -> return p0_2(payload as Function1<Any?, Any?>, T as InboxViewModel, U as String?, completion)
            4 -> {
                val created = p0_2(U, payload, completion, 4)
                created.T = value
                return created
            }
            5, 6 -> throw IllegalArgumentException("body $R is DataStore's own and is not part of the app")
            7 -> return p0_2(T, U, payload, completion, 7)
            8 -> return p0_2(payload as Function1<Any?, Any?>, T as LidsViewModel, U as String?, completion)
            9 -> return p0_2(U, payload, completion, 9)
            10 -> return p0_2(T, U, payload, completion, 10)
            11 -> return p0_2(T, U, payload, completion, 11)
            12 -> return p0_2(T, U, payload, completion, 12)
            13 -> return p0_2(U, payload, completion, 13)
            14 -> return p0_2(T, U, payload, completion, 14)
            15 -> return p0_2(T, U, payload, completion, 15)
            16 -> return p0_2(T, U, payload, completion, 16)
            17 -> {
                val created = p0_2(U, payload, completion, 17)
                created.T = value
                return created
            }
            18 -> return p0_2(payload as Function1<Any?, Any?>, T as AccountDetailsViewModel, U as String?, completion)
            19 -> return p0_2(U, payload, completion, 19)
            20 -> return p0_2(U, payload, completion, 20)
            21 -> return p0_2(T, U, payload, completion, 21)
            22 -> return p0_2(T, U, payload, completion, 22)
            23 -> return p0_2(T, U, payload, completion, 23)
            // Kind 24 keeps only U and V, and T starts null. In body 24, T is only written before
            // select and read after it.
            24 -> return p0_2(U, payload, completion, 24)
            else -> return p0_2(U, payload, completion, 25)
        }
    }

    // This dispatches on R to one body, and within that body on S to its resume point. Each body
    // runs until a call returns COROUTINE_SUSPENDED, then sets S and returns that value at once.
    // On resumption, input carries the call's result or its exception, and throwOnFailure rethrows
    // an exception before any further work. Values needed after a suspension are parked in T.
    override fun invokeSuspend(input: Result<Any?>): Any? {
        // This shared empty list stands in for a response list that is null, and for the discarded
        // old list in body 9.
        val emptyList = emptyList<Any?>()
        val unit = Unit
        val payload = V
        val suspended = COROUTINE_SUSPENDED
        when (R) {
            // Body 0 runs the block from V under repeatOnLifecycle on the main dispatcher, in the
            // scope that create stored in T.
            0 -> {
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val scope = T as CoroutineScope?
                        val dispatcher = Dispatchers.Main.immediate
                        val lifecycle = U as Lifecycle
                        val block = payload as Function2<Any?, Any?, Any?>
                        // The inner body (o0_2 in the merged build) is repeatOnLifecycle's: it runs
                        // block each time the lifecycle reaches STARTED and cancels it below that.
                        val body: suspend CoroutineScope.() -> Unit = { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block as suspend CoroutineScope.() -> Unit) }
                        // withContext switches to Dispatchers.Main.immediate and does not return
                        // until repeatOnLifecycle returns. That happens once the lifecycle is
                        // destroyed, or earlier if this coroutine is cancelled.
                        S = 1
                        if (withContext(dispatcher, body, this) === suspended) {
                            return suspended
                        }
                    }
                    // Label 1 means repeatOnLifecycle has finished. A failure it ended with is
                    // rethrown here.
                    1 -> input.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Body 1 loads the page of support tickets after cursor U. It appends that page to the
            // tickets held in the state snapshot V, dropping repeated ids.
            1 -> {
                val state = payload as SupportTicketsState
                val viewModel = T as SupportTicketsViewModel
                val stateFlow = viewModel.state
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.repository
                        val cursor = U as String?
                        S = 1
                        outcome = repository.loadTickets(cursor, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                if (apiResult is ApiSuccess) {
                    val page = apiResult.data as SupportTicketsPage
                    val items = page.items
                    // Held tickets come first, so when a page repeats an id, the ticket already
                    // held is kept. For example, held ids 1, 2 plus page ids 2, 3 give 1, 2, 3. A
                    // null page list adds nothing.
                    val merged = state.tickets + (items ?: emptyList)
                    val seen = HashSet<Any?>()
                    val unique = ArrayList<Any?>()
                    for (ticket in merged) {
                        if (seen.add((ticket as SupportTicket).id)) {
                            unique.add(ticket)
                        }
                    }
                    val nextCursor = page.nextCursor
                    // The new state is built from the snapshot in V, not from stateFlow's value
                    // when the response arrives. It carries the deduplicated list and the page's
                    // next cursor.
                    stateFlow.setValue(SupportTicketsState(unique, nextCursor, false))
                } else {
                    // On failure the snapshot's tickets are kept, withLoadingMore is applied with
                    // false, and showError then reports the result.
                    stateFlow.setValue(SupportTicketsState.withLoadingMore(state, false))
                    viewModel.showError(apiResult)
                }
                return unit
            }
            // Body 2 collects U into the MutableStateFlow V, which as a FlowCollector receives
            // each value through emit. Because a state flow keeps only its latest value, equal
            // consecutive values leave it unchanged.
            2 -> {
                val flow = U as Flow<Any?>
                val target = payload as MutableStateFlow<Any?>
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        S = 1
                        // collect returns only when the source flow completes or throws. Label 1
                        // is where the body resumes after a suspended collection ends.
                        if (flow.collect(target, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    1 -> {
                        input.throwOnFailure()
                        return unit
                    }
                    2 -> {
                        input.throwOnFailure()
                        S = 3
                        if (flow.collect(target, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    3, 4 -> {
                        input.throwOnFailure()
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Body 3 runs the block in V. It then removes id U from the view model's pendingIds
            // whether the block returns normally, returns after suspending, or throws, much like a
            // finally clause.
            3 -> {
                val id = U as String?
                val pending = (T as InboxViewModel).pendingIds
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        try {
                            val block = payload as Function1<Any?, Any?>
                            S = 1
                            // The block gets this continuation as its only argument. Its return
                            // value is not used; the only thing checked is whether it suspended.
                            if (block.invoke(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // The removal repeats, re-reading value each time, until compareAndSet returns
                            // true, and only then rethrows the original exception.
                            while (true) {
                                // This loop retries the removal. If another coroutine changed the
                                // set between the read of value and compareAndSet, the swap fails
                                // and the removal is redone on the newer set, so no concurrent
                                // change is lost.
                                val current = pending.value
                                if (pending.compareAndSet(current, (current as Set<String?>) - id)) break
                            }
                            throw e
                        }
                    }
                    // Label 1 means the block finished after suspending. If it failed, the id is
                    // removed before the failure propagates.
                    1 -> {
                        try {
                            input.throwOnFailure()
                        } catch (e: Throwable) {
                            while (true) {
                                val current = pending.value
                                if (pending.compareAndSet(current, (current as Set<String?>) - id)) break
                            }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This is the normal completion path. Removing an id that is not present gives an
                // equal set, and compareAndSet still succeeds, so the loop ends after one pass.
                while (true) {
                    val current = pending.value
                    if (pending.compareAndSet(current, (current as Set<String?>) - id)) break
                }
                return unit
            }
            // Body 4 forwards every element of the flow in V to the collector in U, through a
            // channel opened in the scope that create stored in T.
            4 -> {
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        // produceIn needs a scope, so a null T throws NullPointerException at the
                        // `!!` below, before any channel opens.
                        val scope = T as CoroutineScope?
                        val collector = U as FlowCollector<Any?>
                        // The channel comes from payload for the given scope, and all of it is
                        // passed to collector.
                        // payload is a ChannelFlow (ec.e_2); produceIn opens its channel (produceImpl).
                        val channel = (payload as Flow<Any?>).produceIn(scope!!)
                        // emitAll passes each received element to the collector and returns when
                        // the channel closes. If collection stops early, emitAll cancels the
                        // channel.
                        S = 1
                        val emitted = collector.emitAll(channel, this)
                        if (emitted === suspended) {
                            return suspended
                        }
                    }
                    1 -> input.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Body 7 looks up the lid in V for account U through the contacts API. Afterwards it
            // clears the lid's inFlight mark on every result that arrives. failedAt either records
            // the failure time or is cleared on success.
            7 -> {
                val lid = payload as String
                val resolver = T as LidResolver
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = resolver.repository
                        val accountId = U as String?
                        val address = lid + "@lid"
                        S = 1
                        val api = repository.api
                        outcome = SafeApiCall.callWithErrorParser(ContactsApiCall(api, accountId, address, null, 13), true, ErrorBodyParser(28), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                val inFlight = resolver.inFlight
                val resolved = resolver.resolved
                val failedAt = resolver.failedAt
                // The inFlight mark is removed before the result is examined, so both the success
                // branch and the failure branch see it cleared.
                inFlight.remove(lid)
                if (apiResult is ApiSuccess) {
                    failedAt.remove(lid)
                    resolver.store(lid, apiResult.data as String?)
                    // After store, resolved gets an entry for the lid with a null value only if it
                    // has none yet. An existing value is left in place. The insert retries with
                    // compareAndSet, like the set updates in bodies 3 and 8.
                    if (!(resolved.value as Map<*, *>).containsKey(lid)) {
                        while (true) {
                            val current = resolved.value
                            if (resolved.compareAndSet(current, (current as Map<Any?, Any?>) + Pair(lid, null))) break
                        }
                    }
                } else {
                    // The failure time is in milliseconds since the epoch and replaces any earlier
                    // time recorded for this lid.
                    failedAt.put(lid, System.currentTimeMillis())
                }
                return unit
            }
            // Body 8 has the same shape as body 3, but the id in U leaves LidsViewModel's
            // pendingKeys when the block in V ends, returns or throws.
            8 -> {
                val id = U as String?
                val busy = (T as LidsViewModel).pendingKeys
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        try {
                            val block = payload as Function1<Any?, Any?>
                            S = 1
                            if (block.invoke(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            while (true) {
                                val current = busy.value
                                if (busy.compareAndSet(current, (current as Set<String?>) - id)) break
                            }
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            input.throwOnFailure()
                        } catch (e: Throwable) {
                            while (true) {
                                val current = busy.value
                                if (busy.compareAndSet(current, (current as Set<String?>) - id)) break
                            }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    val current = busy.value
                    if (busy.compareAndSet(current, (current as Set<String?>) - id)) break
                }
                return unit
            }
            // Body 9 loads sign-in history before cursor V, and a null cursor asks for the first
            // page. The state read before the request is kept in T, so it survives the suspension
            // and serves both the merge and the failure copy.
            9 -> {
                val before = payload as String?
                val viewModel = U as SignInsViewModel
                val stateFlow = viewModel.state
                val previous: SignInsState
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        previous = stateFlow.value as SignInsState
                        val repository = viewModel.repository
                        // The snapshot is parked in T. Label 1 reads it back because the local
                        // previous is lost across a suspension.
                        T = previous
                        S = 1
                        val api = repository.api as SignInsApi
                        outcome = SafeApiCall.call(SignInsApiCall(api, before, null, 8), true, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        previous = T as SignInsState
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                if (apiResult is ApiSuccess) {
                    // A first page replaces the list; later pages append to it
                    val held = if (before == null) emptyList else previous.items
                    val page = apiResult.data as SignInPage
                    val items = page.items
                    val fresh = items ?: emptyList
                    // For example, held ids 5, 4 plus fresh ids 4, 3 give 5, 4, 3. When before is
                    // null, the held list is replaced by the empty one, so the page alone,
                    // deduplicated, becomes the list.
                    val merged = held + fresh
                    val seen = HashSet<Any?>()
                    val unique = ArrayList<Any?>()
                    for (entry in merged) {
                        if (seen.add((entry as SignInEntry).id)) {
                            unique.add(entry)
                        }
                    }
                    val nextBefore = page.nextBefore
                    // A nextBefore that is null, or for which isBlank returns true, is stored as
                    // null.
                    val next = if (nextBefore == null || nextBefore.isBlank()) null else nextBefore
                    // The new state is built whole from the merged list and the cleaned cursor. It
                    // does not copy the previous state.
                    stateFlow.setValue(SignInsState(unique, next, 56))
                } else {
                    // On failure the previous snapshot is copied. Whether this request was a first
                    // page or a later page decides the two boolean arguments passed to copy.
                    stateFlow.setValue(SignInsState.copy(previous, false, before == null, before != null, 7))
                    // Only an ApiFailure whose error is not an IOException reaches showError. An
                    // ApiFailure caused by an IOException, and any other non-success result,
                    // updates the state without showing an error.
                    if (apiResult is ApiFailure && apiResult.error !is IOException) {
                        viewModel.showError(apiResult)
                    }
                }
                return unit
            }
            // Body 10 deletes message U in the current conversation's account and clears the id
            // from pendingDeletes. It then updates the UI according to the kind of result.
            10 -> {
                val message = payload as ChatMessage
                val messageId = U as String?
                val viewModel = T as ChatViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.messagesRepository
                        val accountId = viewModel.currentConversation().accountId
                        S = 1
                        val api = repository.api
                        outcome = SafeApiCall.callWithErrorParser(MessagesApiCall(api, accountId, messageId, null, 1), true, ErrorBodyParser(9), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                // The id leaves pendingDeletes before any branch runs, so it is cleared for every
                // result that reaches this point.
                viewModel.pendingDeletes.remove(messageId)
                if (apiResult is ApiSuccess) {
                    viewModel.removeMessage(message)
                } else if (apiResult is ApiHttpError) {
                    val text = apiResult.message
                    val code = apiResult.code
                    // HTTP 404 counts as already deleted and removes the message locally. 409
                    // shows the error text and reloads with false. Any other code only shows the
                    // text; for example, a 500 keeps the message in the list.
                    if (code != 404) {
                        if (code != 409) {
                            ChatViewModel.showErrorText(viewModel, text)
                        } else {
                            ChatViewModel.showErrorText(viewModel, text)
                            viewModel.reload(false)
                        }
                    } else {
                        viewModel.removeMessage(message)
                    }
                } else {
                    // A result that is neither a success, an HTTP error nor an ApiFailure throws
                    // NoWhenBranchMatchedException.
                    if (apiResult !is ApiFailure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // An I/O failure posts the fixed network_error toast. Any other exception goes
                    // to handleResult with only a failure handler.
                    if (apiResult.error is IOException) {
                        val events = viewModel.toast
                        events.setValue(ToastEvent(com.peltato.console.R.string.network_error))
                    } else {
                        viewModel.handleResult(apiResult, null, null, FailureHandler(10))
                    }
                }
                return unit
            }
            // Body 11 sends request U. When an Attachment is present in T, it first attaches it as
            // base64 media. Whatever the send produces becomes this body's result.
            11 -> {
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val attachment = T as Attachment?
                        val request: SendMessageRequest = if (attachment != null) {
                            val original = U as SendMessageRequest
                            // Standard base64 with padding is used, so three bytes become four
                            // characters. The request is copied with the new media, so U itself
                            // keeps its old value.
                            val data = Base64.getEncoder().encodeToString(attachment.bytes as ByteArray)
                            val mimeType = attachment.mimeType
                            val fileName = attachment.fileName as String?
                            original.copy(media = OutgoingMedia(data, mimeType, fileName))
                        } else {
                            U as SendMessageRequest
                        }
                        val viewModel = payload as ChatViewModel
                        val sender = viewModel.messageSender
                        val accountId = viewModel.currentConversation().accountId
                        S = 1
                        // The send result is returned as is. On suspension the sentinel goes up,
                        // and label 1 later returns the resumed value, so the caller gets what
                        // sender.send produced rather than Unit.
                        return sender.send(accountId, request, this)
                    }
                    1 -> {
                        input.throwOnFailure()
                        return input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Body 12 fetches templates for workspace U. It passes the callback in V only those
            // templates that are shared or belong to that workspace.
            12 -> {
                val workspaceId = U as String?
                val viewModel = T as ChatViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.templatesRepository
                        S = 1
                        val api = repository.api as TemplatesApi
                        outcome = SafeApiCall.call(TemplatesApiCall(api, workspaceId, null, 1), true, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                if (apiResult is ApiSuccess) {
                    val callback = payload as TemplatesCallback
                    val templates = apiResult.data as Iterable<*>
                    val matching = ArrayList<Any?>()
                    // Keep shared templates and those of this workspace
                    for (item in templates) {
                        val template = item as WaTemplate
                        // For example, for workspace w1 the filter keeps templates whose
                        // workspaceId is null or w1 and drops w2. If U is null, only templates
                        // with a null workspaceId pass.
                        if (template.workspaceId != null && template.workspaceId != workspaceId) {
                            continue
                        }
                        matching.add(item)
                    }
                    callback(matching)
                } else {
                    // On failure the callback is never called, and showFailure reports the result
                    // instead.
                    ChatViewModel.showFailure(viewModel, apiResult)
                }
                return unit
            }
            // Body 13 runs the same fetch and filter as body 12 for TemplatesViewModel. It writes
            // the outcome into the view model's state instead of calling back.
            13 -> {
                val workspaceId = payload as String?
                val viewModel = U as TemplatesViewModel
                val stateFlow = viewModel.state
                val target: MutableStateFlow<Any?>
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.templatesRepository
                        // stateFlow is parked in T, so after resuming, label 1 writes to the same
                        // flow.
                        T = stateFlow
                        S = 1
                        val api = repository.api as TemplatesApi
                        outcome = SafeApiCall.call(TemplatesApiCall(api, workspaceId, null, 1), true, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        target = stateFlow
                    }
                    1 -> {
                        target = T as MutableStateFlow<Any?>
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                val next: TemplatesState
                if (apiResult is ApiSuccess) {
                    val templates = apiResult.data as Iterable<*>
                    val matching = ArrayList<Any?>()
                    // Keep shared templates and those of this workspace
                    for (item in templates) {
                        val template = item as WaTemplate
                        if (template.workspaceId != null && template.workspaceId != workspaceId) {
                            continue
                        }
                        matching.add(item)
                    }
                    next = TemplatesState(matching, 10)
                } else {
                    // On failure the copy is taken from the state as it stands when the response
                    // arrives, not from a snapshot made before the call.
                    next = TemplatesState.`copy$default`(stateFlow.value as TemplatesState, null, false, true, 1)
                }
                target.setValue(next)
                return unit
            }
            // Body 14 refetches account U. It applies the new account only if conversation V is
            // still showing and the current account has the same id. Failures and null data end
            // the body with no effect.
            14 -> {
                val viewModel = T as ConversationViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.accountRepository
                        val id = (U as WaAccount).id
                        S = 1
                        outcome = repository.getAccount(id, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // as? turns any non-success result into null, so failures are dropped here without
                // a report.
                val success = outcome as? ApiSuccess
                if (success != null) {
                    val fresh = success.data as WaAccount?
                    if (fresh != null) {
                        val conversation = payload as Conversation?
                        if (viewModel.isShowing(conversation)) {
                            val current = viewModel.currentAccount()
                            if (current?.id == fresh.id) {
                                viewModel.updateAccount(fresh)
                            }
                        }
                    }
                }
                return unit
            }
            // Body 15 reconnects account U, then refetches it. Each step ends the body early if
            // conversation V is no longer showing.
            15 -> {
                val conversation = payload as Conversation?
                val accountId = U as String?
                val viewModel = T as ConversationViewModel
                val uiState = viewModel.uiState
                val repository = viewModel.accountRepository
                val fetched: Any?
                when (S) {
                    0, 1 -> {
                        val reconnected: Any?
                        if (S == 0) {
                            input.throwOnFailure()
                            S = 1
                            reconnected = repository.reconnect(accountId, false, this)
                            if (reconnected === suspended) {
                                return suspended
                            }
                        } else {
                            input.throwOnFailure()
                            reconnected = input.getOrNull()
                        }
                        // The visibility check happens after the reconnect, so a reconnect result
                        // for a conversation that has since been left is ignored entirely.
                        val apiResult = reconnected as ApiResult
                        if (!viewModel.isShowing(conversation)) {
                            return unit
                        }
                        // When the reconnect fails, an error message is written into uiState
                        // through a compareAndSet retry loop. errorMessage receives the
                        // unexpected_error string resource as its third argument.
                        if (apiResult !is ApiSuccess) {
                            while (true) {
                                val current = uiState.value
                                val updated = ConversationState.copy(
                                    current as ConversationState, null, false,
                                    ConversationViewModel.errorMessage(viewModel, apiResult, com.peltato.console.R.string.unexpected_error), null,
                                    false, false, false, 27,
                                )
                                if (uiState.compareAndSet(current, updated)) break
                            }
                            return unit
                        }
                        // Label 2 resumes after the refetch. Even a failed refetch still clears
                        // the state below; it only skips updateAccount.
                        S = 2
                        fetched = repository.getAccount(accountId, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        input.throwOnFailure()
                        fetched = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val success = fetched as? ApiSuccess
                val account = success?.data as WaAccount?
                if (viewModel.isShowing(conversation)) {
                    // While the conversation is still showing, uiState is rewritten whether or not
                    // the refetch succeeded.
                    while (true) {
                        val current = uiState.value
                        val updated = ConversationState.copy(current as ConversationState, null, false, null, null, false, false, false, 95)
                        if (uiState.compareAndSet(current, updated)) break
                    }
                    if (account != null) {
                        viewModel.updateAccount(account)
                    }
                }
                return unit
            }
            // Body 16 sends the mute request for conversation U with duration V, which may be
            // null. U holds the conversation as it was before the request, so on failure its mute
            // fields are used to restore the displayed conversation.
            16 -> {
                val conversation = U as Conversation
                val viewModel = T as ConversationViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.conversationsRepository
                        val accountId = conversation.accountId
                        val id = conversation.id
                        val duration = payload as MuteDuration?
                        S = 1
                        outcome = repository.mute(accountId, id, duration, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    2 -> {
                        input.throwOnFailure()
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                if (apiResult is ApiSuccess) {
                    return unit
                }
                // Restore the mute state the conversation had before the request
                val current = viewModel.currentConversation()
                if (current != null) {
                    // Only muted and mutedUntil are taken from U. Any other change made to the
                    // current conversation in the meantime is kept.
                    viewModel.setConversation(current.copy(muted = conversation.muted, mutedUntil = conversation.mutedUntil))
                }
                // Label 2 is used only when reportActionFailure suspends. The body then ends once
                // it resumes.
                S = 2
                if (ConversationViewModel.reportActionFailure(viewModel, "action", apiResult, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Body 17 polls account V every 2500 ms. It stops when the account is ready with a
            // link state that allows it, when the view model moves to another account, or when the
            // scope's job is no longer active.
            17 -> {
                val accountId = payload as String?
                val viewModel = U as AccountDetailsViewModel
                val scope = T as CoroutineScope
                var outcome: Any?
                when (S) {
                    0, 1 -> {
                        if (S == 0) {
                            input.throwOnFailure()
                            // A job that is already cancelled or completed ends the body before
                            // the first delay. A scope with no Job is never stopped by this check.
                            val job = scope.coroutineContext.get(Job) as Job?
                            if (job != null && !job.isActive) {
                                return unit
                            }
                            T = scope
                            S = 1
                            // The first fetch waits out the delay too, so the first result arrives
                            // no sooner than 2500 ms after start.
                            if ((suspend { delay(2500L) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                        } else {
                            input.throwOnFailure()
                        }
                        val repository = viewModel.accountRepository
                        T = scope
                        S = 2
                        outcome = repository.getAccount(accountId, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Poll the account until it is ready or the screen moves to another account
                do {
                    val apiResult = outcome as ApiResult
                    // This is checked before each result is applied, so a response for an account
                    // the screen has left is discarded.
                    if (accountId != viewModel.accountId) {
                        return unit
                    }
                    if (apiResult is ApiSuccess) {
                        val account = apiResult.data as WaAccount
                        AccountDetailsViewModel.applyAccount(viewModel, account)
                        val loadState = viewModel.loadState
                        loadState.setValue(LoadState.LOADED)
                        val loaded = viewModel.loaded
                        loaded.setValue(true)
                        // Polling stops at READY unless a link state is present with a null
                        // linkCode. For example, READY with no link state stops, READY with a link
                        // state whose linkCode is null keeps polling, and any other status always
                        // keeps polling.
                        if (account.accountStatus == WaAccountStatus.READY) {
                            val link = viewModel.linkState.value as LinkState?
                            if (!(link != null && link.linkCode == null)) {
                                return unit
                            }
                        }
                    }
                    // The job check repeats before every delay, so cancelling the scope ends
                    // polling at the next pass.
                    val job = scope.coroutineContext.get(Job) as Job?
                    if (job != null && !job.isActive) {
                        return unit
                    }
                    T = scope
                    S = 1
                    if ((suspend { delay(2500L) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        // When the delay suspends, the loop exits and the sentinel is returned.
                        // Resuming enters label 1, which starts the next fetch.
                        break
                    }
                    val repository = viewModel.accountRepository
                    T = scope
                    S = 2
                    // A fetch that returns at once is handled in the next loop pass. A suspended
                    // fetch ends the loop and resumes through label 2.
                    outcome = repository.getAccount(accountId, this)
                } while (outcome !== suspended)
                // This is reached only after a delay or fetch has suspended, so the sentinel is
                // what goes up to the caller.
                return suspended
            }
            // Body 18 has the same shape as body 3, but the id in U leaves
            // AccountDetailsViewModel's busyIds when the block in V ends, returns or throws.
            18 -> {
                val id = U as String?
                val busy = (T as AccountDetailsViewModel).busyIds
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        try {
                            val block = payload as Function1<Any?, Any?>
                            S = 1
                            if (block.invoke(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            while (true) {
                                val current = busy.value
                                if (busy.compareAndSet(current, (current as Set<Any?>) - id)) break
                            }
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            input.throwOnFailure()
                        } catch (e: Throwable) {
                            while (true) {
                                val current = busy.value
                                if (busy.compareAndSet(current, (current as Set<Any?>) - id)) break
                            }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    val current = busy.value
                    if (busy.compareAndSet(current, (current as Set<Any?>) - id)) break
                }
                return unit
            }
            // Body 19 reconnects account V and posts a reconnecting or failure message through
            // messages. It refreshes the view model only on success.
            19 -> {
                val viewModel = U as AccountsViewModel
                val apiResult: ApiResult
                when (S) {
                    0, 1 -> {
                        val outcome: Any?
                        if (S == 0) {
                            input.throwOnFailure()
                            val repository = viewModel.accountRepository
                            val accountId = payload as String?
                            S = 1
                            outcome = repository.reconnect(accountId, false, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } else {
                            input.throwOnFailure()
                            outcome = input.getOrNull()
                        }
                        apiResult = outcome as ApiResult
                        val messages = viewModel.messages
                        // The string resource is chosen only by whether the reconnect succeeded.
                        // The error details are not used here.
                        val textRes = if (apiResult is ApiSuccess) {
                            com.peltato.console.R.string.acct_reconnecting
                        } else {
                            com.peltato.console.R.string.acct_reconnect_failed
                        }
                        // The result is parked in T so that, after the message call, label 2 can
                        // decide whether to refresh.
                        T = apiResult
                        S = 2
                        if (messages.n(this, textRes) === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        apiResult = T as ApiResult
                        input.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Refresh runs after the message call has completed, so the message is posted
                // before the refresh starts.
                if (apiResult is ApiSuccess) {
                    viewModel.refresh()
                }
                return unit
            }
            // Body 20 loads message V and routes the result through handleResult, with loaded,
            // error and failure actions built on the same view model.
            20 -> {
                val viewModel = U as ConversationDetailsViewModel
                val handler: ResultViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.messagesRepository
                        val id = payload as String?
                        T = viewModel
                        S = 1
                        outcome = repository.api.load(id, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        handler = viewModel
                    }
                    1 -> {
                        handler = T as ConversationDetailsViewModel
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // T supplied the handler across the suspension. It is the same object as
                // viewModel, which the three actions use.
                handler.handleResult(
                    outcome as ApiResult,
                    MessageLoadedAction(viewModel, 0),
                    MessageErrorAction(viewModel, 1),
                    MessageFailureAction(viewModel, 0),
                )
                return unit
            }
            // Body 21 loads data for conversation U's account. Success hands the data to the
            // callback in V, and failure calls showFailure.
            21 -> {
                val viewModel = T as ConversationDetailsViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.conversationsRepository
                        val accountId = (U as Conversation).accountId
                        S = 1
                        outcome = repository.loadForAccount(accountId, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    2 -> {
                        input.throwOnFailure()
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                // Only a success reaches the callback. Failures never call it.
                if (apiResult is ApiSuccess) {
                    (payload as AccountDataCallback).invoke(apiResult.data)
                    return unit
                }
                S = 2
                viewModel.showFailure(apiResult)
                return unit
            }
            // Body 22 searches workspaces for query U. It publishes the results only if the view
            // model's query still equals U when the response arrives.
            22 -> {
                val query = U as String?
                val viewModel = T as ConversationDetailsViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.workspacesRepository
                        S = 1
                        outcome = repository.search(query, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val success = outcome as? ApiSuccess
                val items = success?.data as List<*>?
                // Ignore results that arrive after the query changed
                if (query == viewModel.query) {
                    // A failed search leaves results unchanged but still calls the callback, with
                    // an empty list.
                    if (items != null) {
                        val results = viewModel.results
                        results.setValue(items)
                    }
                    (payload as ListCallback).invoke(items ?: emptyList)
                }
                return unit
            }
            // Kinds 23 and 24 run through s and t, which keep their own resume labels in S.
            23 -> return s(input)
            24 -> return t(input)
            else -> {
                // This last body also runs for kinds 5 and 6, and for any R not listed above. It
                // lists workspaces and passes the result to handleResult with
                // WorkspacesLoadedCallback, which receives V as its scope.
                val viewModel = U as WorkspacesViewModel
                val handler: WorkspacesViewModel
                val outcome: Any?
                when (S) {
                    0 -> {
                        input.throwOnFailure()
                        val repository = viewModel.workspacesRepository
                        // T keeps the view model across the suspension, so label 1 calls
                        // handleResult on the same object.
                        T = viewModel
                        S = 1
                        val api = repository.api
                        outcome = SafeApiCall.call(WorkspacesApiCall(3, null, api), true, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        handler = viewModel
                    }
                    1 -> {
                        handler = T as WorkspacesViewModel
                        input.throwOnFailure()
                        outcome = input.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val apiResult = outcome as ApiResult
                // A null scope in V is passed as is; the cast permits null.
                val scope = payload as CoroutineScope?
                ResultViewModel.`handleResult$default`(handler, apiResult, null, WorkspacesLoadedCallback(viewModel, 4, scope), 3)
                return unit
            }
        }
    }
}
