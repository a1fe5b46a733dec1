/*
 * Packs many unrelated UI callbacks into one function object. Each instance stores a receiver, an
 * extra value and an arity tag, and invoke casts receiver, extra and the call argument to whatever
 * its branch needs. The branches build navigation options and back-stack entries, start view-model
 * actions or navigate on clicks, return modified message or preference objects, or add rows to a
 * layout. Branches 2, 14, 19 and 20 return a value for the caller; every other branch returns
 * Unit. If arity does not match the stored objects, the first cast in the chosen branch throws
 * ClassCastException.
 */
package app.ui.handlers

import app.account2.AccountListAdapter
import app.account2.AccountRow
import actions.ViewModelAction
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import applock.AppLockAction
import app.ui.base.ApiFailure
import app.chatdetails.ChatDetailsCallback
import chatdetails.PanelBuilder
import app.chat3.ContactShareFunction
import app.chat3.PickerOption
import chats.SwitchCopyAction
import com.google.gson.Gson
import com.peltato.console.R
import com.peltato.console.model.response.CrmProfile
import com.peltato.console.model.response.DeleteBlocker
import com.peltato.console.model.response.DeviceSession
import com.peltato.console.model.response.SupportTicket
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WaSinkConfig
import com.peltato.console.model.response.WaTemplate
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatCopy
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageStatus
import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationPrefs
import com.peltato.console.presentation.account.AppLockFragment
import com.peltato.console.presentation.account.DeleteAccountFragment
import com.peltato.console.presentation.account.DevicesFragment
import com.peltato.console.presentation.chat.ChatFragment
import com.peltato.console.presentation.chat.QuickRepliesFragment
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment
import com.peltato.console.presentation.connections.AccountCommandFragment
import com.peltato.console.presentation.connections.AccountDetailFragment
import com.peltato.console.presentation.support.TicketDetailFragment
import com.peltato.console.presentation.support.TicketFormFragment
import com.peltato.console.presentation.support.TicketListFragment
import com.peltato.console.presentation.workspace.CommandSettingsFragment
import com.peltato.console.presentation.workspace.CrmSettingsFragment
import com.peltato.console.presentation.workspace.InviteFragment
import com.peltato.console.presentation.workspace.MembersFragment
import com.peltato.console.presentation.workspace.WebhookSettingsFragment
import com.peltato.console.presentation.workspace.WorkspaceActivityFragment
import com.peltato.console.presentation.workspace.WorkspaceFragment
import app.ui.binding.FieldSheetBinding
import helpers.assigneeSubtitle
import kotlinx.coroutines.launch
import app.chat2.PhoneFormatter
import app.chat2.PhoneNumbers
import sheets.showPickerSheet
import app.support.Shot
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import app.avatar.accountLabel
import app.avatar.copyToClipboard
import app.avatar.initials as initialsOf
import app.workspace.ConnectionTestAction

/** Объединённые обработчики нажатий и колбэки; ветку выбирает [arity]. */
public class ActionLambda(
    public val receiver: Any?,
    public val arity: Int,
    public val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Any arity not listed, including negative values and values above 28, falls to the else
     * branch, which renames an account. The unchecked casts cover generic types such as
     * List<ChatCopy>, whose element type is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            // Cancels a Runnable that was posted on the task's handler. If it is no longer
            // pending, removeCallbacks does nothing.
            0 -> {
                val task = receiver as PostedCallbackTask
                task.handler.removeCallbacks(extra as Runnable)
                Unit
            }
            // Fills the NavOptionsBuilder used to navigate to destination, with zero enter and
            // exit animations.
            1 -> {
                val destination = receiver as NavDestination
                val navController = extra as NavController
                val builder = p1 as NavOptionsBuilder
                builder.anim {
                    enter = 0
                    exit = 0
                }
                // Only a graph destination can get popUpTo; a plain destination leaves the back
                // stack as it is.
                if (destination is NavGraph) {
                    // Стек сбрасывается до стартового экрана, только если граф ещё не открыт
                    if (destination.hierarchy.none { it == navController.currentDestination?.parent }) {
                        // saveState keeps the state of the popped entries, so a later navigation
                        // that restores state can bring them back.
                        builder.popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                    }
                }
                Unit
            }
            // Asks the navigator to navigate for an existing back-stack entry and maps the
            // outcome.
            2 -> {
                val navigator = receiver as Navigator<NavDestination>
                val navOptions = extra as NavOptions?
                val entry = p1 as NavBackStackEntry
                val destination = entry.destination
                val navigated = navigator.navigate(destination, entry.arguments, navOptions, null)
                // null means the navigator did not navigate, and the same destination reuses the
                // entry. Any other destination gets a new entry, with that destination's default
                // arguments added to the entry's arguments.
                when {
                    navigated == null -> null
                    navigated == destination -> entry
                    else -> navigator.attachedState().createBackStackEntry(navigated, navigated.addInDefaultArgs(entry.arguments))
                }
            }
            // Removes the shot from the ticket detail view model's shots by the shot's key.
            3 -> {
                val fragment = receiver as TicketDetailFragment
                val shot = extra as Shot
                fragment.viewModel.shots.remove(shot.key)
                Unit
            }
            // Does the same removal as branch 3, for the ticket form screen.
            4 -> {
                val fragment = receiver as TicketFormFragment
                val shot = extra as Shot
                fragment.viewModel.shots.remove(shot.key)
                Unit
            }
            // Opens ticket detail with the id under "ticketId". requireView throws
            // IllegalStateException if the fragment has no view.
            5 -> {
                val fragment = receiver as TicketListFragment
                val ticket = extra as SupportTicket
                val bundle = bundleOf("ticketId" to ticket.id)
                fragment.requireView().findNavController().navigate(R.id.ticketDetailFragment, bundle, null)
                Unit
            }
            // Runs a connection test for the workspace under the action key "commandTest".
            // Branches 7 and 11 do the same under their own keys.
            6 -> {
                val fragment = receiver as CommandSettingsFragment
                val summary = extra as WorkspaceSummary
                val viewModel = fragment.viewModel
                viewModel.runAction("commandTest", null, ConnectionTestAction(viewModel, summary.id, null, 2))
                Unit
            }
            7 -> {
                val fragment = receiver as CrmSettingsFragment
                val summary = extra as WorkspaceSummary
                val viewModel = fragment.viewModel
                viewModel.runAction("crmTest", null, ConnectionTestAction(viewModel, summary.id, null, 3))
                Unit
            }
            // p1 must be the clicked View. It gets haptic feedback, the link is copied, and a
            // success banner is set under the "invite" key.
            8 -> {
                val fragment = receiver as InviteFragment
                val link = extra as String
                val view = p1 as View
                view.performHapticFeedback(1)
                copyToClipboard(fragment.requireContext(), link, false)
                val viewModel = fragment.viewModel
                viewModel.setBanner(
                    "invite",
                    PageNotice(BannerLevel.SUCCESS, ResourceText(R.string.invite_copied_notice)),
                )
                Unit
            }
            // Rotates the invite secret of the given workspace through the view model.
            9 -> {
                val fragment = receiver as InviteFragment
                val summary = extra as WorkspaceSummary
                fragment.viewModel.rotateSecret(summary.id)
                Unit
            }
            // Opens the member screen, passing the member's userId under "userId".
            10 -> {
                val fragment = receiver as MembersFragment
                val member = extra as WorkspaceMember
                val bundle = bundleOf("userId" to member.userId)
                fragment.requireView().findNavController().navigate(R.id.workspaceMemberFragment, bundle, null)
                Unit
            }
            11 -> {
                val fragment = receiver as WebhookSettingsFragment
                val summary = extra as WorkspaceSummary
                val viewModel = fragment.viewModel
                viewModel.runAction("webhookTest", null, ConnectionTestAction(viewModel, summary.id, null, 5))
                Unit
            }
            // Reloads the activity of the given workspace.
            12 -> {
                val fragment = receiver as WorkspaceActivityFragment
                val summary = extra as WorkspaceSummary
                fragment.viewModel.loadActivity(summary.id, false)
                Unit
            }
            // Closes the dialog before the workspace fragment navigates to its members screen.
            13 -> {
                val dialog = receiver as Dialog
                val fragment = extra as WorkspaceFragment
                dialog.dismiss()
                fragment.navigateTo(R.id.workspaceMembersFragment)
                Unit
            }
            // Returns whatever prefs.with yields for this kind and update function, so the caller
            // must use the returned value.
            14 -> {
                val kind = receiver as NotificationKind
                val update = extra as (NotificationKindPrefs) -> NotificationKindPrefs
                val prefs = p1 as NotificationPrefs
                prefs.with(kind, update)
            }
            // p1 is the chosen index into choices, and an index out of range throws
            // IndexOutOfBoundsException. toInt truncates, so 2.9 becomes 2. The action runs in
            // viewModelScope.
            15 -> {
                val fragment = receiver as AppLockFragment
                val choices = extra as List<Number>
                val index = p1 as Int
                val viewModel = fragment.loginViewModel
                val choice = choices[index].toInt()
                viewModel.viewModelScope.launch(block = AppLockAction(viewModel, choice, null, 0))
                Unit
            }
            // Passes the blocking workspace's id to the fragment so it can select that workspace.
            16 -> {
                val fragment = receiver as DeleteAccountFragment
                val blocker = extra as DeleteBlocker
                fragment.selectWorkspace(blocker.workspaceId)
                Unit
            }
            // The session crosses navigation as a Gson JSON string under "session", so the detail
            // screen must parse that string.
            17 -> {
                val fragment = receiver as DevicesFragment
                val session = extra as DeviceSession
                val navController = fragment.findNavController()
                val json = Gson().toJson(session)
                navController.navigate(R.id.deviceDetailFragment, bundleOf("session" to json), null)
                Unit
            }
            // p1 is the chosen account id. Only the first copy with that id is used, and when no
            // copy matches, nothing happens.
            18 -> {
                val copies = receiver as List<ChatCopy>
                val fragment = extra as ChatFragment
                val accountId = p1 as String
                val copy = copies.firstOrNull { it.accountId == accountId }
                if (copy != null) {
                    val viewModel = fragment.viewModel
                    // Picking the account that is already current does not launch a switch.
                    if (copy.accountId != viewModel.currentChat().accountId) {
                        viewModel.viewModelScope.launch(block = SwitchCopyAction(viewModel, copy, null))
                    }
                }
                Unit
            }
            // Returns a copy of the message with a rebuilt reactor map, leaving the original
            // message unchanged.
            19 -> {
                val reaction = receiver as String
                val reactorId = extra as String
                val message = p1 as ChatMessage
                // Прежняя реакция этого же участника убирается
                val reactors = LinkedHashMap<String, String>()
                // Keys are compared after PhoneNumbers.normalize, so differently written forms of
                // the same number count as one reactor. LinkedHashMap keeps the order of the
                // remaining keys.
                for ((key, value) in message.reactors) {
                    if (PhoneNumbers.normalize(key) != PhoneNumbers.normalize(reactorId)) {
                        reactors[key] = value
                    }
                }
                // An empty reaction only removes the old one. Otherwise the new reaction is added
                // last, keyed by reactorId as given.
                message.copy(
                    reactors = if (reaction.isNotEmpty()) reactors + (reactorId to reaction) else reactors,
                )
            }
            // Returns p1 marked FAILED, taking expired from original and not from p1.
            20 -> {
                val failure = receiver as ApiFailure<*>
                val original = extra as ChatMessage
                val message = p1 as ChatMessage
                // Example: a detail of "  " trims to "", becomes null, and falls back to
                // original.failReason.
                val reason = failure.detail.trim().toString().ifEmpty { null } ?: original.failReason
                message.copy(
                    status = MessageStatus.FAILED,
                    failReason = reason,
                    expired = original.expired,
                )
            }
            // The title is displayTitle, else the formatted phone; a null phone formats an empty
            // string. The dialog is closed after sharing.
            21 -> {
                val contactShare = receiver as ContactShareFunction
                val dialog = extra as Dialog
                val chat = p1 as Conversation
                val title = chat.displayTitle ?: PhoneFormatter.format(chat.phone ?: "")
                contactShare.share(chat.waChatId, title)
                dialog.dismiss()
                Unit
            }
            // Hands the tapped template to the fragment to open.
            22 -> {
                val fragment = receiver as QuickRepliesFragment
                val template = extra as WaTemplate
                fragment.openTemplate(template)
                Unit
            }
            // Shows the assignee picker only while the fragment has a binding; otherwise it does
            // nothing. p1 supplies the workspace members used for subtitles.
            23 -> {
                val fragment = receiver as ChatDetailsFragment
                val conversation = extra as Conversation
                val members = p1 as List<WorkspaceMember>
                if (fragment.binding != null) {
                    val users = fragment.viewModel.accountUsers.value
                    val options = buildList {
                        // The first option, "unassigned", has a null id.
                        add(PickerOption(null, fragment.getString(R.string.unassigned)))
                        val assignedUserId = conversation.assignedUserId
                        // Назначенный пользователь, которого уже нет в списке, остаётся выбираемым
                        if (assignedUserId != null && users.none { it.id == assignedUserId }) {
                            // If the name cannot be resolved, the label is an empty string.
                            add(PickerOption(assignedUserId, fragment.resolveMemberName(assignedUserId) ?: ""))
                        }
                        for (user in users) {
                            // The current user gets the "you" label. For other users, !! throws
                            // NullPointerException when displayName is null.
                            val label = (
                                if (user.id == fragment.viewModel.currentUserId) {
                                    fragment.getString(R.string.ws_name_you, user.displayName)
                                } else {
                                    user.displayName
                                }
                                )!!
                            val subtitle = assigneeSubtitle(fragment.requireContext(), user, members)
                            val initials = initialsOf(user.displayName)
                            add(PickerOption(user.id, label, subtitle, initials))
                        }
                    }
                    val account = fragment.viewModel.currentAccount()
                    val accountName = account?.accountLabel(fragment.requireContext())
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.details_assign_title)
                    // The sheet has a subtitle only when the current account has a label.
                    val subtitle = if (accountName != null) {
                        fragment.getString(R.string.details_assign_sub, accountName)
                    } else {
                        null
                    }
                    // The current assignee is preselected, and ChatDetailsCallback receives the
                    // choice.
                    showPickerSheet(
                        context,
                        title,
                        subtitle,
                        options,
                        conversation.assignedUserId,
                        ChatDetailsCallback(fragment, 4),
                    )
                }
                Unit
            }
            // Disables save, then passes the untrimmed field text to onSubmit. This branch never
            // re-enables the button.
            24 -> {
                val binding = receiver as FieldSheetBinding
                val onSubmit = extra as (String) -> Any?
                binding.saveButton.isEnabled = false
                onSubmit(binding.field.input.text.toString())
                Unit
            }
            // p1 is the new name for a group member.
            25 -> {
                val fragment = receiver as ChatDetailsFragment
                val member = extra as WaGroupMember
                val name = p1 as String
                val viewModel = fragment.viewModel
                // Uses the waId when a contact exists for it, else the phone, else the waId again.
                // The result is made canonical before the action runs.
                val target = if (viewModel.findContact(member.waId) != null) {
                    member.waId
                } else {
                    member.phone ?: member.waId
                }
                val id = PhoneNumbers.canonical(target)
                viewModel.runAction("member_name", ViewModelAction(viewModel, id, name, null, 11))
                Unit
            }
            // Adds one row for each non-null USDT total, in the order available, settlement,
            // credit.
            26 -> {
                val profile = receiver as CrmProfile
                val panel = extra as PanelBuilder
                val context = panel.context
                val group = p1 as LinearLayout
                val availableUsdtTotal = profile.availableUsdtTotal
                if (availableUsdtTotal != null) {
                    val label = context.getString(R.string.crm_available)
                    group.addView(panel.row(label, true, availableUsdtTotal, null))
                }
                val settlementUsdtTotal = profile.settlementUsdtTotal
                if (settlementUsdtTotal != null) {
                    val label = context.getString(R.string.crm_settlement)
                    group.addView(panel.row(label, true, settlementUsdtTotal, null))
                }
                val creditUsdtTotal = profile.creditUsdtTotal
                if (creditUsdtTotal != null) {
                    val label = context.getString(R.string.crm_credit_line)
                    group.addView(panel.row(label, true, creditUsdtTotal, null))
                }
                // A null or empty list adds no note. Example: ["EUR", "RUB"] shows "EUR, RUB" in a
                // 12sp muted note.
                val usdtTotalMissing = profile.usdtTotalMissing?.takeIf { it.isNotEmpty() }
                if (usdtTotalMissing != null) {
                    val text = context.getString(R.string.crm_not_converted, usdtTotalMissing.joinToString(", "))
                    group.addView(panel.note(text, 12.0f, R.color.muted_foreground, false))
                }
                Unit
            }
            // Forwards a row click to the adapter.
            27 -> {
                val adapter = receiver as AccountListAdapter
                val row = extra as AccountRow
                adapter.onRowClick(row)
                Unit
            }
            // p1 is the switch state. Without a config, the sink is updated with an empty URL.
            28 -> {
                val fragment = receiver as AccountCommandFragment
                val config = extra as WaSinkConfig?
                val enabled = p1 as Boolean
                val viewModel = fragment.createViewModel()
                viewModel.updateSink(config?.url ?: "", enabled, null, false)
                Unit
            }
            else -> {
                // Save is disabled first, and a blank or whitespace-only name sends nothing and
                // leaves save disabled. Example: "  Sales " is renamed to "Sales".
                val binding = receiver as FieldSheetBinding
                val fragment = extra as AccountDetailFragment
                binding.saveButton.isEnabled = false
                val viewModel = fragment.createViewModel()
                val label = binding.field.input.text.toString()
                val trimmed = label.trim()
                if (trimmed.isNotEmpty()) {
                    viewModel.runAction("rename", null, ViewModelAction(viewModel, trimmed, null))
                }
                Unit
            }
        }
    }
}
