/*
 * Collects two flows for the sign-in history screen, chosen by which: 0 passes UI events to the
 * shared effect handler, and any other value renders a SignInHistoryState. Rendering sets four
 * panels' visibility from loaded, loading, failed and the item count. It then rebuilds the adapter
 * list as entries grouped under day headers in the device time zone, followed by one footer that
 * reflects the paging state. The fragment's binding must be non-null whenever a state arrives.
 */
package app.account;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.chat2.DateRow;
import app.chat2.EntryRow;
import app.chat2.HistoryRow;
import app.ui.binding.ListPanelBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import com.peltato.console.model.response.SignInEntry;
import com.peltato.console.presentation.account.SignInHistoryFragment;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class SignInHistoryObserver implements FlowCollector {
    public final int which;
    public final SignInHistoryFragment fragment;

    public SignInHistoryObserver(SignInHistoryFragment signInHistoryFragment, int which) {
        this.which = which;
        this.fragment = signInHistoryFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Day of the last header added; it stays null until the first entry with a parsable date.
        LocalDate lastDate = null;
        switch (this.which) {
            case 0:
                ChatUtilsKt.handleEffect(this.fragment, (UiEvent) value);
                return unit;
            default:
                SignInHistoryState state = (SignInHistoryState) value;
                SignInHistoryFragment signInHistoryFragment = this.fragment;
                ViewBinding viewBinding = signInHistoryFragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((ListPanelBinding) viewBinding).emptyState.root.setVisibility((state.loaded || !state.loading) ? 8 : 0);
                ViewBinding failedBinding = signInHistoryFragment.binding;
                Intrinsics.checkNotNull(failedBinding);
                ((ListPanelBinding) failedBinding).bodyPanel.setVisibility((state.loaded || !state.failed) ? 8 : 0);
                ViewBinding emptyBinding = signInHistoryFragment.binding;
                Intrinsics.checkNotNull(emptyBinding);
                ListPanelBinding listPanelBinding = (ListPanelBinding) emptyBinding;
                List items = state.items;
                // Shown for a completed load with no items; the list itself is shown only when
                // there are items.
                listPanelBinding.toolbar.setVisibility((state.loaded && items.isEmpty()) ? 0 : 8);
                ViewBinding listBinding = signInHistoryFragment.binding;
                Intrinsics.checkNotNull(listBinding);
                ((ListPanelBinding) listBinding).list.setVisibility((state.loaded && !items.isEmpty()) ? 0 : 8);
                // Footer order of priority: loading, then a failed load-more, then END when
                // nothing is loaded or there is no nextBefore, else MORE. For example, loaded with
                // nextBefore set and no failure gives MORE.
                FooterState footerState = state.loading ? FooterState.LOADING : state.loadMoreFailed ? FooterState.RETRY : (!state.loaded || state.nextBefore == null) ? FooterState.END : FooterState.MORE;
                ZoneId zoneIdSystemDefault = ZoneId.systemDefault();
                Intrinsics.checkNotNullExpressionValue(zoneIdSystemDefault, "systemDefault(...)");
                Intrinsics.checkNotNullParameter(items, "items");
                // Entries are grouped under a header row for each local day.
                ArrayList arrayList = new ArrayList();
                for (Object item : items) {
                    DateTimeFormatter dateTimeFormatter = DateFormats.FORMATTER;
                    Instant instant = DateFormats.parseInstant(((SignInEntry) item).getAt());
                    ZonedDateTime zonedDateTime;
                    // A time that can't be parsed gives a null date.
                    LocalDate localDate = (instant == null || (zonedDateTime = instant.atZone(zoneIdSystemDefault)) == null) ? null : zonedDateTime.toLocalDate();
                    // A header is added only when the date differs from the previous header's
                    // date. Undated entries get no header and don't reset lastDate, so dates A,
                    // none, A produce one header. Out-of-order dates A, B, A produce three.
                    if (localDate == null || !localDate.equals(lastDate)) {
                        if (localDate != null) {
                            arrayList.add(new DateRow(localDate));
                            lastDate = localDate;
                        }
                    }
                    arrayList.add(new EntryRow((SignInEntry) item));
                }
                // The second pass maps the history rows to adapter items; a row that is neither a
                // DateRow nor an EntryRow throws NoWhenBranchMatchedException.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (Object rowObject : arrayList) {
                    HistoryRow row = (HistoryRow) rowObject;
                    Object listItem;
                    if (row instanceof DateRow) {
                        listItem = new CalendarDay(((DateRow) row).date);
                    } else {
                        if (!(row instanceof EntryRow)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        listItem = new SignInEntryItem(((EntryRow) row).entry);
                    }
                    arrayList2.add(listItem);
                }
                ListAdapter listAdapter = signInHistoryFragment.adapter;
                // The footer is always the last item, even when there are no entries.
                List rows = CollectionsKt.plus(arrayList2, new FooterItem(footerState));
                // No commit callback is passed, so nothing runs once the new list is applied.
                listAdapter.submitList(rows, null);
                return unit;
        }
    }
}
