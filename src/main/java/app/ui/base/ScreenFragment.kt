package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Kotlin side of [BaseFragment]. Screens written in Java override [createViewModel] and
 * [createBindingInflater]; screens written in Kotlin override the [viewModel] and
 * [bindingInflater] properties instead (a Kotlin property cannot override a Java getter, so the
 * properties live here). Each pair reads the other, so a screen overrides one of the two.
 */
abstract class ScreenFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    /** The screen's own view model. */
    @Suppress("UNCHECKED_CAST")
    open val viewModel: VM
        get() = createViewModel() as VM

    /** Inflates the screen's view binding: (inflater, parent, attachToParent). */
    @Suppress("UNCHECKED_CAST")
    open val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = createBindingInflater() as (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun createViewModel(): BaseViewModel

    abstract fun createBindingInflater(): Function3<*, *, *, *>
}
