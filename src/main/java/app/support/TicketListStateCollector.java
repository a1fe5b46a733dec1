/*
 * Collects `TicketListFragment` flows. Case 0 passes each `UiEvent` to `handleEffect`, and any
 * other case redraws the list from each `TicketsState`. A redraw clears all rows and shows the
 * header button only for loaded data. Loading shows a skeleton and the failure state shows a
 * warning with retry. Loaded data shows either an empty message or two sections plus an optional
 * load-more row. The buttons it adds are `TicketListActions`, which can change the state and so
 * trigger the next redraw here. A state outside these three kinds throws.
 */
package app.support;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.InviteHelper;
import app.chat2.TicketOrdering;
import app.chat2.TicketStatus;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import app.support2.MultiActionHelper;
import app.ui.binding.ReadPageBinding;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.SupportTicket;
import com.peltato.console.presentation.support.TicketListFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TicketListStateCollector implements FlowCollector {
    /**
     * 0 selects the effect collector; any other value selects the state renderer.
     */
    public final int caseIndex;
    public final TicketListFragment fragment;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                ChatUtilsKt.handleEffect(this.fragment, (UiEvent) value);
                return Unit.INSTANCE;
            default:
                TicketsState ticketsState = (TicketsState) value;
                TicketListFragment ticketListFragment = this.fragment;
                // Each emission rebuilds the list from nothing; without this, rows from earlier
                // states would pile up.
                ticketListFragment.getCardRows().clear();
                ViewBinding binding = ticketListFragment.binding;
                Intrinsics.checkNotNull(binding);
                View imageButton = (ImageButton) ((ReadPageBinding) binding).header.content;
                boolean loaded = ticketsState instanceof LoadedTickets;
                // 0 is `View.VISIBLE` and 8 is `View.GONE`, so the header button appears only once
                // tickets are loaded.
                imageButton.setVisibility(loaded ? 0 : 8);
                boolean loading = Intrinsics.areEqual(ticketsState, LoadingTickets.INSTANCE);
                if (loading) {
                    ticketListFragment.getStateHelper().showSkeleton(4);
                } else if (Intrinsics.areEqual(ticketsState, HubNoChange.INSTANCE)) {
                    MultiActionHelper stateHelper = ticketListFragment.getStateHelper();
                    String failedTitle = ticketListFragment.getString(R.string.tickets_failed_title);
                    Intrinsics.checkNotNullExpressionValue(failedTitle, "getString(...)");
                    String failedBody = ticketListFragment.getString(R.string.tickets_failed_body);
                    Intrinsics.checkNotNullExpressionValue(failedBody, "getString(...)");
                    String retryLabel = ticketListFragment.getString(R.string.retry);
                    Intrinsics.checkNotNullExpressionValue(retryLabel, "getString(...)");
                    // The retry button runs `TicketListActions` case 0, which reloads and so
                    // brings a new state back to this collector.
                    stateHelper.showWarning(failedTitle, failedBody, retryLabel, new TicketListActions(ticketListFragment, 0));
                } else {
                    if (!loaded) {
                        // Reached only by a state that is not loading, not the failure object and
                        // not `LoadedTickets`.
                        throw new NoWhenBranchMatchedException();
                    }
                    LoadedTickets loadedTickets = (LoadedTickets) ticketsState;
                    List tickets = loadedTickets.tickets;
                    if (tickets.isEmpty()) {
                        MultiActionHelper emptyHelper = ticketListFragment.getStateHelper();
                        String emptyTitle = ticketListFragment.getString(R.string.tickets_empty_title);
                        Intrinsics.checkNotNullExpressionValue(emptyTitle, "getString(...)");
                        String emptyBody = ticketListFragment.getString(R.string.tickets_empty_body);
                        Intrinsics.checkNotNullExpressionValue(emptyBody, "getString(...)");
                        // The button opens the ticket form through `TicketListActions` case 1.
                        MultiActionHelper.showMessageWithDefaults$default(emptyHelper, R.drawable.ic_ticket, emptyTitle, emptyBody, ticketListFragment.getString(R.string.help_report), new TicketListActions(ticketListFragment, 1), 16);
                    } else {
                        // Sorting once before splitting keeps the `TicketOrdering(2)` order inside
                        // both sections.
                        Iterable sortedTickets = CollectionsKt.sortedWith(tickets, new TicketOrdering(2));
                        ArrayList openTickets = new ArrayList();
                        ArrayList otherTickets = new ArrayList();
                        for (Object item : sortedTickets) {
                            SupportTicket supportTicket = (SupportTicket) item;
                            InviteHelper inviteHelper = TicketStatus.Companion;
                            String status = supportTicket.getStatus();
                            inviteHelper.getClass();
                            // A status string is mapped through `findOrDefault`, so any value it
                            // does not recognise still lands in one of the two groups below.
                            TicketStatus ticketStatus = InviteHelper.findOrDefault(status);
                            // `OPEN` and `WAITING_USER` go to the first section; every other
                            // status, `RESOLVED` included, goes to the second.
                            if (ticketStatus == TicketStatus.OPEN || ticketStatus == TicketStatus.WAITING_USER) {
                                openTickets.add(item);
                            } else {
                                otherTickets.add(item);
                            }
                        }
                        if (!openTickets.isEmpty()) {
                            CardRows openRows = ticketListFragment.getCardRows();
                            // The header is formatted with the count, for example 3 when three
                            // tickets are open or waiting.
                            String openHeader = ticketListFragment.getFormattedString(R.string.tickets_section_open, openTickets.size());
                            Intrinsics.checkNotNullExpressionValue(openHeader, "getString(...)");
                            openRows.addSectionHeader(openHeader);
                            // The container is fetched after the header is added, and the rows
                            // below go into it.
                            LinearLayout openContainer = CardRows.getContainer(ticketListFragment.getCardRows());
                            Iterator openIterator = openTickets.iterator();
                            while (openIterator.hasNext()) {
                                ticketListFragment.addTicketRow(openContainer, (SupportTicket) openIterator.next());
                            }
                        }
                        if (!otherTickets.isEmpty()) {
                            CardRows resolvedRows = ticketListFragment.getCardRows();
                            String resolvedHeader = ticketListFragment.getString(R.string.tickets_section_resolved);
                            Intrinsics.checkNotNullExpressionValue(resolvedHeader, "getString(...)");
                            resolvedRows.addSectionHeader(resolvedHeader);
                            LinearLayout resolvedContainer = CardRows.getContainer(ticketListFragment.getCardRows());
                            Iterator resolvedIterator = otherTickets.iterator();
                            while (resolvedIterator.hasNext()) {
                                ticketListFragment.addTicketRow(resolvedContainer, (SupportTicket) resolvedIterator.next());
                            }
                            if (!otherTickets.isEmpty()) {
                                Iterator statusIterator = otherTickets.iterator();
                                boolean anyResolved = false;
                                // Stops at the first `RESOLVED` ticket. For example, with
                                // `RESOLVED` in the second place of three, only two statuses are
                                // read.
                                while (!anyResolved && statusIterator.hasNext()) {
                                    InviteHelper statusHelper = TicketStatus.Companion;
                                    String ticketStatusName = ((SupportTicket) statusIterator.next()).getStatus();
                                    statusHelper.getClass();
                                    anyResolved = InviteHelper.findOrDefault(ticketStatusName) == TicketStatus.RESOLVED;
                                }
                                // The footnote appears only when at least one ticket in the second
                                // section is `RESOLVED`.
                                if (anyResolved) {
                                    CardRows footnoteRows = ticketListFragment.getCardRows();
                                    String footnote = ticketListFragment.getString(R.string.tickets_resolved_footnote);
                                    Intrinsics.checkNotNullExpressionValue(footnote, "getString(...)");
                                    CardRows.addFootnote(footnoteRows, footnote);
                                }
                            }
                        }
                        // A non-null cursor means more pages exist. The row's label reads as
                        // loading while `loadingMore` is set, which case 2 of `TicketListActions`
                        // sets before it fetches.
                        if (loadedTickets.nextCursor != null) {
                            ticketListFragment.getCardRows().addSpacer(16);
                            LinearLayout moreContainer = CardRows.getContainer(ticketListFragment.getCardRows());
                            CardRows moreRows = ticketListFragment.getCardRows();
                            String moreLabel = ticketListFragment.getString(loadedTickets.loadingMore ? R.string.loading : R.string.tickets_load_more);
                            Intrinsics.checkNotNullExpressionValue(moreLabel, "getString(...)");
                            // Tapping this row runs `TicketListActions` case 2. That action
                            // ignores the tap while a fetch is running, so the row can stay
                            // tappable while it shows the loading label.
                            moreRows.addBrandRow(moreContainer, moreLabel, R.drawable.ic_history, null, new TicketListActions(ticketListFragment, 2));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public TicketListStateCollector(TicketListFragment ticketListFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = ticketListFragment;
    }
}
