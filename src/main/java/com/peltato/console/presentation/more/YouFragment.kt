/*
 * Builds the "You" tab as a list of rows and a profile card, and keeps them in step with the view
 * model's state. setupViews fills each row's icon, label and optional subtitle. setupListeners
 * gives every clickable view a YouMenuClickHandler tagged with an integer code that selects its
 * action. The items list supplies seven suspend collectors, each feeding one flow into a
 * YouStateHandler with its own code. onResume refreshes the notification subtitle, runs the
 * measure task and restarts the view model's refresh job, while the companion exposes navigation
 * and the binding to the Java handlers.
 */
package com.peltato.console.presentation.more

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.account2.LanguageSupport
import app.chat.SuspendTask
import app.chats.MeasureTask
import app.chats.YouBindingInflater
import app.chats.YouHiltBase
import app.chats.YouMenuClickHandler
import app.chats.YouStateHandler
import app.chats.YouViewModel
import app.login.AccountUiState
import app.ui.binding.ListItemBinding
import app.ui.binding.YouBinding
import app.ui.click.handleClick
import com.peltato.console.R
import kotlinx.coroutines.launch

/** "You" tab. */
class YouFragment : YouHiltBase<AccountUiState, YouBinding, YouViewModel>() {
    override val bindingInflater = YouBinding::inflate

    override val viewModel: YouViewModel by viewModels()

    /**
     * Returns the delegated property, so the base class and this fragment share one
     * fragment-scoped view model instance.
     */
    override fun createViewModel(): YouViewModel = viewModel

    /**
     * The handler codes are fixed inside each collector, not taken from list position. Cache is
     * listed fourth but uses code 4, and effects is listed last but uses code 3.
     */
    override val items = arrayListOf(::observeProfile, ::observeTheme, ::observeNotifications, ::observeCache, ::observeRelease, ::observeSignInAlerts, ::observeEffects)

    override fun setupViews() {
        binding.broadcast.bindRow(R.drawable.ic_megaphone, R.string.more_broadcast, null)
        binding.apiKeys.bindRow(R.drawable.ic_key, R.string.more_api_keys, null)
        binding.apiDocs.bindRow(R.drawable.ic_book, R.string.more_api_docs, null)
        binding.scan.bindRow(R.drawable.ic_qr_scan, R.string.scan_title, R.string.scan_row_sub)
        binding.security.bindRow(R.drawable.ic_shield_check, R.string.you_security_settings, R.string.you_security_sub)
        binding.help.bindRow(R.drawable.ic_help, R.string.help_title, R.string.help_sub)
        binding.notifications.bindRow(R.drawable.ic_bell, R.string.notifications, R.string.notifications_on_sub)
        binding.language.bindRow(R.drawable.ic_globe, R.string.settings_language, null)
        binding.language.value.isVisible = true
        // Uses the chosen language's native name, or the "same as device" text when
        // getCurrentLanguage returns null.
        binding.language.value.text = LanguageSupport.getCurrentLanguage()?.nativeName
            ?: getString(R.string.language_same_as_device)
        binding.theme.bindRow(R.drawable.ic_theme, R.string.theme, null)
        // Only the value view is made visible here; its text is not set in this method.
        binding.theme.value.isVisible = true
        binding.clearCache.bindRow(R.drawable.ic_trash, R.string.clear_cache, R.string.clear_cache_sub)
        // Show the value text in place of the trailing icon.
        binding.clearCache.value.isVisible = true
        binding.clearCache.trailingIcon.isVisible = false
        // Filled by hand instead of through bindRow because its label is a format string taking
        // the brand name. Its subtitle is made visible here but is given no text.
        binding.about.icon.setImageResource(R.drawable.ic_info)
        binding.about.label.text = getString(R.string.about_title, getString(R.string.brand_name))
        binding.about.subtitle.isVisible = true
    }

    override fun setupListeners() {
        // Codes do not follow row order: broadcast and API keys use 15 and 16, after the sign-in
        // alert and log-out codes.
        binding.profileCard.handleClick(YouMenuClickHandler(this, 0))
        binding.broadcast.root.handleClick(YouMenuClickHandler(this, 15))
        binding.apiKeys.root.handleClick(YouMenuClickHandler(this, 16))
        binding.apiDocs.root.handleClick(YouMenuClickHandler(this, 1))
        binding.scan.root.handleClick(YouMenuClickHandler(this, 2))
        binding.security.root.handleClick(YouMenuClickHandler(this, 3))
        binding.help.root.handleClick(YouMenuClickHandler(this, 4))
        binding.language.root.handleClick(YouMenuClickHandler(this, 5))
        binding.theme.root.handleClick(YouMenuClickHandler(this, 6))
        binding.clearCache.root.handleClick(YouMenuClickHandler(this, 7))
        binding.about.root.handleClick(YouMenuClickHandler(this, 8))
        binding.notifications.root.handleClick(YouMenuClickHandler(this, 9))
        // 10 to 14 are the sign-in alert card's actions (open the session, all sign-ins, "it was
        // me", "not me") and log out, as YouMenuClickHandler's cases 10 to 14 handle them.
        binding.layoutAlertText.handleClick(YouMenuClickHandler(this, 10))
        binding.btnAlertMore.handleClick(YouMenuClickHandler(this, 11))
        binding.btnAlertMe.handleClick(YouMenuClickHandler(this, 12))
        binding.btnAlertNotMe.handleClick(YouMenuClickHandler(this, 13))
        binding.btnLogOut.handleClick(YouMenuClickHandler(this, 14))
    }

    override fun getBannerIndex() = 0

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a notification permission changed in system settings while the
        // screen was paused shows up on return.
        updateNotificationSubtitle()
        val measuring = viewModel
        measuring.runTask("measure", MeasureTask(measuring, null, 1))
        val refreshing = viewModel
        // The safe call makes the cancel a no-op on the first resume, when no job has been stored
        // yet.
        refreshing.refreshJob?.cancel(null)
        // Restart the refresh, dropping any run still in flight.
        refreshing.refreshJob = refreshing.viewModelScope.launch(block = SuspendTask(20, null, refreshing))
    }

    /**
     * The system switch takes precedence over the app's own preferences. If notifications are
     * disabled for the app, "denied" shows whatever prefs hold. Otherwise "off" shows only when
     * prefs are loaded and both messages and groups have show set to false. A null prefs value,
     * meaning not yet loaded, falls through to "on".
     */
    fun updateNotificationSubtitle() {
        val enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        val prefs = viewModel.notifications.value
        binding.notifications.subtitle.text = when {
            !enabled -> getString(
                R.string.notifications_denied_sub,
                getString(R.string.brand_name),
            )
            prefs != null && !prefs.messages.show && !prefs.groups.show -> getString(R.string.notifications_off_sub)
            else -> getString(R.string.notifications_on_sub)
        }
    }

    /**
     * Each collector suspends for as long as its flow keeps emitting and routes every value to the
     * handler case matching its code.
     */
    private suspend fun observeProfile() = viewModel.profile.collect(YouStateHandler(this, 0))
    private suspend fun observeTheme() = viewModel.theme.collect(YouStateHandler(this, 1))
    private suspend fun observeNotifications() = viewModel.notifications.collect(YouStateHandler(this, 2))
    private suspend fun observeEffects() = viewModel.effects.collect(YouStateHandler(this, 3))
    /**
     * Cache and sign-in alerts come from sharedViewModel rather than this fragment's view model.
     */
    private suspend fun observeCache() = sharedViewModel.cache.collect(YouStateHandler(this, 4))
    private suspend fun observeRelease() = viewModel.release.collect(YouStateHandler(this, 5))
    private suspend fun observeSignInAlerts() = sharedViewModel.signInAlerts.collect(YouStateHandler(this, 6))

    companion object RowBinder {
        /** [navigate] as the Java click handlers call it (YouMenuClickHandler). */
        @JvmStatic
        fun navigate(fragment: YouFragment, @androidx.annotation.IdRes action: Int) = fragment.navigate(action)

        /** The screen's binding, as the Java state handler (YouStateHandler) reads it. */
        @JvmStatic
        @JvmName("access\$getBinding")
        fun bindingOf(fragment: YouFragment): YouBinding = fragment.binding

        // requireView throws IllegalStateException if called before the view exists or after it is
        // destroyed. findNavController also throws if the view has no NavController.
        internal fun YouFragment.navigate(@androidx.annotation.IdRes action: Int) =
            Navigation.findNavController(requireView()).navigate(action)

        /** Fills an icon+label row; the subtitle is shown only when one is given. */
        internal fun ListItemBinding.bindRow(@androidx.annotation.DrawableRes icon: Int, label: Int, sub: Int?) {
            this.icon.setImageResource(icon)
            this.label.setText(label)
            // With a null sub, the subtitle's visibility is left untouched rather than hidden, so
            // it keeps whatever visibility the layout gave it.
            if (sub != null) {
                subtitle.setText(sub)
                subtitle.isVisible = true
            }
        }
    }
}
