package com.peltato.console.presentation.connections

import android.view.View
import android.widget.TextView
import app.account2.BaseConnectionFragment
import app.ui.binding.ItemActionBinding
import com.peltato.console.R

/*
 * Names the connection screens (PairFragment, ...) use for parts of their Java bases and
 * bindings that stand there under other names.
 */

/** The observers the screen runs while its view exists (see BaseConnectionFragment.getItems). */
@Suppress("UNCHECKED_CAST")
val BaseConnectionFragment<*>.collectors: MutableList<Any?>
    get() = effectObservers as MutableList<Any?>

/** Leaves the screen, once only even when asked again; see BaseConnectionFragment.loadOnce. */
fun BaseConnectionFragment<*>.safePopBack() = loadOnce()

/** A screen header's title. */
val ItemActionBinding.tvTitle: TextView
    get() = title

/** A screen header's back button. */
val ItemActionBinding.btnBack: View
    get() = checkNotNull(backButton) { "Header without a back button" }

/** The line under a screen header's title (the header layout's tvSubtitle). */
val ItemActionBinding.tvSubtitle: TextView
    get() = subtitleText ?: root.findViewById(R.id.tvSubtitle)

/**
 * Shows the bottom action button with [text] and [onClick]: the filled one when [primary], else
 * the outlined one, with [iconRes] as its icon (none when null); see BaseActionFragment.setActionButton.
 */
fun app.account2.BaseActionFragment.setActionButton(
    text: String,
    primary: Boolean = true,
    iconRes: Int? = R.drawable.ic_refresh,
    onClick: () -> Unit,
) = setActionButton(text, primary, iconRes, onClick)

/** The app-wide view model: the signed-in user, the workspaces, the connection. */
val app.ui.base.BaseFragment<*, *, *>.sessionViewModel: app.base.LoginViewModel
    get() = loginViewModel

/** The signed-in user; null while signed out. */
@Suppress("UNCHECKED_CAST")
val app.base.LoginViewModel.user: app.account2.FlowSlot<com.peltato.console.model.response.User?>
    get() = app.account2.FlowSlot(userStateFlow as kotlinx.coroutines.flow.StateFlow<com.peltato.console.model.response.User?>)

/** Sends the message on screen again; see ChatAccountViewModel.retryOutbound. */
fun OutboundDetailFragment.runRetry() {
    val row = viewModel.outbound.state.value ?: return
    viewModel.retryOutbound(row)
}

/** The loading look of a page's state view: [rows] placeholder rows. */
fun app.support2.MultiActionHelper.showState(rows: Int) = showSkeleton(rows)
