/*
 * Runs one of several small suspend bodies, chosen by kind, with captured fixed at construction
 * and value holding the lambda argument. Each invoke goes through create to build a fresh instance
 * carrying the argument, then runs invokeSuspend with a Unit resume result. No body suspends, so
 * what invokeSuspend returns is the lambda's result. Kinds 6 and 8 copy this instance's value into
 * the new instance instead of taking the argument, so they must be built with the secondary
 * constructor holding that value. The bodies update view-model state, edit DataStore preferences,
 * react to realtime connection events, register a lifecycle observer, or probe a URL.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.callbacks


import app.callbacks.appcases.*
import app.callbacks.SnapshotStore
import app.account2.DoneState as AccountSectionEvent
import app.account2.ChatAccountViewModel
import com.peltato.console.R
import com.peltato.console.model.response.OkSendInterval
import com.peltato.console.model.response.SupportTicket
import com.peltato.console.model.response.TotpSetupResult
import com.peltato.console.model.response.WaBroadcastResult
import com.peltato.console.presentation.main.MainActivity
import app.avatar.MediaUrlResolver
import app.avatar.BannerLevel as NoticeLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import app.avatar.DoneState as SectionEvent
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.Request
import kotlinx.coroutines.flow.update
import app.data.support.PrefKeys
import app.chat.realtime.ChatSyncManager
import app.chat.realtime.Connected
import app.chat.realtime.Disconnected
import app.chat.realtime.Event
import app.chat.realtime.ListStale
import app.chat.realtime.PendingAction
import app.chat.realtime.RealtimeEvent
import app.chat.realtime.Unauthorized
import app.chats.FlowViewModel
import chats.BroadcastComposeViewModel as ResultSink
import app.ui.base.ThemeMode
import app.ui.base.VerifyCodeLambda
import app.support.Loaded
import app.support.TicketFormViewModel2
import app.chat.SuspendTask

/**
 * The app's part of app/callbacks/SuspendLambdaDispatch.kt. The original's kinds 1 (the body of
 * kotlinx.coroutines' runInterruptible, under the obfuscated ac.*) and 7 (a DataStore state check
 * on l2.*) are copies of library internals; the libraries run their own copies, so those kinds are
 * left out here and fall into the else branch. The original stays in the tree, out of the build.
 */
// Suspend lambda bodies selected by [kind]; [captured] is fixed state, [value] the lambda argument.
class SuspendLambdaDispatch(
    val kind: Int,
    completion: Continuation<Any?>?,
    val captured: Any?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Per-instance lambda argument that the selected body casts to its own type; it stays null
     * until create or the secondary constructor sets it.
     */
    var value: Any? = null

    /**
     * Takes its parameters in a different order from the primary constructor (argument, captured,
     * completion, kind) and only adds the assignment of value.
     */
    constructor(arg: Any?, captured: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, completion, captured) {
        this.value = arg
    }

    /**
     * Each call builds a fresh instance through create and runs its body with Unit as the resume
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>)).invokeSuspend(Result.success(Unit))

    // Kinds 6 and 8 keep this instance's value instead of taking the new argument.
    override fun create(arg: Any?, completion: Continuation<*>): SuspendLambdaDispatch = when (kind) {
        // The new argument is ignored here, so the URL probed is the one this instance was built
        // with.
        8 -> SuspendLambdaDispatch(value as String?, captured, completion as Continuation<Any?>, 8)
        6 -> SuspendLambdaDispatch(value as ChatSyncManager?, captured, completion as Continuation<Any?>, 6)
        else -> SuspendLambdaDispatch(kind, completion as Continuation<Any?>, captured).also { it.value = arg }
    }

    /**
     * Every branch returns Unit except kind 0, which returns the Result of the deletion, and kind
     * 8, which returns an HTTP status code or null.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here before any body runs.
        result.throwOnFailure()
        return when (kind) {
            // Deletion errors are caught by runCatching and come back inside the returned Result
            // instead of propagating; a clean run yields a Result holding deleteRecursively's
            // Boolean.
            0 -> runCatching {
                (captured as SnapshotStore).snapshotDir().deleteRecursively()
            }
            // The ticket is replaced and the toast shown only when the form state is Loaded; in
            // any other state this body changes nothing.
            5 -> {
                val ticket = value as SupportTicket
                val latest = captured as TicketFormViewModel2
                val st = latest.mutableState.value
                if (st is Loaded) {
                    latest.mutableState.value = st.copy(ticket = ticket)
                    latest.showToast(R.string.ticket_rated)
                }
                Unit
            }
            2 -> {
                // The scope whose Job is cancelled when the lifecycle is below INITIALIZED.
                val scope = value as CoroutineScope
                val predecessor = captured as LifecycleCoroutineScopeImpl
                val parent = predecessor.lifecycle
                // Once the parent state is at least INITIALIZED, the predecessor is registered on
                // it. Below that, the scope's Job context element is cancelled with null
                // instead.
                if (parent.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    parent.addObserver(predecessor)
                } else {
                    (scope.coroutineContext.get(Job) as Job?)?.cancel(null)
                }
                Unit
            }
            9 -> {
                val interval = value as OkSendInterval
                val latest = captured as ChatAccountViewModel
                // The model is copied only when present, because m?.copy keeps a null model null;
                // the saved notice and the pacing event are posted either way, in that order.
                latest.accountState.update { m ->
                    m?.copy(sendIntervalMs = interval.sendIntervalMs, sendIntervalBulkMs = interval.sendIntervalBulkMs)
                }
                latest.setError("pacing", PageNotice(NoticeLevel.SUCCESS, ResourceText(R.string.saved)))
                latest.emitEvent(AccountSectionEvent("pacing"))
                Unit
            }
            // Handles a realtime event for the sync manager held in value. Connected marks the
            // connection up and clears the gap set. On any connection after the first, it launches
            // one PendingAction per account id; for example, two account ids give two launched
            // jobs, followed by a single ListStale.
            6 -> {
                val sdk = value as ChatSyncManager
                val event = captured as RealtimeEvent
                val scope = sdk.scope
                val connected = sdk.connectedState
                when (event) {
                    is Connected -> {
                        connected.value = true
                        sdk.gapAccounts.clear()
                        if (!event.first) {
                            for (accountId in sdk.accountIds) {
                                scope.launch(block = PendingAction(sdk, accountId, null, 0))
                            }
                            sdk.emit(ListStale(null, true))
                        }
                    }
                    // A plain disconnect only clears the connected flag.
                    Disconnected -> connected.value = false
                    is Unauthorized -> {
                        // When the manager's chat store still treats this event's generation as
                        // current, the manager is reset and that generation is sent on
                        // resumeChannel. Otherwise a SuspendTask is launched on the manager's
                        // scope instead.
                        val g = event.generation
                        connected.value = false
                        if (sdk.chatStore.isCurrent(g)) {
                            sdk.reset()
                            sdk.resumeChannel.tryEmit(g)
                        } else {
                            scope.launch(block = SuspendTask(3, null, sdk))
                        }
                    }
                    is Event -> runCatching { sdk.handleEvent(event.name, event.json) }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            10 -> {
                val scope = value as CoroutineScope
                // The observer count is read once before the loop, and one coroutine is launched
                // per index in list order.
                val observers = (captured as MainActivity).stateObservers
                val count = observers.size
                var index = 0
                while (index < count) {
                    val observer = observers[index]
                    index++
                    scope.launch(block = VerifyCodeLambda(observer, null, 0))
                }
                Unit
            }
            3 -> {
                (value as MutablePreferences).set(PrefKeys.appThemeKey, (captured as ThemeMode).name)
                Unit
            }
            4 -> {
                val prefs = value as MutablePreferences
                val codec = captured as NotificationPrefsEdit
                // A missing stored JSON value is passed to encodeUpdated as an empty string. The
                // second argument is the current notificationsKey value, which may be null.
                val notificationsJson = prefs.get(PrefKeys.notificationPrefsKey) as String?
                prefs.set(PrefKeys.notificationPrefsKey, codec.encodeUpdated(notificationsJson ?: "", prefs.get(PrefKeys.notificationsKey)))
                Unit
            }
            11 -> {
                (captured as FlowViewModel).state.value = value as TotpSetupResult
                Unit
            }
            8 -> {
                // Builds a GET for only the first byte of the resource. url() throws
                // IllegalArgumentException on a malformed URL, and that makes invokeSuspend return
                // null directly.
                val request = try {
                    val builder = Request.Builder()
                    builder.url(value as String)
                    builder.header("Range", "bytes=0-0")
                    builder.build()
                } catch (e: IllegalArgumentException) {
                    return null
                }
                try {
                    (captured as MediaUrlResolver).client.newCall(request).execute().use { it.code }
                } catch (e: IOException) {
                    null
                }
            }
            else -> {
                // Fallback for every kind not listed above: it publishes the broadcast result
                // first and then sends the "send" section event.
                val wrapped = value as WaBroadcastResult
                (captured as ResultSink).let {
                    it.broadcastResult.value = wrapped
                    it.sendEvent(SectionEvent("send"))
                }
                Unit
            }
        }
    }
}
