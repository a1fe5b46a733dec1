/*
 * Acts as a coroutine flow collector for BroadcastFragment; mode selects which flow it serves.
 * Mode 0 forwards each UiEvent to handleEffect. Mode 1 treats each Unit emission as a redraw
 * signal: it clears the card rows and rebuilds the page. When a broadcast result exists, the page
 * starts with the result notices and failed recipients; it then always shows the intro, a limits
 * section with recipient, pacing and account facts, a footnote and the bottom-bar button. Any
 * other mode reacts to scope changes by reloading the view model for the chosen workspace.
 */
package app.chats;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaBroadcastResult;
import com.peltato.console.presentation.more.BroadcastFragment;

import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;
import app.avatar.UiEvent;
import app.base.GlobalScope;
import app.base.NoScope;
import app.base.ScopeState;
import app.base.ScopedState;
import app.chat2.DateFormats;
import app.chat2.PhoneFormatter;
import app.ui.binding.ReadPageBinding;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class BroadcastClickHandler implements kotlinx.coroutines.flow.FlowCollector {

    public final BroadcastFragment fragment;
    public final int mode;

    public BroadcastClickHandler(BroadcastFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        BroadcastFragment fragment = this.fragment;
        // One instance serves one flow, so the cast on obj in each branch must match what that
        // flow emits, or a ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                ChatUtilsKt.handleEffect(fragment, (UiEvent) obj);
                return kotlin.Unit.INSTANCE;

            case 1:
                // The Unit carries no data; the current state is read from the view model's
                // StateFlows below.
                kotlin.Unit unit = (kotlin.Unit) obj;
                // Clearing first makes each emission a full rebuild; without it, repeated
                // emissions would stack duplicate rows.
                fragment.cardRows().clear();
                WaBroadcastResult value = (WaBroadcastResult) ((kotlinx.coroutines.flow.StateFlow) fragment.createViewModel().broadcastResult).getValue();
                // A null result skips every result notice, and the page then begins directly with
                // the intro footnote.
                if (value != null) {
                    Iterable results = value.getResults();
                    // Keeps only rows whose ok flag is false, so this list holds just the failed
                    // recipients.
                    ArrayList filteredResults = new ArrayList();
                    for (Object element : results) {
                        if (!((WaBroadcastResult.Row) element).getOk()) {
                            filteredResults.add(element);
                        }
                    }
                    CardRows cardRows = fragment.cardRows();
                    // Example: 20 rows all ok gives an empty list and a SUCCESS banner; one failed
                    // row turns it into WARNING.
                    BannerLevel bannerLevel = filteredResults.isEmpty() ? BannerLevel.SUCCESS : BannerLevel.WARNING;
                    String queuedStr = fragment.getString(R.string.broadcast_queued, value.getSent(), value.getTotal());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queuedStr, "getString(...)");
                    String sentTitle = fragment.getString(R.string.p4_broadcast_sent_title);
                    CardRows.addInlineNotice(cardRows, new Notice(bannerLevel, queuedStr, sentTitle, null, 8), null, 6);

                    DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                    // When parseInstant returns null, for example because no pause time is set or
                    // it cannot be parsed, no pause notice is added.
                    Instant parseInstant = DateFormats.parseInstant(value.getPausedUntil());
                    if (parseInstant != null) {
                        CardRows cardRows2 = fragment.cardRows();
                        BannerLevel bannerLevel2 = BannerLevel.INFO;
                        String pausedStr = fragment.getString(R.string.broadcast_paused_until, DateFormats.formatInstant(parseInstant));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pausedStr, "getString(...)");
                        CardRows.addInlineNotice(cardRows2, new Notice(bannerLevel2, pausedStr, null, null, 12), null, 6);
                    }

                    // Example: three failed rows add a header formatted with 3, then three
                    // danger-coloured rows.
                    if (!filteredResults.isEmpty()) {
                        CardRows cardRows3 = fragment.cardRows();
                        String notSentTitle = fragment.getString(R.string.p4_broadcast_not_sent, filteredResults.size());
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notSentTitle, "getString(...)");
                        cardRows3.addSectionHeader(notSentTitle);

                        // The container is fetched once and reused for every failure row, so all
                        // of them land in the same card.
                        LinearLayout container = CardRows.getContainer(fragment.cardRows());
                        for (Object rowObj : filteredResults) {
                            WaBroadcastResult.Row row = (WaBroadcastResult.Row) rowObj;
                            CardRows cardRows4 = fragment.cardRows();
                            kotlin.Lazy lazy = PhoneFormatter.phoneUtilLazy;
                            String formattedPhone = PhoneFormatter.formatPhone(row.getTo());
                            // The row's own error text is preferred; the generic broadcast_failed
                            // string is used only when it is null.
                            String localizedError = row.getError();
                            if (localizedError == null) {
                                localizedError = fragment.getString(R.string.broadcast_failed);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localizedError, "getString(...)");
                            }
                            // Each failed row shows the formatted phone as its title and the error
                            // as its value, and the returned row's value text is recoloured with
                            // the danger colour.
                            CardRows.addNavRow(cardRows4, container, formattedPhone, null, null, localizedError, null, null, 108)
                                    .valueText.setTextColor(fragment.requireContext().getColor(R.color.danger));
                        }
                    }
                    // Ends the result block only; the static sections below are added whether or
                    // not a result exists.
                    fragment.cardRows().addSpacer(12);
                }

                CardRows cardRows5 = fragment.cardRows();
                String introText = fragment.getString(R.string.p4_broadcast_intro);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(introText, "getString(...)");
                cardRows5.addMutedFootnote(introText);

                CardRows cardRows6 = fragment.cardRows();
                String limitsTitle = fragment.getString(R.string.p4_broadcast_limits);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(limitsTitle, "getString(...)");
                cardRows6.addSectionHeader(limitsTitle);

                // This container holds all three fact rows below, so they appear together under
                // the limits header.
                LinearLayout container = CardRows.getContainer(fragment.cardRows());

                CardRows cardRows7 = fragment.cardRows();
                String recTitle = fragment.getString(R.string.p4_broadcast_recipients);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recTitle, "getString(...)");
                // The recipients value string is formatted with the fixed number 500.
                String recVal = fragment.getString(R.string.p4_broadcast_recipients_value, 500);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recVal, "getString(...)");
                String recSub = fragment.getString(R.string.p4_broadcast_recipients_sub);
                cardRows7.addFactRow(container, recTitle, recVal, recSub);

                CardRows cardRows8 = fragment.cardRows();
                String pacingTitle = fragment.getString(R.string.p4_broadcast_pacing);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pacingTitle, "getString(...)");
                String pacingVal = fragment.getString(R.string.p4_broadcast_pacing_value);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pacingVal, "getString(...)");
                cardRows8.addFactRow(container, pacingTitle, pacingVal, null);

                // The accounts list is cast directly, so the StateFlow must hold a non-null List
                // when this runs.
                List accounts = (List) ((kotlinx.coroutines.flow.StateFlow) fragment.createViewModel().accounts).getValue();
                CardRows cardRows9 = fragment.cardRows();
                String accountsTitle = fragment.getString(R.string.p4_broadcast_accounts);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountsTitle, "getString(...)");
                String accountsVal = fragment.getString(R.string.p4_broadcast_accounts_value);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountsVal, "getString(...)");
                String accountsSub = null;
                // With an empty list the subtitle stays null. Example: 3 accounts of which 2 are
                // ready and active gives a subtitle formatted with 2 and 3.
                if (!accounts.isEmpty()) {
                    int readyCount = 0;
                    for (Object acc : accounts) {
                        if (ChatUtilsKt.isReadyAndActive((WaAccount) acc)) {
                            readyCount++;
                            // The count can only turn negative by wrapping past Integer.MAX_VALUE,
                            // and throwCountOverflow then throws instead of reporting a wrong
                            // count.
                            if (readyCount < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    accountsSub = fragment.getString(R.string.p4_broadcast_accounts_sub, readyCount, accounts.size());
                }
                cardRows9.addFactRow(container, accountsTitle, accountsVal, accountsSub);

                CardRows cardRows10 = fragment.cardRows();
                String footnote = fragment.getString(R.string.p4_broadcast_footnote);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(footnote, "getString(...)");
                CardRows.addFootnote(cardRows10, footnote);

                // The visibility choices below depend on whether this label is null.
                String buttonsText = fragment.getString(R.string.p4_broadcast_new);
                androidx.lifecycle.x0_2 dispatcher = new androidx.lifecycle.x0_2(26, fragment);

                // checkNotNull throws if the fragment's binding is null, so this branch must run
                // only while the fragment's view binding is set.
                ReadPageBinding binding = (ReadPageBinding) fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                binding.bottomBar.setVisibility(buttonsText != null ? View.VISIBLE : View.GONE);

                ReadPageBinding binding2 = (ReadPageBinding) fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                binding2.primaryButton.setVisibility(buttonsText != null ? View.VISIBLE : View.GONE);

                ReadPageBinding binding3 = (ReadPageBinding) fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                // The secondary button is always hidden on this page.
                binding3.secondaryButton.setVisibility(View.GONE);

                ReadPageBinding binding4 = (ReadPageBinding) fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
                MaterialButton primaryBtn = binding4.primaryButton;
                primaryBtn.setText(buttonsText);
                // The button gets the broadcast label, the megaphone icon and a click action built
                // from the dispatcher wrapped in Outcome.
                primaryBtn.setIconResource(R.drawable.ic_megaphone);
                f0.e_2.D(primaryBtn, new Outcome(2, dispatcher));

                return kotlin.Unit.INSTANCE;

            default:
                ScopeState scope = (ScopeState) obj;
                // ScopedState loads its workspace id, and NoScope loads with null. GlobalScope
                // matches no load call, so the view model is left as it is. Any other ScopeState
                // subtype throws NoWhenBranchMatchedException.
                if (scope instanceof ScopedState) {
                    fragment.createViewModel().load(((ScopedState) scope).workspaceId, false);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(scope, NoScope.INSTANCE)) {
                    fragment.createViewModel().load(null, false);
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(scope, GlobalScope.INSTANCE)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
