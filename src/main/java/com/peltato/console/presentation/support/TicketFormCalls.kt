package com.peltato.console.presentation.support

import android.view.View
import app.base.LoginViewModel
import app.chat2.TicketCategory
import app.support.DraftAttachmentStore
import app.support.Shot
import com.peltato.console.model.response.User
import databinding.ScreenHeaderBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/*
 * What the ticket form reads under its own names.
 */

/** The category's label (a string resource). */
internal val TicketCategory.label: Int get() = labelRes

/** The header's leading button, which closes the form. */
internal val ScreenHeaderBinding.cancel: View get() = backButton

/** Follows the screenshots (the list as it changes). */
internal suspend fun DraftAttachmentStore.collect(collector: FlowCollector<List<Shot>>): Nothing =
    attachments.collect(collector)

/** The activity's shared view model. */
internal val TicketFormFragment.sharedVm: LoginViewModel get() = loginViewModel

/** The signed-in user, null while signed out or not loaded yet. */
@Suppress("UNCHECKED_CAST")
internal val LoginViewModel.user: StateFlow<User?>
    get() = userStateFlow as StateFlow<User?>
