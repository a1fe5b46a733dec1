package com.peltato.console.presentation.more

import android.widget.TextView
import app.base.LoginViewModel
import app.ui.binding.ItemActionBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The row's value line (the subtitle of a form row). */
internal val ItemActionBinding.value: TextView
    get() = checkNotNull(subtitleText) { "The row has no value line" }

private val scopes = java.util.WeakHashMap<LoginViewModel, StateFlow<String?>>()

/** The selected workspace's id (null: none), which scopes the broadcast's accounts and the contacts. */
internal val LoginViewModel.scope: StateFlow<String?>
    get() = synchronized(scopes) {
        scopes.getOrPut(this) {
            currentWorkspace.map { it?.id }.stateIn(viewModelScope, SharingStarted.Eagerly, currentWorkspace.value?.id)
        }
    }
