package app.account

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.avatar.DoneState
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.avatar.handleEvent
import kotlinx.coroutines.flow.Flow
import app.base.LoginViewModel
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel

/**
 * The account and security screens' common base, between [BaseFragment] and their Hilt bases.
 * Each of those screens names its binding inflater and its observer list under its own name
 * ([tab], [screenTag], [screen], [screenConfig], [transitionSpec]; [flowObservers],
 * [collectors], [collectionBlocks]); they all stand for [bindingInflater] and [items] here.
 */
abstract class AccountBaseFragment<E, VB : ViewBinding, VM : BaseViewModel> : BaseFragment<E, VB, VM>() {

    /** The binding inflater, (inflater, parent, attachToParent) -> binding, under the screens' names (see also [screen]). */
    open val tab: Any? get() = null
    open val screenTag: Any? get() = null
    open val screenConfig: Any? get() = null
    open val transitionSpec: Any? get() = null

    /** The first inflater a screen names; a screen that names none overrides [bindingInflater]. */
    override fun createBindingInflater(): Function3<*, *, *, *> =
        (tab ?: screenTag ?: screenConfig ?: transitionSpec) as Function3<*, *, *, *>?
            ?: bindingInflater

    /** The observers (suspend blocks collecting the view model's flows), under the screens' names. */
    open val flowObservers: List<Any?>? get() = null
    open val collectors: List<Any?>? get() = null
    open val collectionBlocks: List<Any?>? get() = null

    override val items: List<Any?>
        get() = flowObservers ?: collectors ?: collectionBlocks ?: super.items

    /**
     * The screen's first-load step (the step-up ticket or session it was opened with, its first
     * load) runs once its first view is set up.
     */
    override fun onInitialized() {
        super.onInitialized()
        onFirstLoad()
    }

    /** Goes back, as the system back button does. */
    fun handleBackPress() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** The view binding, null before the view is created and after it is destroyed. */
    val _binding: VB? get() = binding

    /** The activity's shared view model: the signed-in user, workspaces and navigation. */
    val sharedViewModel: LoginViewModel get() = loginViewModel

    /** Shows a short message; level 1 is information (shown briefly), 2 an error. Blank text shows nothing. */
    fun showBubble(message: String?, level: Int) {
        if (message.isNullOrBlank() || context == null) return
        Toast.makeText(requireContext(), message, if (level >= 2) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Shows the string [messageRes]; level as for the text form. */
    fun showBubble(@androidx.annotation.StringRes messageRes: Int, level: Int) {
        if (context == null) return
        showBubble(getString(messageRes), level)
    }

    /** Shows a view model effect: its message as a toast, a copy request on the clipboard. */
    fun showBubble(event: UiEvent, level: Int) {
        if (context == null) return
        if (event is CopyTextEffect) {
            val clipboard = requireContext().getSystemService(android.content.ClipboardManager::class.java)
            clipboard?.setPrimaryClip(android.content.ClipData.newPlainText(getString(event.confirmRes), event.text))
            showBubble(getString(event.confirmRes), 1)
            return
        }
        handleEvent(event)
    }

    /**
     * Collects the screen view model's one-off effects: messages show as toasts, and a
     * [DoneState] (the action finished) goes to [onEffectDone]. The Hilt bases of screens that
     * have no effect handler of their own expose this as observeEffects.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectEffects() {
        val effects = (viewModel as? SendViewModel)?.effectFlow as Flow<UiEvent>? ?: return
        effects.collect { effect ->
            if (effect is CopyTextEffect) {
                showBubble(effect, 1)
                return@collect
            }
            val key = handleEvent(effect)
            if (effect is DoneState && key != null) onEffectDone(key)
        }
    }

    /** The action named [key] finished: by default the screen closes. */
    open fun onEffectDone(key: String) {
        findNavController().navigateUp()
    }
}
