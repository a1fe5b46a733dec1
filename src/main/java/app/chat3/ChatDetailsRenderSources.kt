package app.chat3

import app.chatdetails.ChatDetailsViewModel
import kotlinx.coroutines.flow.StateFlow

/*
 * The sources of the chat-details render observer (ChatActionHandler2 case 24, the details
 * screen's "observeRender"), under the names that case reads, joined to the state flows
 * ChatDetailsViewModel holds. The render collector (ChatDetailsCollector's render case) takes
 * each emission only as a trigger and reads the whole screen from the view model, so what
 * matters is that every state flow of the screen is among the sources, one name each;
 * `notes` is the view model's own member.
 */

internal val ChatDetailsViewModel.contactName: StateFlow<Map<String, String>> get() = contactNames
internal val ChatDetailsViewModel.avatarUrl: StateFlow<Any?> get() = conversation
internal val ChatDetailsViewModel.phoneNumber: StateFlow<Any?> get() = account
internal val ChatDetailsViewModel.about: StateFlow<Any?> get() = details
internal val ChatDetailsViewModel.labels: StateFlow<List<Any?>> get() = tags
internal val ChatDetailsViewModel.assignee: StateFlow<Any?> get() = accountUsers
internal val ChatDetailsViewModel.mediaCount: StateFlow<Any?> get() = activityLoad
internal val ChatDetailsViewModel.starred: StateFlow<Any?> get() = tab
internal val ChatDetailsViewModel.profile: ChatDetailsProfile get() = ChatDetailsProfile(customer)
internal val ChatDetailsViewModel.muted: StateFlow<Any?> get() = groupSettings
internal val ChatDetailsViewModel.pinned: StateFlow<Any?> get() = joinRequests
internal val ChatDetailsViewModel.archived: StateFlow<Any?> get() = overlay
internal val ChatDetailsViewModel.blocked: StateFlow<Any?> get() = runningActions
internal val ChatDetailsViewModel.participants: StateFlow<Any?> get() = members
internal val ChatDetailsViewModel.customFields: StateFlow<Any?> get() = saving

/** The CRM customer profile of the open chat, as its state flow. */
internal class ChatDetailsProfile(val state: StateFlow<Any?>)
