/*
 * Renders the detail screen for one outbound message from the view model's outbound row and the
 * account passed to bindAccount. Each bind clears the content binding and then takes one of three
 * paths: it requests a load, shows an account error or loading state, or fills the header, an
 * optional status notice, a facts card and a Retry action. The fact rows and the retry rule read
 * the row's status, type, origin and sender fields along with the current session user.
 */
package com.peltato.console.presentation.connections

import app.account2.AccountLoadState
import app.account2.HiltOutboundDetailFragment
import account.applyStatusBadge
import account.describeOutboundRow
import android.view.View
import app.avatar.BannerLevel
import app.avatar.Notice
import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import dates.parseInstant
import format.formatInstant
import format.formatRecipient
import render.ChatNotifier

/**
 * Detail page for a single outbound message. Fills the header (to/time/status/kind), the inline
 * failure/expiry notice, the details card (type/sent-by/dates/tries), and the management-aware
 * Retry control.
 */
class OutboundDetailFragment : HiltOutboundDetailFragment() {

    override val actionName: String = "send"
    override val titleResId: Int = R.string.acct_message

    override fun getExtraRenderables() =
        ChatNotifier.renderables(viewModel.outbound)

    override fun bindAccount(account: WaAccount?) {
        // Clearing first makes each call rebuild the page from scratch, so notices and fact rows
        // do not pile up when bindAccount runs again.
        contentBinding.reset(); showActionButton()
        val row = viewModel.outbound.state.value
        // While no row is loaded, loadOnce is asked for it and nothing else is drawn.
        if (row == null) { loadOnce(); return }
        if (account == null) {
            // A failed account load gets a warning whose button calls refreshAccount, and any
            // other account state shows state 4.
            if (viewModel.accountLoad.state.value == AccountLoadState.FAILED) {
                stateView.showWarning(
                    getString(R.string.acct_load_failed_title),
                    getString(R.string.acct_load_failed_body),
                    getString(R.string.retry)
                ) { refreshAccount() }
            } else stateView.showState(4)
            return
        }
        val ctx = requireContext()
        contentBinding.header.apply {
            avatar.visibility = View.GONE
            name.text = formatRecipient(ctx, row.to)
            // An unparsable createdAt leaves the time text null.
            time.text = row.createdAt.parseInstant()?.let { formatInstant(ctx, it) }
            status.applyStatusBadge(row.status)
            preview.text = describeOutboundRow(ctx, row); preview.visibility = View.VISIBLE
        }
        // FAILED shows a danger notice with the reason as its second text, and EXPIRED shows a
        // warning with the reason first. A blank or null reason falls back to the stock string.
        if (row.status == "FAILED") {
            contentBinding.addInlineNotice(
                Notice(BannerLevel.DANGER, getString(R.string.acct_failed_explain),
                    row.failReason?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.acct_failed_no_reason))
            )
        } else if (row.status == "EXPIRED") {
            contentBinding.addInlineNotice(
                Notice(BannerLevel.WARNING,
                    row.failReason?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.acct_expired_reason),
                    getString(R.string.acct_expired_title))
            )
        }
        refreshAccount()
        contentBinding.apply {
            addSectionHeader(getString(R.string.acct_details))
            val rows = container()
            // The row is described with its body set to null, and that description is used only
            // when type is set and is not "text". Otherwise the plain text label is shown.
            addFactRow(rows, getString(R.string.acct_type), describeOutboundRow(ctx, row.copy(body = null))
                .takeIf { row.type != null && row.type != "text" }
                ?: getString(R.string.acct_kind_text), null)
            val named = row.sentByUsername?.takeIf { it.isNotBlank() }
            // A non-blank username wins. Without one, origin null, empty or "unknown" gives an em
            // dash, "api" gives the API label and any other value gives the system label. The
            // extra app label appears only for a named sender whose origin is "console".
            addFactRow(
                rows, getString(R.string.acct_sent_by),
                named ?: when (row.origin) { null, "" -> "\u2014"; "api" -> getString(R.string.acct_origin_api)
                    "unknown" -> "\u2014"; else -> getString(R.string.acct_origin_system) },
                if (named != null && row.origin == "console") getString(R.string.acct_origin_app) else null
            )
            row.createdAt.parseInstant()?.let {
                addFactRow(rows, getString(R.string.acct_created), formatInstant(ctx, it), null)
            }
            // Missing, zero or negative attempts omit this row, and 3 picks the plural form for 3.
            row.attempts?.takeIf { it.toInt() > 0 }?.let {
                addFactRow(rows, getString(R.string.acct_tried),
                    resources.getQuantityString(R.plurals.acct_times, it.toInt(), it.toInt()), null)
            }
            row.sentAt.parseInstant()?.let {
                addFactRow(rows, getString(R.string.acct_sent_at), formatInstant(ctx, it), null)
            }
        }
        // Retry is offered to account managers and to the message's own sender; it stays
        // disabled while a retry is pending.
        if ((row.status == "FAILED" || row.status == "EXPIRED")) {
            // A null sentByUserId never matches, so only managers can retry such rows.
            val retryAllowed = canManage(account) ||
                row.sentByUserId != null && row.sentByUserId == sessionViewModel.user.state.value?.id
            if (retryAllowed) {
                setActionButton(getString(R.string.acct_retry_message), primary = true,
                    iconRes = R.drawable.ic_refresh) { runRetry() }
                // The button stays disabled while a "retry" operation is pending, and the next
                // bind re-evaluates it.
                binding!!.primaryButton.isEnabled = !viewModel.isPending("retry")
            }
        }
    }
}
