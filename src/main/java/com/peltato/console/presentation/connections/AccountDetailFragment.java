/*
 * Builds the detail screen for one chat account from a nullable account record, clearing and
 * rebuilding every row on each showAccount call. A null record gives a retry card when loading has
 * failed, or a skeleton otherwise. A present record gives a hero card with stat tiles, then
 * account settings: editable switches and navigation rows for managers, read-only fact rows for
 * members. History rows, an admin-only danger section and a footer action chosen from the status
 * follow. Every value is read from the view model's state flows at render time, and onResume and
 * onPause bracket a refresh.
 */
package com.peltato.console.presentation.connections;

import app.account2.AccountActionHandler;
import app.account2.AccountDetailClickListener;
import app.account2.AccountLoadState;
import app.account2.AccountRefresher;
import account.AccountToggleListener;
import app.account2.BaseActionFragment;
import app.account2.ChatAccountViewModel;
import account.PacingFormat;
import app.account2.SinksState;
import account.ViewModelUiState;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;

import app.ui.binding.AccountBinding;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.FieldSheetBinding;
import bindings.FooterBinding;
import app.ui.binding.ListItemBinding;

import app.avatar.AccountStatusInfo;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.RegionStatus;
import app.avatar.Notice;
import app.avatar.UiText;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountEvent;
import com.peltato.console.model.response.WaAccountStatus;
import com.peltato.console.model.response.WaOutboundStats;
import com.peltato.console.model.response.WaSinkConfig;

import app.support2.MultiActionHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.chat2.DateFormats;

import kotlin.collections.CollectionsKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import events.EventSettings;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import inputs.StringUtils;

import app.chatdetails.MemberRoleAction;

import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

/**
 * Detail page for one chat account: status, settings, history and the
 * footer action.
 */
public final class AccountDetailFragment extends ViewModelUiState {

    /**
     * Bottom sheet shown by this screen; dismissed when the view is destroyed and when a rename
     * confirmation arrives, and null-checked in both places.
     */
    public BottomSheetDialog factory;
    /**
     * Rename sheet binding; while it is null, rename input errors go to the base handler instead
     * of being shown inline.
     */
    public FieldSheetBinding renameSheet;
    /** Whether the per-account detail load has been started. */
    public boolean initialLoadDone;
    public final int titleRes;
    public final String sectionKey;
    public final boolean hasBackNavigation;

    /**
     * Fixed screen identity, returned unchanged by getTitleRes, getSectionKey and
     * getHasBackNavigation.
     */
    public AccountDetailFragment() {
        titleRes = R.string.account;
        sectionKey = "hub";
        hasBackNavigation = true;
    }

    /**
     * Updates the rename sheet's character counter and enables Save only
     * for a non-empty, changed name while no rename is pending.
     */
    public static final void updateRenameCounter(FieldSheetBinding sheet,
                                                 AccountDetailFragment fragment,
                                                 String currentName) {
        FieldRowBinding field = sheet.field;
        String text = StringUtils.textOf(field.input);
        TextView counter = field.counter;
        // The counter shows the typed length against a fixed 40, so typing "Team" passes 4 and 40
        // to the format string.
        counter.setText(fragment.getString(R.string.ws_counter, text.length(), 40));
        // Save needs all three: non-empty text, text different from the current name by
        // case-sensitive equals, and no pending "rename" key. With current name "Sales", typing
        // "Sales" or clearing the field disables Save, while "Sales EU" enables it unless a rename
        // is still pending.
        sheet.saveButton.setEnabled(text.length() > 0 && !text.equals(currentName)
                && !fragment.createViewModel().isPending("rename"));
    }

    /** The rename sheet's counter and Save button; see {@link #updateRenameCounter}. */
    public static final void updateNameCounter(FieldSheetBinding sheet, AccountDetailFragment fragment,
                                               String currentName) {
        // Passes its arguments straight through, so both names behave identically.
        updateRenameCounter(sheet, fragment, currentName);
    }

    @Override
    public final void showAccount(@Nullable WaAccount account) {
        CardRows kit = getKit();
        // Clearing first lets each call rebuild the whole list; without it, rows from earlier
        // renders would pile up on every update.
        kit.clear();
        if (account == null) {
            // With no record, the footer action is cleared by passing a null label and listener
            // before either placeholder is drawn.
            BaseActionFragment.updateActionButton(this, null, null, 14);
            MultiActionHelper card = createContentBinding();
            // Reads the loading flow's current value once instead of subscribing, so the choice is
            // fixed for this render.
            boolean failed = ((StateFlow) createViewModel().loadingStateFlow.flow).getValue()
                    == AccountLoadState.FAILED;
            if (failed) {
                // Show a retry card instead of a loading skeleton.
                card.showWarning(
                        getString(R.string.acct_load_failed_title),
                        getString(R.string.acct_load_failed_body),
                        getString(R.string.retry),
                        new AccountDetailClickListener(this, 9));
                // The failure state replaces the footer with a back-to-accounts action, and the
                // secondary button's icon is removed.
                BaseActionFragment.updateActionButton(this, getString(R.string.acct_back_to_accounts),
                        new AccountDetailClickListener(this, 10), 6);
                ((FooterBinding) binding).secondaryButton.setIcon(null);
            } else {
                // Any load state other than FAILED, including one still in progress, shows the
                // skeleton.
                card.showSkeleton(6);
            }
            // Returning here keeps the hero, settings and history sections from being built
            // without a record.
            return;
        }
        // Admins load the full account record once.
        boolean canManage = canManageAccount(account);
        // The flag makes refreshInbox and the refresher coroutine start at most once per fragment
        // instance, however often showAccount runs. Members never start them, and no shown code
        // clears the flag.
        if (canManage && !initialLoadDone) {
            initialLoadDone = true;
            ChatAccountViewModel viewModel = createViewModel();
            viewModel.refreshInbox();
            // The id is read once and handed to the refresher, so later changes to
            // currentAccountId do not reach that coroutine.
            String accountId = viewModel.currentAccountId;
            // Launching in the view model's scope ties the coroutine to the view model rather than
            // to the view, so it is cancelled only when the view model is cleared.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AccountRefresher(viewModel, accountId, null, 0));
        }
        // Hero card: avatar glyph, name, phone, status pill and stats.
        AccountBinding heroBinding = kit.addHeadCard();
        TextView subtitleView = heroBinding.cooldownText;
        String display = ChatUtilsKt.accountLabel(
                account, requireContext());
        TextView avatarGlyph = heroBinding.avatar;
        // The glyph is the first character of the label's initials, and the pill colour comes from
        // an index computed from the account id.
        ChatUtilsKt.stylePillWithColor(avatarGlyph,
                StringsKt.take(
                        ChatUtilsKt.initials(display), 1),
                ChatUtilsKt.colorIndexFor(account.getId()));
        TextView nameView = heroBinding.nameText;
        nameView.setText(display);
        TextView phoneView = heroBinding.phoneText;
        String phone = ChatUtilsKt.phoneLabel(account);
        // A null phone label means the account has no phone to show, so the not-paired text is
        // used instead.
        if (phone == null) phone = getString(R.string.acct_not_paired_yet);
        phoneView.setText(phone);

        TextView statusPill = heroBinding.statusPill;
        ChatUtilsKt.showStatusPill(statusPill, account.getAccountStatus());

        // Subtitle: an active pairing cooldown, else the status meaning
        // unless sending is open.
        AccountStatusInfo meta = ChatUtilsKt.statusPresentation(
                account.getAccountStatus());
        Instant nowInstant = Instant.now();
        // A cooldown counts only if it parses as an ISO-8601 instant later than now. A value one
        // hour ahead produces the cooldown line, while a past or malformed value leaves
        // cooldownBanner null.
        String cooldownUntil = account.getPairingCooldownUntil();
        Instant cooldownBanner = null;
        if (cooldownUntil != null) {
            Instant parsed;
            try {
                parsed = Instant.parse(cooldownUntil);
            } catch (Throwable e) {
                parsed = null;
            }
            if (parsed != null && parsed.isAfter(nowInstant)) {
                cooldownBanner = parsed;
            }
        }
        String subtitle;
        // An active cooldown takes priority over the status text in the subtitle.
        if (cooldownBanner != null) {
            requireContext();
            subtitle = getString(R.string.acct_cooldown_line,
                    DateFormats.formatTime(cooldownBanner));
        } else {
            // Without a cooldown, a status whose sending is open shows no subtitle; any other
            // status shows its meaning string.
            subtitle = meta.sendingOpen
                    ? null : getString(meta.meaning);
        }
        subtitleView.setText(subtitle);
        // GONE rather than INVISIBLE collapses the line, so the hero card leaves no empty gap.
        subtitleView.setVisibility(
                subtitle != null ? View.VISIBLE : View.GONE);

        // Stat tiles: queued, failed and last ready time.
        WaOutboundStats stats =
                (WaOutboundStats) ((StateFlow) createViewModel().errorStateFlow.flow).getValue();
        // The integer formatter uses the default locale's grouping, so 12345 queued shows as
        // "12,345" under a US locale.
        NumberFormat numberFormat = NumberFormat.getIntegerInstance();
        kit.addStatTile(heroBinding,
                getString(R.string.acct_stat_queued),
                stats != null
                        ? numberFormat.format(stats.getQueued()) : "—");
        kit.addStatTile(heroBinding,
                getString(R.string.acct_stat_failed),
                stats != null
                        ? numberFormat.format(stats.getFailed()) : "—");
        String lastReadyLabel = getString(R.string.acct_stat_last_ready);
        DateTimeFormatter isoFormatter = DateFormats.isoFormatter;
        Instant lastReady = DateFormats.parseInstant(account.getLastReadyAt());
        String lastReadyText = lastReady != null
                ? EventSettings.formatRelative(requireContext(), lastReady) : null;
        if (lastReadyText == null) lastReadyText = "—";
        kit.addStatTile(heroBinding, lastReadyLabel, lastReadyText);

        // Members get an "ask your admin" notice when the status has an
        // action they cannot take themselves.
        WaAccountStatus accountStatus = account.getAccountStatus();
        // Members see the ask-your-admin notice only when their status carries an action they
        // cannot perform themselves; managers never see it.
        if (!canManage
                && ChatUtilsKt.statusPresentation(accountStatus).action != null) {
            CardRows.addInlineNotice(kit,
                    new Notice(
                            BannerLevel.INFO,
                            getString(R.string.acct_member_ask_admin),
                            null,
                            getString(R.string.acct_see_admins),
                            4),
                    new AccountDetailClickListener(this, 0), 2);
        }

        BaseActionFragment.refreshAccount(this);

        if (canManage) {
            // Admin settings: Account, Behaviour and Routing sections.
            Integer iconRes = R.drawable.ic_globe;
            // Keys of writes still in flight; a switch whose key is present here is shown
            // disabled.
            Set pending = (Set) ((StateFlow) createViewModel().pendingKeysFlow.flow).getValue();

            kit.addSectionHeader(getString(R.string.acct_section_account));
            LinearLayout accountCard = CardRows.getContainer(kit);
            CardRows.addNavRow(kit, accountCard,
                    getString(R.string.acct_name),
                    ChatUtilsKt.accountLabel(
                            account, requireContext()),
                    null, null, null,
                    new AccountActionHandler(this, account, 0), 56);
            // The switch is on unless the account id is in the inbox-state set.
            kit.addSwitchRow(accountCard,
                    getString(R.string.acct_show_in_inbox),
                    getString(R.string.acct_show_in_inbox_sub),
                    !((Set) ((StateFlow) createViewModel().inboxState.flow).getValue())
                            .contains(account.getId()),
                    true, new AccountToggleListener(this, 0));

            // Pacing: both intervals when a bulk interval is set, else the
            // normal interval in seconds with up to three decimals.
            String pacingLabel = getString(R.string.acct_send_pacing);
            // Pacing has three outcomes. A bulk interval as well shows both intervals through
            // PacingFormat. A normal interval alone shows seconds. No interval gives the default
            // label.
            Integer sendIntervalMs = account.getSendIntervalMs();
            String pacing;
            if (sendIntervalMs != null) {
                int intervalMs = sendIntervalMs;
                Integer sendIntervalBulkMs = account.getSendIntervalBulkMs();
                if (sendIntervalBulkMs != null) {
                    pacing = getString(R.string.acct_pacing_short_bulk,
                            PacingFormat.format(intervalMs),
                            PacingFormat.format(sendIntervalBulkMs));
                } else {
                    // Whole milliseconds divided by 1000 always fit exactly in three decimals, so
                    // HALF_UP never changes the value. For example, 1500 becomes 1.500 and 2000
                    // becomes 2.000.
                    BigDecimal seconds = new BigDecimal(intervalMs)
                            .divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
                    BigDecimal trimmed;
                    // Trimming gives 1.500 to "1.5" and 2.000 to "2", and 1 ms shows as "0.001".
                    // Zero is set explicitly to an unscaled 0, so it prints as "0".
                    if (seconds.signum() == 0) {
                        trimmed = new BigDecimal(BigInteger.ZERO, 0);
                    } else {
                        trimmed = seconds.stripTrailingZeros();
                    }
                    pacing = getString(R.string.acct_pacing_short,
                            trimmed.toPlainString());
                }
            } else {
                pacing = getString(R.string.acct_pacing_default);
            }
            CardRows.addNavRow(kit, accountCard, pacingLabel, pacing,
                    null, null, null,
                    new AccountDetailClickListener(this, 2), 56);

            kit.addSectionHeader(
                    getString(R.string.acct_section_behaviour));
            LinearLayout behaviourCard = CardRows.getContainer(kit);
            ChatAccountViewModel viewModel = createViewModel();
            // A pending local toggle wins over the stored value.
            String readReceiptsLabel = getString(R.string.acct_read_receipts);
            String readReceiptsSub = getString(R.string.acct_read_receipts_sub);
            // A non-null local toggle overrides the stored setting. Otherwise, read receipts count
            // as on unless the stored value is explicitly false, so a null counts as on.
            Boolean readReceiptsToggle = viewModel.getLocalToggle("readReceipts");
            kit.addSwitchRow(behaviourCard,
                    readReceiptsLabel,
                    readReceiptsSub,
                    readReceiptsToggle != null ? readReceiptsToggle : !Boolean.FALSE.equals(account.getSendReadReceipts()),
                    !pending.contains("readReceipts"),
                    new AccountToggleListener(this, 1));
            String rejectCallsLabel = getString(R.string.acct_reject_calls);
            String rejectCallsSub = getString(R.string.acct_reject_calls_sub);
            Boolean autoRejectToggle = createViewModel().getLocalToggle("autoReject");
            // Auto-reject uses the opposite default: it counts as on only when the stored value is
            // explicitly true, so a null counts as off.
            kit.addSwitchRow(behaviourCard,
                    rejectCallsLabel,
                    rejectCallsSub,
                    autoRejectToggle != null ? autoRejectToggle : Boolean.TRUE.equals(account.getAutoRejectCalls()),
                    !pending.contains("autoReject"),
                    new AccountToggleListener(this, 2));

            // Region is only tappable when more than one gateway exists.
            kit.addSectionHeader(
                    getString(R.string.acct_section_routing));
            LinearLayout card = CardRows.getContainer(kit);
            // The gateway list feeds both the region lookup and the decision on whether the region
            // row is tappable.
            List gateways =
                    (List) ((StateFlow) createViewModel().toggleStateFlow.flow).getValue();
            String currentRegionName = EventSettings.findRegionName(
                    account.getGatewayId(), gateways);
            // An id that matches no gateway name shows the default region label.
            if (currentRegionName == null) {
                currentRegionName =
                        getString(R.string.acct_region_default);
            }
            // With two or more gateways the region row gets a click listener; with one or none it
            // is built with a null listener and cannot be tapped.
            if (gateways.size() > 1) {
                CardRows.addNavRow(kit, card,
                        getString(R.string.acct_region),
                        currentRegionName, iconRes, null, null,
                        new AccountDetailClickListener(this, 3), 48);
            } else {
                CardRows.addNavRow(kit, card,
                        getString(R.string.acct_region),
                        currentRegionName, iconRes, null, null, null, 112);
            }

            // The sink state's loaded flag is passed to describeSinkUrl along with each sink
            // config, so both rows stay blank until the state has loaded.
            SinksState sinkState = (SinksState) ((StateFlow) createViewModel().connectionStateFlow.flow).getValue();
            CardRows.addNavRow(kit, card,
                    getString(R.string.ws_event_webhook),
                    describeSinkUrl(sinkState.loaded, sinkState.webhook),
                    R.drawable.ic_link, null, null,
                    new AccountDetailClickListener(this, 4), 48);
            CardRows.addNavRow(kit, card,
                    getString(R.string.ws_business_endpoint),
                    describeSinkUrl(
                            sinkState.loaded, sinkState.command),
                    R.drawable.ic_workspace, null, null,
                    new AccountDetailClickListener(this, 5), 48);
        } else {
            // Members see read-only fact rows instead of admin controls.
            kit.addSectionHeader(
                    getString(R.string.acct_section_account));
            // Members get read-only fact rows; only the inbox switch remains interactive for them.
            LinearLayout accountCard = CardRows.getContainer(kit);
            kit.addFactRow(accountCard,
                    getString(R.string.acct_name),
                    ChatUtilsKt.accountLabel(
                            account, requireContext()), null);
            // Unlike the admin row, an unmatched region is omitted for members instead of showing
            // the default label.
            String memberRegionName = EventSettings.findRegionName(
                    account.getGatewayId(),
                    (List) ((StateFlow) createViewModel().toggleStateFlow.flow).getValue());
            if (memberRegionName != null) {
                kit.addFactRow(accountCard,
                        getString(R.string.acct_region), memberRegionName, null);
            }
            kit.addSwitchRow(accountCard,
                    getString(R.string.acct_show_in_inbox),
                    getString(R.string.acct_show_in_inbox_sub),
                    !((Set) ((StateFlow) createViewModel().inboxState.flow).getValue())
                            .contains(account.getId()),
                    true, new AccountToggleListener(this, 3));
            // A null stored value reads as receipts on, matching the admin switch default.
            kit.addFactRow(accountCard,
                    getString(R.string.acct_read_receipts_fact),
                    getString(Boolean.FALSE.equals(account.getSendReadReceipts()) ? R.string.acct_receipts_off : R.string.acct_receipts_on),
                    null);
        }

        kit.addSectionHeader(getString(R.string.acct_section_history));
        LinearLayout historyCard = CardRows.getContainer(kit);
        if (canManage) {
            // Activity row shows the time of the latest account event.
            WaAccountEvent latestEvent =
                    (WaAccountEvent) ((StateFlow) createViewModel().pairingStateFlow.flow).getValue();
            String activitySub = null;
            // The activity value stays null when there is no event, no creation time or an
            // unparsable time, so the row then shows no value.
            if (latestEvent != null
                    && latestEvent.getCreatedAt() != null) {
                Context context = requireContext();
                Instant eventInstant = DateFormats.parseInstant(
                        latestEvent.getCreatedAt());
                if (eventInstant != null) {
                    activitySub = EventSettings.formatRelative(
                            context, eventInstant);
                }
            }
            CardRows.addNavRow(kit, historyCard,
                    getString(R.string.acct_activity),
                    activitySub, R.drawable.ic_waveform, null, null,
                    new AccountDetailClickListener(this, 11), 48);
        }

        // Test-send row only for active accounts whose status allows
        // sending and that are not in a pairing cooldown.
        Instant nowInstant2 = Instant.now();
        String cd2 = account.getPairingCooldownUntil();
        Instant cooldown2 = null;
        if (cd2 != null) {
            Instant p2;
            try {
                p2 = Instant.parse(cd2);
            } catch (Throwable e) {
                p2 = null;
            }
            if (p2 != null && p2.isAfter(nowInstant2)) cooldown2 = p2;
        }
        // The test-send row needs three things: a status with sending open, an active flag not
        // explicitly false (null counts as active), and no cooldown in the future.
        if (ChatUtilsKt.statusPresentation(
                account.getAccountStatus()).sendingOpen
                && !Boolean.FALSE.equals(account.getActive())
                && cooldown2 == null) {
            CardRows.addNavRow(kit, historyCard,
                    getString(R.string.p5_test_row),
                    null, R.drawable.ic_send,
                    getString(R.string.p5_test_row_sub),
                    null,
                    new AccountDetailClickListener(this, 12), 36);
        }

        // Outbound log row: failed count (in danger colour) or queued count.
        WaOutboundStats outboundStats =
                (WaOutboundStats) ((StateFlow) createViewModel().errorStateFlow.flow).getValue();
        String outboundSummary = null;
        boolean outboundIsDanger = false;
        // Failures take precedence over queued messages. Failed 3 with queued 10 shows the failed
        // plural in the danger colour; failed 0 with queued 10 shows the queued plural. Both zero,
        // or stats still null, leave the value empty.
        if (outboundStats != null) {
            if (outboundStats.getFailed() > 0) {
                outboundSummary = getResources().getQuantityString(
                        R.plurals.acct_n_failed,
                        outboundStats.getFailed(),
                        outboundStats.getFailed());
                outboundIsDanger = true;
            } else if (outboundStats.getQueued() > 0) {
                outboundSummary = getResources().getQuantityString(
                        R.plurals.acct_n_queued,
                        outboundStats.getQueued(),
                        outboundStats.getQueued());
            }
        }
        // Only members get the explanatory subtitle on the outbound log row.
        ListItemBinding statusBinding = CardRows.addNavRow(kit, historyCard,
                getString(R.string.acct_outbound_log),
                outboundSummary,
                R.drawable.ic_history,
                canManage ? null : getString(R.string.acct_outbound_log_sub),
                null,
                new AccountDetailClickListener(this, 1), 32);
        // The colour is set only in the failed case; because rows are rebuilt every render, no
        // reset is needed otherwise.
        if (outboundIsDanger) {
            statusBinding.value.setTextColor(
                    requireContext().getColor(R.color.danger));
        }

        // Danger zone: restart, forget and delete (admins only).
        if (canManage) {
            kit.addSectionHeader(
                    getString(R.string.acct_section_danger));
            LinearLayout dangerCard = CardRows.getContainer(kit);
            ListItemBinding restartRow =
                    CardRows.addNavRow(kit, dangerCard,
                            getString(R.string.acct_restart),
                            null, R.drawable.ic_refresh,
                            null, null,
                            new AccountActionHandler(this, account, 1), 52);
            // The restart row hides its trailing icon, while forget and delete are built as danger
            // rows.
            restartRow.trailingIcon.setVisibility(View.GONE);
            CardRows.addDangerRow(kit, dangerCard,
                    getString(R.string.acct_forget),
                    R.drawable.ic_leave, null,
                    new AccountActionHandler(this, account, 2), 8);
            CardRows.addDangerRow(kit, dangerCard,
                    getString(R.string.acct_delete),
                    R.drawable.ic_trash, null,
                    new AccountActionHandler(this, account, 3), 8);
            CardRows.addFootnote(kit,
                    getString(R.string.acct_danger_footnote));
        }

        // Members get their footnote in place of the danger section.
        if (!canManage) {
            CardRows.addFootnote(kit,
                    getString(R.string.acct_member_footnote));
        }

        // Footer action is derived from the account status; it is disabled
        // while a reconnect is pending.
        RegionStatus action = ChatUtilsKt.actionForStatus(
                accountStatus, canManage);
        if (action == null) {
            BaseActionFragment.updateActionButton(this, null, null, 14);
        } else {
            boolean isReconnecting =
                    createViewModel().isPending("reconnect");
            // The pending reconnect state is passed to the click handler as well as applied to the
            // button's enabled state.
            setActionButton(
                    getString(action.labelRes), true,
                    action.iconRes,
                    new MemberRoleAction(isReconnecting, this, action));
            ((FooterBinding) binding).primaryButton.setEnabled(!isReconnecting);
        }
    }

    @Nullable
    public final String describeSinkUrl(boolean isStateLoaded,
                                        @Nullable WaSinkConfig sink) {
        // Before sink state loads this returns null, so the row shows no value at all.
        if (!isStateLoaded) return null;
        String sinkUrl = sink != null ? sink.getUrl() : null;
        // With no own URL, a non-blank workspace URL means the account inherits the workspace
        // setting; otherwise the sink reads as not set up.
        if (sinkUrl == null || StringsKt.isBlank(sinkUrl)) {
            String workspaceUrl =
                    sink != null ? sink.getWorkspaceUrl() : null;
            if (workspaceUrl != null
                    && !StringsKt.isBlank(workspaceUrl)) {
                return getString(R.string.acct_inherits_workspace);
            }
            return getString(R.string.ws_not_set_up);
        }
        // With an own URL, only an enabled flag of exactly true reads as on, so false and null
        // both show off.
        boolean on = sink != null
                ? Boolean.TRUE.equals(sink.getEnabled()) : false;
        return getString(on
                ? R.string.acct_own_url_on
                : R.string.acct_own_url_off);
    }

    @Override
    public final void onDestroyView() {
        // The sheet is dismissed before the view goes, so it never stays open over a destroyed
        // view.
        if (factory != null) factory.dismiss();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChatAccountViewModel viewModel = createViewModel();
        // Each resume increments refreshDepth before starting the refresh and reloading stats;
        // onPause then calls releaseRefresh.
        viewModel.refreshDepth++;
        viewModel.startRefresh();
        viewModel.refreshStats();
    }

    @Override
    public final void onPause() {
        createViewModel().releaseRefresh();
        super.onPause();
    }

    @Override
    public final void onDialogAction(@NonNull String tag) {
        switch (tag) {
            // A rename confirmation only closes the dialog, while a delete confirmation triggers
            // loadOnce. Other tags go to the base handling.
            case "rename": {
                // The field is copied into a local before the null check, and a rename
                // confirmation only closes the sheet.
                BottomSheetDialog dialog = factory;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case "delete":
                // A confirmed delete calls loadOnce instead of dismissing anything here.
                loadOnce();
                break;
            default:
                super.onDialogAction(tag);
        }
    }

    @Override
    public final void onDialogInput(@NonNull String tag, @NonNull UiText error) {
        FieldSheetBinding sheet = renameSheet;
        // Errors appear inline only for "rename" while a sheet binding exists; Save is re-enabled
        // so the user can correct the name and retry.
        if (tag.equals("rename") && sheet != null) {
            TextView errorText = sheet.field.errorText;
            errorText.setText(error.resolve(requireContext()));
            errorText.setVisibility(View.VISIBLE);
            sheet.saveButton.setEnabled(true);
        } else {
            super.onDialogInput(tag, error);
        }
    }

    @NonNull
    @Override
    public final List getObservedFlows() {
        // Builds a new list on each call, fetching each of the five flows through its own
        // createViewModel call.
        return CollectionsKt.listOf(new Flow[]{createViewModel().errorStateFlow,
                createViewModel().connectionStateFlow,
                createViewModel().toggleStateFlow,
                createViewModel().pairingStateFlow,
                createViewModel().inboxState});
    }

    @Override
    public final String getSectionKey() {
        return sectionKey;
    }

    @Override
    public final boolean getHasBackNavigation() {
        return hasBackNavigation;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }
}
