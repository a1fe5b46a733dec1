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
    open val viewModel: VM
        get() = vm

    /** The same view model under the name some Kotlin screens override (then [viewModel] reads it). */
    @Suppress("UNCHECKED_CAST")
    open val vm: VM
        get() = createViewModel() as VM

    /** Inflates the screen's view binding: (inflater, parent, attachToParent). */
    open val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = screen

    /** The binding inflater under the name some Kotlin screens override (then [bindingInflater] reads it). */
    @Suppress("UNCHECKED_CAST")
    open val screen: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = createBindingInflater() as (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun createViewModel(): BaseViewModel

    abstract fun createBindingInflater(): Function3<*, *, *, *>

    /** Kotlin screens fill their views here; [BaseFragment.setUpViews] calls it. */
    open fun setupViews() {}

    /** Kotlin screens wire their click listeners here; [BaseFragment.setUpListeners] calls it. */
    open fun setupListeners() {}

    /**
     * The observers (suspend blocks collecting the view model's flows) that
     * [FragmentCoroutineBlock] runs while the view is started; Java screens fill
     * [BaseFragment.items] and BaseFragment's getter returns it.
     */
    open val items: List<Any?>
        get() = emptyList()

    /** Observers a Kotlin screen lists under this name; run like [items]. */
    open val observers: List<suspend () -> Unit>
        get() = emptyList()

    /** The page title's string resource, for screens whose base draws a titled header. */
    open val titleRes: Int
        get() = 0

    /** Runs once, on the screen's first view creation; the screen's base calls it from [BaseFragment.onInitialized]. */
    open fun onFirstLoad() {}
}
