package app.callbacks


import app.callbacks.appcases.*
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.PopUpToBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationPrefs
import java.lang.ref.WeakReference

/**
 * The app's part of app/callbacks/MultiFunction.kt. The original's kinds 12, 25 and 26 are copies
 * of library internals (the CreationExtras initializers of lifecycle's SavedStateHandlesVM and of
 * navigation's view models, under obfuscated names); the libraries run their own copies, so those
 * kinds are left out here and fall into the else branch. The original stays in the tree, out of
 * the build.
 */
// Single-argument callbacks; the body is selected by [kind].
class MultiFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts x to its own type, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(x: Any?): Any? = when (kind) {
        7 -> ChatMessage.sortKeyByTsMs(x as ChatMessage)
        8 -> ChatMessage.sortKeyByOrdMs(x as ChatMessage)
        9 -> ChatMessage.sortKeyById(x as ChatMessage)
        // Unwraps only one ContextWrapper level. A Context that is not a wrapper yields null, not
        // itself.
        10 -> ((x as Context) as? ContextWrapper)?.baseContext
        14 -> (x as Context) as? Activity
        15 -> (x as NavDestination).parent
        18 -> {
            // The tag may hold the value directly or through a WeakReference. A cleared reference
            // or any other tag gives null.
            val tag = (x as View).getTag(R.id.nav_controller_view_tag)
            when (tag) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
        }
        21 -> { x as String; Unit }
        22 -> (x as WorkspaceMember).isAdmin.not()
        23 -> (x as WorkspaceMember).displayName.lowercase()
        // The count drops by one but never below zero, so 3 gives 2 and 0 stays 0. A null count
        // stays null.
        24 -> (x as WorkspaceSummary).let { summary ->
            summary.copy(memberCount = summary.memberCount?.let { (it - 1).coerceAtLeast(0) })
        }
        19 -> { val (k, v) = x as Pair<String, String>; "$k: $v" }
        27 -> { val d = x as NavDestination; val parent = d.parent; if (parent != null && parent.startDestinationId == d.id) parent else null }
        28 -> { val d = x as NavDestination; val parent = d.parent; if (parent != null && parent.startDestinationId == d.id) parent else null }
        // Negative bytes print unsigned, so 10 gives "0a" and -1 gives "ff".
        0 -> "%02x".format(x as Byte)
        20 -> (x as WorkspaceMember).displayName
        11 -> ((x as Context) as? ContextWrapper)?.baseContext
        13 -> ((x as Context) as? ContextWrapper)?.baseContext
        // Kinds 2 and 3 are passed as the updaters for MESSAGES and GROUPS.
        1 -> (x as NotificationPrefs).with(NotificationKind.MESSAGES, MultiFunction(2)).with(NotificationKind.GROUPS, MultiFunction(3))
        2 -> (x as NotificationKindPrefs).copy(false)
        3 -> (x as NotificationKindPrefs).copy(false)
        4 -> (x as CoroutineContext.Element) as? CoroutineDispatcher
        5 -> { (x as PopUpToBuilder).inclusive = true; Unit }
        6 -> { (x as PopUpToBuilder).inclusive = true; Unit }
        16 -> { val d = x as NavDestination; (d as? NavGraph)?.let { g -> g.findNode(g.startDestinationId) } }
        17 -> (x as View).parent as? View
        else -> (x as NavDestination).id
    }
}

/**
 * [NotificationPrefs.with] with one of this class's updaters (kinds 2 and 3 take and give a
 * NotificationKindPrefs).
 */
private fun NotificationPrefs.with(kind: NotificationKind, updater: MultiFunction): NotificationPrefs =
    this.with(kind, { prefs: NotificationKindPrefs -> updater(prefs) as NotificationKindPrefs })
