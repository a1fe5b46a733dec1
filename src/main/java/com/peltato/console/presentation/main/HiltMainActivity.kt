package com.peltato.console.presentation.main

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.HomeActivityInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * MainActivity's Hilt base, in the shape of the class Hilt generates for an @AndroidEntryPoint
 * activity: it holds the activity's component manager (hilt-android's ActivityComponentManager, whose
 * component is app.avatar.AppGraph, built through the activity-retained component from the app graph
 * AppGraph2), injects the activity once its context is available, and makes hilt-android's
 * view-model factory the activity's default one. Fragments find the activity component through it,
 * and their view models and the activity's come from app.avatar.ServiceModule's providers.
 */
abstract class HiltMainActivity : app.base.BaseThemedActivity(), GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager =
        activityComponentManager ?: synchronized(componentManagerLock) {
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-retained component's saved state is read from this activity's creation
        // extras, set once per retained component.
        savedStateHandleHolder = componentManager().savedStateHandleHolder.also { holder ->
            if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Field injection of the activity, once: the activity component's injector for MainActivity. */
    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as HomeActivityInjector).injectMainActivity(this as MainActivity)
        }
    }
}
