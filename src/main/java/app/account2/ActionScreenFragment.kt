package app.account2

import android.view.ViewGroup
import android.widget.LinearLayout
import app.avatar.CardRows
import app.avatar.Notice
import app.support2.MultiActionHelper
import app.ui.binding.OutboundHeaderBinding
import com.peltato.console.model.response.WaAccount
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin side of [BaseActionFragment] for the screens written in Kotlin (OutboundDetailFragment):
 * the title and the pending-action key as properties, and the page parts under the names those
 * screens use.
 */
abstract class ActionScreenFragment : BaseActionFragment() {

    /** The key of this screen's pending action and notice (see [getAccountKey]); none by default. */
    open val actionName: String? get() = null

    /** The title shown in the header (HiltOutboundDetailFragment returns it as getTitleRes). */
    abstract val titleResId: Int

    override fun getAccountKey(): String? = actionName

    private var content: PageContent? = null

    /** The page's rows, over the kit that [setUpViews] built last. */
    val contentBinding: PageContent
        get() {
            val current = content
            if (current != null && current.kit === kit) return current
            return PageContent(getKit()).also { content = it }
        }

    /** The whole-page state view (loading, failed, empty), shown in place of the rows. */
    val stateView: MultiActionHelper
        get() = createContentBinding()

    /** Hides the bottom action bar; a page that offers an action shows it again with setActionButton. */
    fun showActionButton() = setActionButton(null, true, null, null)

    /** Shows the account's pending notice again, if any; see [BaseActionFragment.refreshAccount]. */
    fun refreshAccount() = BaseActionFragment.refreshAccount(this)

    /** Whether the user may manage [account]; see [canManageAccount]. */
    fun canManage(account: WaAccount?): Boolean = canManageAccount(account)
}

/**
 * The rows of a detail page: a header row (recipient, time, status and a preview) and then
 * notices, section headers and cards of fact rows, built with [kit].
 */
class PageContent(val kit: CardRows) {
    private var headerBinding: OutboundHeaderBinding? = null

    /** The header row; [reset] adds a fresh one at the top of the page. */
    val header: OutboundHeaderBinding
        get() = headerBinding ?: OutboundHeaderBinding.inflate(kit.inflater, kit.container).also { headerBinding = it }

    /** Clears the page and adds an empty header row. */
    fun reset() {
        kit.clear()
        headerBinding = OutboundHeaderBinding.inflate(kit.inflater, kit.container)
    }

    fun addInlineNotice(notice: Notice) = kit.addInlineNotice(notice)

    fun addSectionHeader(text: String) = kit.addSectionHeader(text)

    /** A new card for rows. */
    fun container(): LinearLayout = kit.addCard()

    fun addFactRow(card: ViewGroup, label: String?, value: String, subtitle: String?) =
        kit.addFactRow(card, label, value, subtitle)
}

/**
 * One piece of view-model state that screens read through [state] (also under the name [flow]);
 * the slot is itself that StateFlow, so a screen may collect it or read its value directly.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class FlowSlot<T>(@JvmField val state: StateFlow<T>) : StateFlow<T> by state {
    /** The same flow as [state]. */
    @JvmField
    val flow: StateFlow<T> = state
}
