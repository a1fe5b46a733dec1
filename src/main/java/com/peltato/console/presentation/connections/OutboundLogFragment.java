/*
 * Builds the outbound-message log page for one account by reading two view models: the account's,
 * which holds status stats and a filter count, and this page's own, which holds the loaded rows, a
 * notice and a set of pending action keys. bindAccount clears the page and rebuilds all of it from
 * the current flow values. It adds, in order, the status filter chips, an optional notice, rows
 * for clearing queued or failed messages, the day-grouped log rows or a loading, error or empty
 * state, and a resend action button. d0 reloads the page's view model when the account changes,
 * and getObservedFlows lists every flow that bindAccount reads.
 */
package com.peltato.console.presentation.connections;

import account.AccountPageFragment;
import app.account2.ActionLambda;
import app.account2.BaseActionFragment;
import app.account2.ClearQueuedDialog;
import account.DateGroupingUtils;
import app.account2.OutboundLogActions;
import app.account2.OutboundLogState;
import account.OutboundLogViewModel;
import app.account2.OutboundResendDialog;
import app.account2.UiUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import binding.NavRowBinding;
import app.ui.binding.ReadPageBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Triple;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaOutboundRow;
import com.peltato.console.model.response.WaOutboundStats;

import common.FragmentLambda;
import common.SuspendMethodRef;

import app.chat2.DateFormats;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import factories.ViewModelFactoryLambda;
import factories.ViewModelOwnerLambda;

import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;

import app.avatar.CardRows;
import app.avatar.PageNotice;

import app.listeners.ClickActions;

import app.auth.UiMappingFunction;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.support2.MultiActionHelper;

import text.StringUtils;

import androidx.viewbinding.ViewBinding;

import views.ClickBinder;

import kotlin.text.StringsKt;

import java.text.Format;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Account page whose page view model is created lazily and scoped through the producers built in
 * the constructor.
 */
public final class OutboundLogFragment extends AccountPageFragment {

    /**
     * Filter count seen at the previous bind with a non-null account. It stays null until then, so
     * the first bind only records the value and never triggers a reload.
     */
    public Integer lastFilterCount;
    public final int titleRes = R.string.acct_outbound_log;
    /**
     * Resolved on the first getViewModel2 call, not at construction, because the producers it
     * holds need the fragment to be attached.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Builds the page view model's lazy holder and registers a suspend reference named
     * observeLogEffects in effectCollectors. All three producers share one owner value.
     */
    public OutboundLogFragment() {
        FragmentLambda ownerProducer = new FragmentLambda(5, this);
        // With LazyThreadSafetyMode.NONE the owner is computed once, on first access, without
        // locking. The store and extras producers therefore read the same owner, which assumes
        // access from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentLambda(6, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OutboundLogViewModel.class);
        ViewModelOwnerLambda storeProducer = new ViewModelOwnerLambda(owner, 28);
        ViewModelOwnerLambda extrasProducer = new ViewModelOwnerLambda(owner, 29);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, owner, 11);
        viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        effectCollectors.add(new SuspendMethodRef(1, this, OutboundLogFragment.class, "observeLogEffects",
                "observeLogEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 15));
    }

    /**
     * Rebuilds the whole page from current state. The kit is cleared and the action button hidden
     * before the null check, so a null account leaves an empty page with no button.
     */
    @Override
    public final void bindAccount(WaAccount account) {
        getKit().clear();
        BaseActionFragment.showActionButton$default(this, null, null, 14);

        if (account == null) return;

        // Reload the log when the account's filter count changes.
        int filterCount = ((Number) ((StateFlow) getAccountViewModel().filterCount).getValue()).intValue();
        Integer last = lastFilterCount;
        // A reload happens only when an earlier value exists and differs. For example, last 3 and
        // now 4 calls refresh(true); last null and now 4 just stores 4.
        if (last != null && last.intValue() != filterCount) {
            getViewModel2().refresh(true);
        }
        lastFilterCount = filterCount;

        // Stats may be null, for example before they are loaded. In that case every chip shows
        // only its label, with no count.
        WaOutboundStats stats = (WaOutboundStats) ((StateFlow) getAccountViewModel().stats).getValue();

        // Status filter chips, each labelled with its count when stats are known.
        Format nf = NumberFormat.getIntegerInstance();
        HorizontalScrollView row = new HorizontalScrollView(requireContext());
        row.setHorizontalScrollBarEnabled(false);
        ChipGroup chipGroup = new ChipGroup(requireContext(), null);
        chipGroup.setSingleLine(true);
        // The key null stands for the unfiltered "All" chip, whose count is the sum of the four
        // statuses. For example, queued 2, failed 1, sent 10 and expired 0 give 13, formatted with
        // the locale's integer grouping and appended after a two-space separator.
        for (Pair<String, Pair<Integer, Integer>> entry : CollectionsKt.listOf(
                new Pair<String, Pair<Integer, Integer>>(null,
                        new Pair<Integer, Integer>(R.string.filter_all, stats == null ? null
                                : stats.getQueued() + stats.getFailed() + stats.getSent() + stats.getExpired())),
                new Pair<String, Pair<Integer, Integer>>("QUEUED",
                        new Pair<Integer, Integer>(R.string.acct_stat_queued,
                                stats == null ? null : stats.getQueued())),
                new Pair<String, Pair<Integer, Integer>>("FAILED",
                        new Pair<Integer, Integer>(R.string.acct_stat_failed,
                                stats == null ? null : stats.getFailed())),
                new Pair<String, Pair<Integer, Integer>>("SENT",
                        new Pair<Integer, Integer>(R.string.acct_stat_sent, stats == null ? null : stats.getSent())),
                new Pair<String, Pair<Integer, Integer>>("EXPIRED",
                        new Pair<Integer, Integer>(R.string.acct_stat_expired,
                                stats == null ? null : stats.getExpired())))) {
            String key = entry.getFirst();
            Pair<Integer, Integer> labelPair = entry.getSecond();
            int labelRes = labelPair.getFirst().intValue();
            Integer count = labelPair.getSecond();
            Chip chip = new Chip(requireContext(), null);
            String text0 = getString(labelRes);
            if (count != null) {
                text0 = StringUtils.appendCount(text0, "  ", nf.format(count));
            }
            chip.setText(text0);
            chip.setCheckable(true);
            // areEqual treats two nulls as equal, so the "All" chip is the checked one when
            // pendingQuery is null. Otherwise the chip whose status string equals pendingQuery is
            // checked.
            chip.setChecked(Intrinsics.areEqual(key, getViewModel2().pendingQuery));
            String str = key;
            // Each listener gets its own chip's key, so a tap tells the handler which status was
            // chosen, or null for all.
            chip.setOnClickListener(new ClickActions(this, 16, str));
            chipGroup.addView(chip);
        }
        row.addView(chipGroup);
        // checkNotNull throws if the view binding is gone, so this method must only run while the
        // page's views exist.
        ViewBinding binding2 = binding;
        Intrinsics.checkNotNull(binding2);
        ((ReadPageBinding) binding2).content.addView(row, new ViewGroup.LayoutParams(-1, -2));

        // Inline notice, if the view model has one.
        PageNotice notice = (PageNotice) ((StateFlow) getViewModel2().resultsState).getValue();
        // A null notice adds nothing. A non-null one is built against the current context each
        // bind.
        if (notice != null) {
            CardRows.addInlineNotice$default(getKit(), notice.build(requireContext()), null, 6);
        }

        // Rows for clearing queued/failed messages, only for statuses with a non-zero count.
        if (canManageAccount(account)) {
            // Stats are read again here. If they are null, no clear rows are shown even for an
            // account that can be managed.
            WaOutboundStats clearStats = (WaOutboundStats) ((StateFlow) getAccountViewModel().stats).getValue();
            if (clearStats != null) {
                List<Triple> clearable = new ArrayList<>();
                for (Triple candidate : CollectionsKt.listOf(
                        new Triple("QUEUED", clearStats.getQueued(), R.string.p5_clear_queued),
                        new Triple("FAILED", clearStats.getFailed(), R.string.p5_clear_failed))) {
                    // Statuses with a zero count get no row. For example, queued 0 and failed 4
                    // leaves only the FAILED row.
                    if (((Number) candidate.getSecond()).intValue() > 0) {
                        clearable.add(candidate);
                    }
                }
                if (!clearable.isEmpty()) {
                    LinearLayout container = CardRows.getContainer(getKit());
                    for (Triple ps : clearable) {
                        String status = (String) ps.getFirst();
                        int pkgSize = ((Number) ps.getSecond()).intValue();
                        int labelRes0 = ((Number) ps.getThird()).intValue();
                        // The plural resource follows the status: only QUEUED and FAILED reach
                        // this point, so any non-QUEUED entry uses the failed plural. The count is
                        // both the quantity selector and the format argument, for example 4 gives
                        // the four-item form with "4".
                        String summary = getResources().getQuantityString(
                                Intrinsics.areEqual(status, "QUEUED") ? R.plurals.acct_n_queued : R.plurals.acct_n_failed,
                                pkgSize, Integer.valueOf(pkgSize));
                        String str0 = status;
                        NavRowBinding navRow = CardRows.addNavRow$default(getKit(), container, getString(labelRes0),
                                null, R.drawable.ic_trash, summary, null, new ClearQueuedDialog(this, str0, pkgSize), 36);
                        // Visibility 8 is View.GONE, which removes the trailing icon and its space
                        // from the row.
                        navRow.trailingIcon.setVisibility(8);
                        // The row stays disabled while the key "clear:" plus the status, for
                        // example "clear:FAILED", is in the pending set. That blocks a second
                        // clear of the same status before the first finishes.
                        navRow.root.setEnabled(
                                !((Set) ((StateFlow) getViewModel2().pendingKeysFlow).getValue()).contains("clear:" + status));
                    }
                }
            }
        }

        // Paging state: the loaded rows, loading, loaded and failed flags, and the server total.
        OutboundLogState ui = (OutboundLogState) ((StateFlow) getViewModel2().pagesState).getValue();
        List<WaOutboundRow> rows = ui.rows;
        boolean loading = ui.loading;

        // && binds tighter than ||, so the skeleton shows for an empty list that is not yet loaded
        // or is still loading. An empty list shows the error view only once it is loaded, not
        // loading and marked failed; otherwise it shows the empty-state message. Any loaded rows
        // always go to the grouped list, even while more are loading.
        if (rows.isEmpty() && !ui.loaded || (rows.isEmpty() && loading)) {
            createContentBinding().showSkeletonList(6);
        } else if (rows.isEmpty() && ui.failed) {
            MultiActionHelper errorHelper = createContentBinding();
            String title = getString(R.string.acct_log_failed);
            String message = getString(R.string.acct_list_failed_body);
            String buttonText = getString(R.string.retry);
            // The retry button runs the page action with selector 0.
            errorHelper.showWarning(title, message, buttonText, new OutboundLogActions(this, 0));
        } else if (rows.isEmpty()) {
            MultiActionHelper helper = createContentBinding();
            String title2 = getString(R.string.acct_log_empty);
            String message2 = getString(R.string.acct_log_empty_sub);
            MultiActionHelper.showMessageWithDefaults$default(helper, R.drawable.ic_send, title2, message2, null, null, 56);
        } else {
            // Rows grouped by day; a null date collects the older rows.
            List<Pair<LocalDate, List<WaOutboundRow>>> groups = DateGroupingUtils.groupByDate(ui.rows, new UiMappingFunction(23));
            // Each group gets a section header and its own card. A dated group uses formatDayLabel
            // with localized "today" and "yesterday" words, and the null-date group uses the
            // "earlier" label.
            for (Pair<LocalDate, List<WaOutboundRow>> group : groups) {
                LocalDate date = group.getFirst();
                List<WaOutboundRow> groupRows = group.getSecond();
                CardRows kit = getKit();
                String header;
                if (date != null) {
                    Context context = requireContext();
                    DateTimeFormatter formatter = DateFormats.formatter;
                    header = DateFormats.formatDayLabel(date, context.getString(R.string.today), context.getString(R.string.yesterday));
                } else {
                    header = getString(R.string.acct_earlier);
                }
                kit.addSectionHeader(header);
                LinearLayout card = CardRows.getContainer(getKit());
                for (WaOutboundRow item : groupRows) {
                    // Inflated with attachToRoot false, to get the card's layout params without
                    // attaching, then added explicitly.
                    View rowView = getLayoutInflater().inflate(R.layout.item_outbound_row, card, false);
                    card.addView(rowView);
                    // Each of the five child views is required. The first one missing throws a
                    // NullPointerException naming its resource, after the row has already been
                    // added to the card.
                    TextView textView = (TextView) ViewBindings.findChildViewById(rowView, R.id.tvBody);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rowView, R.id.tvReason);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rowView, R.id.tvStatus);
                            if (textView3 != null) {
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rowView, R.id.tvTime);
                                if (textView4 != null) {
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rowView, R.id.tvTo);
                                    if (textView5 != null) {
                                        LinearLayout linearLayout = (LinearLayout) rowView;
                                        Context context = requireContext();
                                        textView5.setText(ClickBinder.formatRecipient(context, item.getTo()));
                                        DateTimeFormatter formatter = DateFormats.formatter;
                                        // An unparsable or absent creation time yields null, which
                                        // leaves the time text empty instead of failing.
                                        Instant parseInstant = DateFormats.parseInstant(item.getCreatedAt());
                                        textView4.setText(parseInstant != null ? DateFormats.formatTime(parseInstant) : null);
                                        textView.setText(UiUtils.describeOutboundRow(context, item));
                                        UiUtils.applyStatusBadge(textView3, item.getStatus());
                                        String failReasonText = null;
                                        // FAILED rows show their reason, and a null or blank
                                        // reason falls back to a generic "no reason" string.
                                        // EXPIRED rows show a fixed explanation. Every other
                                        // status gets no reason line.
                                        if (Intrinsics.areEqual(item.getStatus(), "FAILED")) {
                                            String failReason = item.getFailReason();
                                            if (failReason == null || StringsKt.isBlank(failReason)) {
                                                failReason = null;
                                            }
                                            String resolvedFailReason = failReason;
                                            if (resolvedFailReason == null) {
                                                resolvedFailReason = getString(R.string.acct_failed_no_reason);
                                            }
                                            failReasonText = resolvedFailReason;
                                        } else if (Intrinsics.areEqual(item.getStatus(), "EXPIRED")) {
                                            failReasonText = getString(R.string.acct_expired_reason);
                                        }
                                        // 0 is View.VISIBLE and 8 is View.GONE, so the reason line
                                        // takes space only when there is text.
                                        textView2.setVisibility(failReasonText != null ? 0 : 8);
                                        textView2.setText(failReasonText);
                                        // Only FAILED reasons use the danger colour; expired
                                        // explanations use the muted colour.
                                        textView2.setTextColor(context.getColor(Intrinsics.areEqual(item.getStatus(), "FAILED") ? R.color.danger : R.color.muted_foreground));
                                        // The click action carries this row's item, so the handler
                                        // acts on the tapped message.
                                        ClickBinder.bindClick(linearLayout, new ActionLambda(this, 2, item));
                                    } else {
                                        String str1 = rowView.getResources().getResourceName(R.id.tvTo);
                                        throw new NullPointerException("Missing required view with ID: ".concat(str1));
                                    }
                                } else {
                                    String str2 = rowView.getResources().getResourceName(R.id.tvTime);
                                    throw new NullPointerException("Missing required view with ID: ".concat(str2));
                                }
                            } else {
                                String str3 = rowView.getResources().getResourceName(R.id.tvStatus);
                                throw new NullPointerException("Missing required view with ID: ".concat(str3));
                            }
                        } else {
                            String str4 = rowView.getResources().getResourceName(R.id.tvReason);
                            throw new NullPointerException("Missing required view with ID: ".concat(str4));
                        }
                    } else {
                        String str5 = rowView.getResources().getResourceName(R.id.tvBody);
                        throw new NullPointerException("Missing required view with ID: ".concat(str5));
                    }
                }
            }
            // "Show more" while fewer rows are loaded than the total.
            if (ui.rows.size() < ui.total) {
                // A "show more" row appears while fewer rows are loaded than the total, for
                // example 50 of 120. It is disabled during a load so pages are not requested
                // twice.
                LinearLayout moreContainer = CardRows.getContainer(getKit());
                getKit().addBrandRow(moreContainer, getString(R.string.acct_show_more), R.drawable.ic_history, null,
                        new OutboundLogActions(this, 3)).root.setEnabled(!loading);
            }
        }
        // Missing stats count as 0 failed, so the resend button is not shown. Because bindAccount
        // hides the button at its start, the button disappears once the failed count drops to 0.
        WaOutboundStats ps0 = (WaOutboundStats) ((StateFlow) getAccountViewModel().stats).getValue();
        int failed = ps0 != null ? ps0.getFailed() : 0;
        if (canManageAccount(account) && failed > 0) {
            BaseActionFragment.showActionButton$default(this,
                    getResources().getQuantityString(R.plurals.acct_resend_failed, failed, Integer.valueOf(failed)),
                    new OutboundResendDialog(this, failed), 2);
            ViewBinding binding3 = binding;
            Intrinsics.checkNotNull(binding3);
            ((ReadPageBinding) binding3).secondaryButton.setEnabled(
                    !((Set) ((StateFlow) getViewModel2().pendingKeysFlow).getValue()).contains("resend"));
        }
    }

    /**
     * The page's own view model. The base's {@code getViewModel()} is the account's
     * (ChatAccountViewModel, {@link #getAccountViewModel()}), so the page reads its own under this name.
     */
    public final OutboundLogViewModel getViewModel2() {
        // The first call creates the view model through the constructor's producers; later calls
        // return the same instance.
        return (OutboundLogViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void d0() {
        // Runs the base behaviour first, then checks whether the page's view model is still scoped
        // to the shown account.
        super.d0();
        OutboundLogViewModel viewModel = getViewModel2();
        String accountId = getAccountId();
        // Reload only when the page now shows another account.
        if (!accountId.equals(viewModel.scopeId)) {
            viewModel.scopeId = accountId;
            viewModel.refresh(true);
        }
        // Account stats are refreshed on every call, even when the log itself is not reloaded, so
        // chip counts and clear or resend counts stay current.
        getAccountViewModel().refreshStats();
    }

    @Override
    public final List getObservedFlows() {
        // These five flows are exactly the flow values bindAccount reads, from both view models.
        return CollectionsKt.listOf(new StateFlow[]{getViewModel2().pagesState, getViewModel2().pendingKeysFlow,
                getViewModel2().resultsState, getAccountViewModel().stats, getAccountViewModel().filterCount});
    }

    @Override
    public final int getTitleRes() {
        // Fixed title resource for the outbound log page.
        return titleRes;
    }
}
