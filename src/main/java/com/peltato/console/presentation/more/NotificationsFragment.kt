/*
 * Renders the notification settings screen from the account view model's notification state and
 * the system notification permission. Static labels are set once in setUpViews, and click handlers
 * are attached in setUpListeners. The handlers write through to the view model. Each state
 * emission, and each onResume, calls refreshState, which reads the latest state value and the
 * current permission. refreshState then shows or hides the permission banner and re-renders both
 * sections and the shared rows. Enabled or disabled states come from NotificationSettingsRules. A
 * switch is shown checked only when its pref is true and the switch is enabled.
 */
package com.peltato.console.presentation.more

import app.chats.NotificationsClickHandler
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.avatar.BannerLevel
import app.avatar.Notice
import banner.bindStatusRow
import com.peltato.console.R
import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationPrefs
import com.peltato.console.model.ui.NotificationSettingsRules
import databinding.FragmentNotificationsBinding
import databinding.FragmentRowBinding
import databinding.FragmentRowListItemBinding
import extensions.onClick
import settings.AccountViewModel
import settings.NotificationsFragmentBase
import app.coroutines.NotificationSounds
import app.login.AccountUiState

/**
 * Notifications settings: a permission banner, then Messages and Group messages sections,
 * each with its own master (Show) and detail (Reactions) switches plus a sound picker,
 * followed by the preview and in-app toggles and a reset action.
 */
class NotificationsFragment :
    NotificationsFragmentBase<AccountUiState, FragmentNotificationsBinding, AccountViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationsBinding =
        FragmentNotificationsBinding::inflate

    override val viewModel: AccountViewModel by viewModels()

    /**
     * Returns the same instance as the viewModels() delegate, so the base class and this fragment
     * share one view model.
     */
    override fun createViewModel(): AccountViewModel = viewModel
    override val items = arrayListOf(::observeState)

    override fun setUpViews() {
        binding.header.title.setText(R.string.notifications)

        bindTitleSubtitle(binding.show, R.string.notif_show, null)
        bindTitleSubtitle(binding.reactions, R.string.notif_reactions, R.string.notif_reactions_messages_sub)
        bindTitleSubtitle(binding.show2, R.string.notif_show, null)
        bindTitleSubtitle(binding.reactions2, R.string.notif_reactions, R.string.notif_reactions_groups_sub)
        bindTitleSubtitle(binding.preview, R.string.notif_preview, R.string.notif_preview_sub)
        // bindTitleSubtitle hides value because no subtitle is passed, so the next two lines must
        // follow it to format the text with the brand name and show it again.
        bindTitleSubtitle(binding.inApp, R.string.notif_in_app, null)
        binding.inApp.value.text = getString(R.string.notif_in_app_sub, getString(R.string.brand_name))
        binding.inApp.value.visibility = View.VISIBLE

        // Sound rows drop their trailing widget and show value, which refreshState fills with the
        // selected sound's title.
        listOf(binding.messageSound, binding.groupSound).forEach {
            it.right.visibility = View.GONE
            it.label.setText(R.string.notif_sound)
            it.value.visibility = View.VISIBLE
        }
    }

    override fun setUpListeners() {
        binding.header.backButton.setOnClickListener { findNavController().navigateUp() }
        bindSwitchRow(binding.show) { viewModel.setShowMessagePreviews(it) }
        bindSwitchRow(binding.reactions) { viewModel.setShowMessageReactions(it) }
        bindSwitchRow(binding.show2) { viewModel.setShowGroupMessagePreviews(it) }
        bindSwitchRow(binding.reactions2) { viewModel.setShowGroupReactions(it) }
        bindSwitchRow(binding.preview, viewModel::setPreview)
        bindSwitchRow(binding.inApp, viewModel::setInAppSounds)
        binding.messageSound.root.onClick { openSoundScreen(NotificationKind.MESSAGES) }
        binding.groupSound.root.onClick { openSoundScreen(NotificationKind.GROUPS) }
        binding.footer.onClick { NotificationsClickHandler(this, 6).invoke(binding.footer) }
    }

    private suspend fun observeState() {
        // The emitted value is ignored; refreshState re-reads the state value itself together with
        // the permission.
        viewModel._notificationsState.collect { refreshState() }
    }

    fun openSoundScreen(kind: NotificationKind) {
        // kind.key goes under "kind", the argument NotificationSoundFragment parses with
        // NotificationKind.from.
        findNavController().navigate(R.id.notificationSoundFragment, bundleOf("kind" to kind.key), null)
    }

    /** Re-derives whether alerts can reach the device. */
    override fun onResume() {
        super.onResume()
        // The permission can change in system settings, for example through the banner's action,
        // without any state emission, so it is re-checked here.
        refreshState()
    }

    /** Re-reads the prefs + OS permission and re-renders rows/banner. */
    fun refreshState() {
        // Nothing is rendered until the view model has a state; a null value leaves the rows as
        // they are.
        val state = viewModel._notificationsState.value ?: return
        val prefs = state.prefs
        val systemGranted = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.banner.panel.visibility = if (!systemGranted) View.VISIBLE else View.GONE
        if (!systemGranted) {
            val brand = getString(R.string.brand_name)
            binding.banner.bindStatusRow(
                Notice(
                    BannerLevel.WARNING,
                    getString(R.string.notif_denied_body),
                    getString(R.string.notif_denied_title, brand),
                    getString(R.string.open_settings),
                ),
            ) {
                // Opens this app's own notification settings page, identified by the package name
                // extra.
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName),
                )
            }
        }
        renderSection(
            prefs,
            NotificationKind.MESSAGES,
            systemGranted,
            showRow = binding.show,
            soundRow = binding.messageSound,
            detailRow = binding.reactions,
        )
        renderSection(
            prefs,
            NotificationKind.GROUPS,
            systemGranted,
            showRow = binding.show2,
            soundRow = binding.groupSound,
            detailRow = binding.reactions2,
        )
        // Preview's enabled flag depends only on the permission, whatever the section prefs are.
        bindSwitchRowState(binding.preview, prefs.preview, NotificationSettingsRules.previewEnabled(systemGranted))
        // In-app sounds stay enabled even when system notifications are denied.
        bindSwitchRowState(binding.inApp, state.inApp, true)
        binding.footer.visibility =
            if (NotificationSettingsRules.resetVisible(systemGranted)) View.VISIBLE else View.GONE
    }

    /** Binds a kind section: Show + its Reactions detail, with the sound picker. */
    fun renderSection(
        prefs: NotificationPrefs,
        kind: NotificationKind,
        systemGranted: Boolean,
        showRow: FragmentRowBinding,
        soundRow: FragmentRowListItemBinding,
        detailRow: FragmentRowBinding,
    ) {
        val kindPrefs = prefs.of(kind)
        val show = kindPrefs.show
        bindSwitchRowState(showRow, show, NotificationSettingsRules.showEnabled(systemGranted))
        // One flag gates both the Reactions switch and the sound picker, so they are enabled or
        // disabled together.
        val detailOn = NotificationSettingsRules.detailEnabled(kindPrefs, systemGranted)
        bindSwitchRowState(detailRow, kindPrefs.reactions, enabled = detailOn)
        soundRow.value.setText(NotificationSounds.soundTitleRes(kindPrefs.sound))
        soundRow.root.isEnabled = detailOn
        // Disabled rows are dimmed to half opacity to match the disabled switch rows.
        soundRow.root.alpha = if (detailOn) 1f else 0.5f
    }

    /** Updates a bound switch row's checked/enabled state without rebinding callbacks. */
    fun bindSwitchRowState(binding: FragmentRowBinding, checked: Boolean, enabled: Boolean) {
        binding.right.isEnabled = enabled
        // The shown state can differ from the stored pref. For example, reactions = true with
        // enabled = false renders unchecked, while the pref itself is left unchanged.
        binding.right.isChecked = checked && enabled
        binding.root.isEnabled = enabled
        binding.root.alpha = if (enabled) 1f else 0.5f
    }

    fun bindTitleSubtitle(binding: FragmentRowBinding, titleRes: Int, subtitleRes: Int?) {
        binding.label.setText(titleRes)
        // Made visible first, so a row reused with a subtitle is not left hidden by an earlier
        // null.
        binding.value.visibility = View.VISIBLE
        if (subtitleRes != null) {
            binding.value.setText(subtitleRes)
        } else {
            binding.value.visibility = View.GONE
        }
        // The switch is announced with the row's title, since it has no text of its own.
        binding.right.contentDescription = binding.root.context.getString(titleRes)
    }

    /**
     * Binds a switch [FragmentRowBinding] (title + optional subtitle + a MaterialSwitch at the
     * trailing end). Tapping the switch — or anywhere on the row — reports the new state via
     * [onChange].
     */
    fun bindSwitchRow(binding: FragmentRowBinding, onChange: (Boolean) -> Unit) {
        // A switch toggles itself before its click listener runs, so isChecked already holds the
        // new value. Setting isChecked from bindSwitchRowState fires no click, so re-renders do
        // not call back into the view model.
        binding.right.setOnClickListener { onChange(binding.right.isChecked) }
        binding.root.setOnClickListener {
            // A tap on the row body does not toggle the switch by itself, so it is toggled here
            // first and the new value is reported.
            binding.right.toggle()
            onChange(binding.right.isChecked)
        }
    }
}
