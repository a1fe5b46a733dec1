/*
 * Renders the ticket-detail screen by collecting values whose type depends on the `kind` fixed at
 * construction. Kind 0 reacts to UI events, 1 draws the screen from a state paired with a flag, 2
 * shows an upload-failure toast, and any other kind rebuilds the attachment strip. Each branch
 * casts `value` without checking, so every instance must be attached to a flow of the matching
 * type, or a ClassCastException is thrown. All output goes to the fragment's binding, adapter,
 * state view and view model, and several branches call `updateSubmitEnabled` after changing inputs
 * that affect the submit button.
 */
package app.support

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.DoneState
import app.avatar.UiEvent
import app.avatar.handleEffect
import app.avatar.showToast
import app.chat2.DateFormats
import app.chat2.TicketActionMode
import app.chat2.TicketStatus
import app.clicks.onClick
import app.scroll.TicketScrollHandler
import app.tickets.bindStatusPill
import app.tickets.categoryLabel
import app.ui.binding.ShotItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.peltato.console.R
import com.peltato.console.presentation.support.TicketDetailFragment
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.time.Instant
import java.time.ZoneId

/**
 * One FlowCollector type serves several flows, with `kind` picking the cast and the rendering
 * branch for each emitted value.
 */
class TicketDetailConsumer(
    private val fragment: TicketDetailFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The generic casts in branches 1 and the else branch cannot be checked at runtime because of
     * erasure, so a wrong element type only fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as UiEvent
                // A DoneState keyed "reply" clears the reply field and skips `handleEffect`, while
                // every other event, including a DoneState with another key, goes to the shared
                // effect handler.
                if (event is DoneState && event.key == "reply") {
                    fragment.binding.replyInput.setText("")
                } else {
                    fragment.handleEffect(event)
                }
            }
            1 -> {
                val pair = value as Pair<ClearRowViews, Boolean>
                val state = pair.component1(); val isResolved = pair.component2()
                // Content and all three footer sections are reset on each emission, so only the
                // branch for the current state and mode turns one back on.
                fragment.binding.contentGroup.isVisible = state is Loaded
                fragment.binding.resolvedBanner.isVisible = false
                fragment.binding.ratingSection.isVisible = false
                fragment.binding.closedBanner.isVisible = false

                when (state) {
                    InviteLinkRevokedEvent -> {
                        fragment.binding.header.title.text = ""
                        // Clears the title so a number left over from an earlier Loaded state is
                        // not shown beside the three-row skeleton.
                        fragment.state.showSkeleton(3)
                    }
                    AddRefusedEvent -> {
                        fragment.state.showWarning(
                            title = fragment.getString(R.string.ticket_failed_load_title),
                            body = fragment.getString(R.string.tickets_failed_body),
                            actionLabel = fragment.getString(R.string.retry),
                            onAction = { fragment.createViewModel().actions.onRefresh() },
                        )
                    }
                    is Loaded -> {
                        // Hides any skeleton or warning shown by the other two states before
                        // filling in the content.
                        fragment.state.hideView()
                        val ticket = state.ticket
                        val visible = state.messages

                        val number = ticket.number
                        val titleLabel =
                            number?.let { "#$it" } ?: fragment.getString(R.string.ticket_title_no_number)
                        fragment.binding.header.title.text = titleLabel
                        fragment.binding.categoryView.text = categoryLabel(fragment.requireContext(), ticket.category)
                        bindStatusPill(fragment.binding.statusPill, ticket)
                        fragment.binding.subjectView.text = ticket.subject

                        // Auto-scroll after the update only if the last item was already in view.
                        val wasNearBottom =
                            fragment.adapter.itemCount == 0 ||
                                (fragment.binding.recyclerView.layoutManager as LinearLayoutManager)
                                    .findLastVisibleItemPosition() >=
                                fragment.adapter.itemCount - 1

                        // The list is built in order: an "opened" pill first, then one row per
                        // message, then an optional pill for the resolved or closed status.
                        val items = ArrayList<ListItem>()
                        // If `createdAt` cannot be parsed, the opening pill uses the text without
                        // a time instead of failing.
                        val createdAt = DateFormats.parseInstant(ticket.createdAt)
                        val openedText = createdAt?.let {
                            DateFormats.formatTimestamp(it.toEpochMilli(), fragment.getString(R.string.yesterday))
                        }
                        items.add(PillItem(
                            "opened",
                            if (openedText != null) fragment.getString(R.string.ticket_opened_at, openedText)
                            else fragment.getString(R.string.ticket_opened),
                        ))
                        for (msg in visible) {
                            items.add(
                                if (msg.author == "system") PillItem(msg.id, msg.body ?: "")
                                else BubbleItem(msg, msg.author == "user"),
                            )
                        }
                        // Open, in-progress and waiting tickets add no trailing pill.
                        when (TicketStatus.findOrDefault(ticket.status)) {
                            TicketStatus.OPEN, TicketStatus.IN_PROGRESS, TicketStatus.WAITING_USER -> {}
                            TicketStatus.RESOLVED -> {
                                val closesAt = DateFormats.parseInstant(ticket.closesAt)
                                val closesDisplay = if (closesAt != null) {
                                    // Converts the close instant to a calendar date in the
                                    // device's time zone, so the shown date can differ from the
                                    // UTC date near midnight.
                                    val date = Instant.ofEpochMilli(closesAt.toEpochMilli())
                                        .atZone(ZoneId.systemDefault()).toLocalDate()
                                    DateFormats.formatDate(date)
                                } else {
                                    null
                                }
                                items.add(PillItem(
                                    "resolved",
                                    if (closesDisplay != null) fragment.getString(R.string.ticket_resolved_pill, closesDisplay)
                                    else fragment.getString(R.string.ticket_resolved_pill_no_date),
                                ))
                            }
                            TicketStatus.CLOSED -> items.add(
                                PillItem("closed", fragment.getString(R.string.ticket_status_closed)),
                            )
                        }
                        // `wasNearBottom` is measured before submitting, because afterwards the
                        // item count already includes the new rows. With 10 items and the last
                        // visible position at 9 it is true, and an empty list also counts as at
                        // the bottom.
                        fragment.adapter.submitList(items, TicketScrollHandler(wasNearBottom, fragment))

                        // Status is mapped again to an action mode that decides which footer
                        // section becomes visible.
                        val mode = when (TicketStatus.findOrDefault(ticket.status)) {
                            TicketStatus.OPEN, TicketStatus.IN_PROGRESS, TicketStatus.WAITING_USER -> TicketActionMode.COMPOSER
                            TicketStatus.RESOLVED -> TicketActionMode.RATE_OR_REOPEN
                            TicketStatus.CLOSED -> TicketActionMode.READ_ONLY
                        }
                        when (mode) {
                            TicketActionMode.COMPOSER -> {
                                fragment.binding.resolvedBanner.visibility = View.VISIBLE
                            }
                            TicketActionMode.RATE_OR_REOPEN ->
                                if (isResolved) {
                                    fragment.binding.resolvedBanner.visibility = View.VISIBLE
                                } else {
                                    fragment.binding.ratingSection.visibility = View.VISIBLE
                                    val current = ticket.rating ?: 0
                                    // Stars are only tappable while the ticket is resolved, not
                                    // yet rated, and "rate" is absent from the actions flow's
                                    // current value.
                                    val canRate = TicketStatus.findOrDefault(ticket.status) == TicketStatus.RESOLVED &&
                                        ticket.rating == null &&
                                        "rate" !in fragment.createViewModel().actions.flow.value
                                    fragment.binding.ratingTitle.setText(
                                        if (ticket.rating != null) R.string.ticket_rated_title else R.string.ticket_rate_title,
                                    )
                                    // With a rating of 3, the first three stars get the filled
                                    // icon and warning tint and the rest get outlines. A null
                                    // rating is treated as 0, so every star is outlined.
                                    var i = 0
                                    for (star in fragment.starViews) {
                                        val filled = i++ < current
                                        star.setImageResource(if (filled) R.drawable.ic_star else R.drawable.ic_star_outline)
                                        star.imageTintList = ColorStateList.valueOf(
                                            star.context.getColor(if (filled) R.color.warning else R.color.muted_foreground),
                                        )
                                        star.isEnabled = canRate
                                        // Stars dim to half opacity only when the ticket is
                                        // unrated yet rating is blocked, and stay fully opaque
                                        // when they are enabled or show an existing rating.
                                        star.alpha = if (!canRate && ticket.rating == null) 0.5f else 1f
                                    }
                                }
                            TicketActionMode.READ_ONLY -> {
                                fragment.binding.closedBanner.visibility = View.VISIBLE
                                // Formats `closedAt` the same way as the resolved pill's date,
                                // falling back to a note without a date when parsing yields null.
                                val closedAt = DateFormats.parseInstant(ticket.closedAt)
                                val closedDisplay = if (closedAt != null) {
                                    val date = Instant.ofEpochMilli(closedAt.toEpochMilli())
                                        .atZone(ZoneId.systemDefault()).toLocalDate()
                                    DateFormats.formatDate(date)
                                } else {
                                    null
                                }
                                fragment.binding.closedNote.text =
                                    if (closedDisplay != null) fragment.getString(R.string.ticket_closed_note, closedDisplay)
                                    else fragment.getString(R.string.ticket_closed_note_no_date)
                            }
                        }

                        // While "reply" is in the actions flow's value, the input is locked and
                        // the submit button is forced off after `updateSubmitEnabled`, so that
                        // call cannot turn it back on.
                        val submitting = "reply" in fragment.createViewModel().actions.flow.value
                        fragment.binding.replyInput.isEnabled = !submitting
                        fragment.updateSubmitEnabled()
                        if (submitting) { fragment.binding.submitButton.isEnabled = false }
                    }
                }
            }
            2 -> {
                (value as Number).toInt()
                // Every emission on this flow shows the same failure toast, whatever number
                // arrives.
                fragment.requireContext().showToast(fragment.getString(R.string.ticket_screenshot_upload_failed))
            }
            else -> {
                val shots = value as List<Shot>

                // All thumbnails are removed and inflated again on each emission, so the strip
                // always mirrors the latest list, and an empty list hides the container.
                fragment.binding.attachmentsContainer.removeAllViews()
                fragment.binding.attachmentsContainer.visibility = if (shots.isNotEmpty()) View.VISIBLE else View.GONE
                for (shot in shots) {
                    // Passing true attaches each inflated item directly to the container.
                    val binding = ShotItemBinding.inflate(fragment.layoutInflater, fragment.binding.attachmentsContainer, true)
                    val removeButton: ImageButton = binding.control as ImageButton
                    val att = shot.attachment
                    val uploading = shot.uploading
                    val imagePath = att.localPath
                    // Only shots with a local path get a Coil request loading that file into the
                    // image view, and the rest keep the layout's default content.
                    if (imagePath != null) {
                        val img: ShapeableImageView = binding.content as ShapeableImageView
                        Coil.imageLoader(img.context).enqueue(
                            ImageRequest.Builder(img.context)
                                .data(File(imagePath))
                                .target(img)
                                .build(),
                        )
                    }
                    (binding.extra as View).isVisible = uploading
                    removeButton.isVisible = !uploading
                    // The click handler captures this shot's attachment and passes it to the view
                    // model for removal.
                    removeButton.onClick { fragment.createViewModel().actions.onRemoveAttachment(shot.attachment) }
                }
                // Runs after the strip is rebuilt, because the attachment list can change whether
                // submitting is allowed.
                fragment.updateSubmitEnabled()
            }
        }
    }
}
