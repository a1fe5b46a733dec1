package com.peltato.console.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.peltato.console.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The start destination: an empty screen (the window background) shown while the activity's view
 * model checks for a stored session, then replaced by the tabs when signed in or by sign-in when
 * not (the graph's global actions pop it).
 */
class StartFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = (requireActivity() as MainActivity).vm
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val signedIn = vm.flagState.filterNotNull().first()
                val controller = findNavController()
                if (controller.currentDestination?.id == R.id.startFragment) {
                    controller.navigate(if (signedIn) R.id.action_global_main else R.id.action_global_login)
                }
            }
        }
    }
}
