/*
 * Lets the user pick the notification sound for one notification kind, read from the "kind"
 * fragment argument. setUpViews builds one option row per NotificationSound entry and records each
 * in soundRows. setUpListeners then wires those recorded rows to the view model, so it only works
 * after setUpViews has run. observeState collects the view model's notification state and marks
 * the selected row. onStop stops and drops any preview ringtone held by soundPlayer.
 */
package com.peltato.console.presentation.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import audio.RingtonePlayer
import com.peltato.console.R
import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationSound
import databinding.FragmentNotificationSoundBinding
import databinding.FragmentRowOptionBinding
import settings.AccountViewModel
import settings.NotificationSoundFragmentBase
import app.coroutines.NotificationSounds
import app.login.AccountUiState

/**
 * Notification sound picker for the [NotificationKind] passed in the "kind" argument:
 * one row per [NotificationSound].
 */
class NotificationSoundFragment :
    NotificationSoundFragmentBase<AccountUiState, FragmentNotificationSoundBinding, AccountViewModel>() {

    /** Plays sound previews; its ringtone is released in [onStop]. */
    var soundPlayer: RingtonePlayer? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationSoundBinding =
        FragmentNotificationSoundBinding::inflate

    override val viewModel: AccountViewModel by viewModels()
    override val items = arrayListOf(::observeState)

    /** One row per sound option, keyed by its enum so no string↔enum conversion is needed. */
    private val soundRows = linkedMapOf<NotificationSound, FragmentRowOptionBinding>()

    /**
     * Re-parsed from the arguments on every read, so each use reflects the current "kind"
     * argument.
     */
    val kind: NotificationKind get() = NotificationKind.from(arguments?.getString("kind"))

    override fun setUpViews() {
        binding.header.title.setText(R.string.notif_sound)
        binding.footer.setText(
            if (kind == NotificationKind.GROUPS) R.string.notif_section_groups
            else R.string.notif_section_messages,
        )
        // Both the map and the container are cleared first, so calling setUpViews again rebuilds
        // the rows instead of appending a second set.
        soundRows.clear()
        binding.body.removeAllViews()
        NotificationSound.entries.forEach { sound ->
            val row = FragmentRowOptionBinding.inflate(layoutInflater, binding.body, true)
            // Only the start padding is replaced with the screen padding; the other three sides
            // keep the row layout's values.
            row.root.setPaddingRelative(
                resources.getDimensionPixelSize(R.dimen.screen_padding),
                row.root.paddingTop,
                row.root.paddingEnd,
                row.root.paddingBottom,
            )
            row.mainText.setText(NotificationSounds.soundTitleRes(sound))
            // Only NONE and DEFAULT get a visible subtitle; other rows leave subtext as the layout
            // defines it.
            when (sound) {
                NotificationSound.NONE -> {
                    row.subtext.setText(R.string.notif_sound_none_sub)
                    row.subtext.visibility = View.VISIBLE
                }

                NotificationSound.DEFAULT -> {
                    row.subtext.setText(R.string.notif_sound_default_sub)
                    row.subtext.visibility = View.VISIBLE
                }

                else -> {} // no subtitle
            }
            soundRows[sound] = row
        }
    }

    override fun setUpListeners() {
        binding.header.backButton.setOnClickListener { findNavController().navigateUp() }
        // Rows are taken from soundRows, so a row gets a click listener only if setUpViews stored
        // it before this runs.
        soundRows.forEach { (sound, row) ->
            row.root.setOnClickListener { viewModel.setNotificationSound(kind, sound) }
        }
    }

    /** Marks the row of the sound currently selected for [kind]. */
    private suspend fun observeState() {
        // The state, its prefs and the kind entry may each be null; selected is then null and no
        // row is marked.
        viewModel._notificationsState.collect { state ->
            val selected = state?.prefs?.of(kind)?.sound
            // Exactly one row is selected when the stored sound matches an entry, and the rest are
            // cleared, so a changed choice unmarks the old row.
            soundRows.forEach { (sound, row) -> row.root.isSelected = sound == selected }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping and clearing happen under the player's lock, so another holder that also locks
        // on it cannot see a stopped ringtone before it is nulled.
        soundPlayer?.let { player ->
            synchronized(player) {
                player.ringtone?.stop()
                player.ringtone = null
            }
        }
    }
}
