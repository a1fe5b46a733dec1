/*
 * Shows the bottom tab bar over a nested tab NavHostFragment. setUpViews ties the bar to the tab
 * NavController and publishes a weak reference to it in TabRequests. Two collectors switch the
 * selected tab on request and keep an unread count badge on the inbox tab.
 */
package com.peltato.console.presentation.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.ui.binding.BottomNavBinding
import app.login.AccountUiState

class MainFragment : HiltBaseFragment<AccountUiState, BottomNavBinding, ChatsBadgeViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomNavBinding =
        BottomNavBinding::inflate

    /**
     * The owner lambda returns this fragment, so the view model lives as long as the fragment, not
     * the activity.
     */
    override val vm: ChatsBadgeViewModel by viewModels(
        { this }
    )

    override val observers: List<suspend () -> Unit> = arrayListOf(
        ::observeTabRequests,
        ::observeChatsUnread,
    )

    private suspend fun observeTabRequests() {
        // Setting selectedItemId goes through the listener installed by setupWithNavController and
        // navigates to that tab; a null request is ignored.
        vm.tabRequests.collect { tabId ->
            if (tabId != null) binding.bottomNav.selectedItemId = tabId
        }
    }

    private suspend fun observeChatsUnread() {
        vm.chatsUnread.collect { count ->
            binding.bottomNav.getOrCreateBadge(com.peltato.console.R.id.inboxFragment).apply {
                // A count of 3 shows "3"; 0 hides the badge rather than showing zero.
                number = count
                isVisible = count > 0
            }
        }
    }

    override fun setUpViews() {
        val navHost = childFragmentManager
            .findFragmentById(com.peltato.console.R.id.tabNavHostFragment) as NavHostFragment

        // Bottom nav syncs with the tab NavController via the standard extension functions.
        binding.bottomNav.setupWithNavController(navHost.navController)
        // A weak reference, so holding the bar elsewhere does not keep the destroyed view alive.
        TabRequests.bar = java.lang.ref.WeakReference(binding.bottomNav)

        // This listener replaces the view's default inset handling and returns the insets
        // unchanged, so the bar adds no system-bar padding of its own.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { _, insets -> insets }
    }

    override fun hasOfflineBanner(): Boolean = false
}
