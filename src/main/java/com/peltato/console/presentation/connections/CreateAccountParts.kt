package com.peltato.console.presentation.connections

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.account2.ConnectionsViewModel2
import app.account2.CreateAccountCollector
import app.avatar.CardRows
import app.base.LoginViewModel
import app.ui.base.BaseFragment
import app.ui.binding.FieldRowBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.SheetHeaderBinding
import com.peltato.console.model.response.User
import com.peltato.console.model.response.WaGatewayOption
import com.peltato.console.model.response.WorkspaceSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/*
 * Names the add-account screen (CreateAccountFragment) and the account list use for parts that
 * stand elsewhere under other names.
 */

/** The keys of the actions in flight ("create" while the account is being created). */
val ConnectionsViewModel2.pendingFlow: StateFlow<Set<String>>
    get() = pendingKeysFlow

/** The regions (gateways) a new account can run in; empty until loaded. */
@Suppress("UNCHECKED_CAST")
val ConnectionsViewModel2.regionOptions: StateFlow<List<WaGatewayOption>>
    get() = rows as StateFlow<List<WaGatewayOption>>

/** The region picked for the new account; null for the default one. */
@Suppress("UNCHECKED_CAST")
val ConnectionsViewModel2.selectedRegion: StateFlow<String?>
    get() = pending as StateFlow<String?>

/** Redraws the region row whenever the options or the picked region change. */
suspend fun CreateAccountFragment.observeRegion() {
    val viewModel = createViewModel()
    combine(viewModel.regionOptions, viewModel.selectedRegion) { _, _ -> Unit }
        .collect(CreateAccountCollector(this, 3))
}

/** Opens pairing for each account created (the new account's id). */
@Suppress("UNCHECKED_CAST")
suspend fun CreateAccountFragment.observeCreated() {
    (createViewModel().eventFlow as Flow<Any?>).collect(CreateAccountCollector(this, 0))
}

/** Shows the view model's one-shot messages: an error under the name field, others as usual. */
@Suppress("UNCHECKED_CAST")
suspend fun CreateAccountFragment.observeEffects() {
    (createViewModel().effectFlow as Flow<Any?>).collect(CreateAccountCollector(this, 1))
}

/** The app-wide view model (signed-in user, workspaces) under the name the list screens call. */
fun BaseFragment<*, *, *>.getViewModel(): LoginViewModel = loginViewModel

/** The workspace selected in the app; null when none is. */
@Suppress("UNCHECKED_CAST")
val LoginViewModel.workspaceFlow: StateFlow<WorkspaceSummary?>
    get() = summaryFlow as StateFlow<WorkspaceSummary?>

/** The signed-in user; null while signed out. */
@Suppress("UNCHECKED_CAST")
val LoginViewModel.userFlow: StateFlow<User?>
    get() = userStateFlow as StateFlow<User?>

/** The edit page header's title. */
val SheetHeaderBinding.iconView: TextView
    get() = titleText

/** The edit page header's leading button (cancel, closes the page). */
val SheetHeaderBinding.primaryButton: TextView
    get() = cancelText

/**
 * Adds a text field labelled [label] with [hint] under it. [defaults] is the default-argument mask
 * the decompiled call passed along; the field is the same whatever it holds.
 */
@Suppress("UNUSED_PARAMETER")
fun CardRows.addTextField(label: String, hint: String?, defaults: Int): FieldRowBinding = addTextField(label, hint)

/** A new card for rows; see [CardRows.addCard]. */
fun CardRows.getContainer(): LinearLayout = addCard()

/**
 * A row that opens a picker: [label], the picked [value], an icon and a [subtitle]; tapping it runs
 * [onClick].
 */
fun CardRows.addPickerRow(
    card: ViewGroup,
    label: String,
    value: String,
    iconRes: Int?,
    subtitle: CharSequence?,
    onClick: () -> Any?,
): ListItemBinding = addNavRow(card, label, value, iconRes, subtitle, null) { onClick() }
