package app.account2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel

/**
 * Kotlin side of [BaseFragment] for the connection screens written in Kotlin (ConnectionsFragment,
 * CreateAccountFragment): the binding inflater and the observers as properties under the names
 * those screens override.
 */
abstract class ListScreenFragment<E, VB : ViewBinding, VM : BaseViewModel> : BaseFragment<E, VB, VM>() {

    /** Inflates the screen's binding: (inflater, parent, attachToParent). */
    abstract val createBindingInflater: Function3<*, *, *, *>

    @Suppress("UNCHECKED_CAST")
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = createBindingInflater as (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * The suspend blocks run while the view exists, in order (ConnectionsBaseFragment and
     * HiltConnectionsFragment add them to getItems).
     */
    open val collectors: List<suspend () -> Unit>
        get() = emptyList()
}
