package app.workspace

import app.ui.binding.ReadPageBinding
import kotlinx.coroutines.flow.StateFlow

/**
 * The Kotlin side of the workspace tab pages ([WorkspaceBaseFragment2]): the per-page settings a
 * Kotlin page overrides as properties (a Kotlin property cannot override a Java method).
 */
abstract class WorkspaceTabPage : WorkspaceBaseFragment<ReadPageBinding>() {

    /** The page title under the name some pages set it by; [titleRes] unless overridden. */
    open val titleResId: Int
        get() = titleRes

    /** Whether the page loads its list a page at a time. */
    open val supportsPaging: Boolean
        get() = false

    /** The key the page's pending saves and banners are filed under; null when it has none. */
    open val tabKey: String?
        get() = null

    /** Whether only workspace admins may open the page. */
    open val adminOnly: Boolean
        get() = false

    /** The view model flows whose changes render the page again. */
    open fun observedFlows(): List<StateFlow<*>> = emptyList()
}
