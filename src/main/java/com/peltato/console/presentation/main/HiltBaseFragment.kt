package com.peltato.console.presentation.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * MainFragment's base: app.base.HiltBaseFragment (its Hilt injection); it also hands the activity
 * view model's tab requests on to the tabs.
 */
abstract class HiltBaseFragment<E, VB : ViewBinding, VM : BaseViewModel> :
    app.base.HiltBaseFragment<E, VB, VM>() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The activity's view model asks for a tab (a notification opening the inbox, a workspace
        // switch opening the workspace tab); those requests reach the tabs through TabRequests.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.workspaceEvents.collect { tabId -> TabRequests.request(tabId) }
            }
        }
    }
}
