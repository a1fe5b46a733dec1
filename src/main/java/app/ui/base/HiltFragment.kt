package app.ui.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base for Kotlin screens, in the shape of the Java screens' Hilt bases (e.g.
 * app.chat.WebSignInFragmentBase): the fragment's component, the wrapped context and inflater, and
 * the view-model factory that builds its view model. Nothing is injected into the fragment itself.
 */
abstract class HiltFragment<E, VB : ViewBinding, VM : BaseViewModel> :
    BaseFragment<E, VB, VM>(), GeneratedComponentManager<Any> {

    private var componentContext: ContextWrapper? = null
    private var getContextFixDisabled = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val wrapped = componentContext
        // A Hilt fragment is not retained, so it never comes back in another activity.
        check(wrapped == null || FragmentComponentManager.findActivity(wrapped) == FragmentComponentManager.findActivity(context)) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureComponentContext()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here see the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(componentLock) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) return null
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
