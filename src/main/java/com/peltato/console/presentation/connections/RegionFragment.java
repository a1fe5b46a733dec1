/*
 * Builds an account's region-move screen into the shared card rows, with one of two layouts chosen
 * by whether the view model's status flow holds a MoveState. While a move is tracked, it shows the
 * account card, a stopped, restored and ready timeline, and one bottom action: done, reconnect, or
 * back to the account. Otherwise it lists the current gateway and every gateway option as radio
 * rows, and keeps the tapped option in selectedGatewayId. A move button appears only when a
 * different gateway is picked. bindAccount reads the toggle, status and error flows that
 * getExtraRenderables lists, and onStart and onStop open and release a refresh on the view model.
 */
package com.peltato.console.presentation.connections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account2.BaseActionFragment;
import app.account2.ChatAccountViewModel;
import app.account2.HiltRegionFragmentBase;
import app.account2.MoveState;
import app.account2.RegionActionsLambda;
import app.workspace.ActionFunction;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;
import app.avatar.RegionStatus;
import app.ui.binding.AccountBinding;
import databinding.AccountPageBinding;
import app.ui.binding.GatewayRowBinding;
import app.chat2.DateFormats;
import gateways.ClickBinder;
import app.listeners.ClickActions;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountStatus;
import com.peltato.console.model.response.WaGatewayOption;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import java.time.Instant;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class RegionFragment extends HiltRegionFragmentBase {

    @Override
    public final String getAccountKey() {
        return "region";
    }

    /** Gateway picked in the list, or null while the current one is shown as selected. */
    public String selectedGatewayId;

    @androidx.annotation.StringRes
    @Override
    public final int getTitleRes() {
        return com.peltato.console.R.string.acct_region_move_title;
    }

    @Override
    public final void bindAccount(WaAccount account) {
        // Each bind starts from an empty card list, so every row below is added fresh for the
        // current flow values.
        getCardRows().clear();
        if (account == null) {
            // With no account only the cleared page remains, and the action button call gets a
            // null label and a null action.
            BaseActionFragment.showActionButton(this, null, null, 14);
            return;
        }

        final RegionFragment self = this;
        WaAccount a = account;

        // A non-null MoveState selects the progress layout, which always returns from inside the
        // if. A null MoveState falls through to the gateway picker further down.
        MoveState flowValue = (MoveState) ((StateFlow) self.createViewModel().statusStateFlow).getValue();
        if (flowValue != null) {
            Integer checkIcon = com.peltato.console.R.drawable.ic_check_circle;

            // The gateway options are read here only to turn the move's from and to ids into
            // display names.
            List gateways = (List) ((StateFlow) self.createViewModel().toggleStateFlow.flow).getValue();

            String fromId = flowValue.from;
            String toId = flowValue.to;
            Instant restoredAt = flowValue.restoredAt;
            Instant readyAt = flowValue.readyAt;

            // An unresolved source id shows the default-region label. An unresolved target id
            // shows the raw id instead, so the target is never blank when an id is present.
            String fromName = ClickBinder.gatewayName(fromId, gateways);
            if (fromName == null) {
                fromName = self.getString(com.peltato.console.R.string.acct_region_default);
            }
            String toName = ClickBinder.gatewayName(toId, gateways);
            if (toName == null) {
                toName = toId;
            }
            AccountBinding chatCard = self.getCardRows().addAccountCard();

            TextView movingLine = chatCard.subtitle;
            String bizName = ChatUtilsKt.displayName(a, self.requireContext());
            // The avatar gets the first character of the display name's initials and a colour
            // derived from the account id.
            ChatUtilsKt.bindAvatar((TextView) chatCard.avatar, StringsKt.take(ChatUtilsKt.initials(bizName), 1),
                    ChatUtilsKt.avatarColor(a.getId()));
            ((TextView) chatCard.name).setText(bizName);
            TextView phoneText = (TextView) chatCard.phone;
            String phoneStr;
            // Accounts without a phone number show the not-paired-yet text in the phone slot.
            String phone = ChatUtilsKt.phoneNumber(a);
            if (phone != null) {
                phoneStr = phone;
            } else {
                phoneStr = self.getString(com.peltato.console.R.string.acct_not_paired_yet);
            }
            phoneText.setText(phoneStr);

            ChatUtilsKt.bindStatus((TextView) chatCard.status, a.getAccountStatus());
            // The "moving to" subtitle stays visible until readyAt is set, which is when the move
            // counts as finished.
            movingLine.setVisibility(readyAt == null ? View.VISIBLE : View.GONE);

            movingLine.setText(getString(com.peltato.console.R.string.acct_region_moving_line, toName));

            CardRows progressRows = self.getCardRows();
            String progressHeader = getString(com.peltato.console.R.string.acct_region_progress);
            progressRows.addSectionHeader(progressHeader);
            // The container is taken right after the progress header is added, and all three
            // timeline rows go into it.
            LinearLayout container = CardRows.getContainer(self.getCardRows());
            requireContext();
            Object[] formatArgs = {fromName};
            CardRows stoppedRows = self.getCardRows();
            String stoppedLabel = getString(com.peltato.console.R.string.acct_region_stopped_in, formatArgs);
            // The stopped step always appears as completed, with a check icon and the formatted
            // stoppedAt time.
            CardRows.addNavRow(stoppedRows, container, stoppedLabel, DateFormats.format(flowValue.stoppedAt),
                    checkIcon, null, null, null, 112);

            // Once restoredAt is set, the restore step shows a check and its time. Until then it
            // shows a schedule icon, no time, and the usual-duration hint.
            if (restoredAt != null) {
                CardRows restoredRows = self.getCardRows();
                String restoredLabel = getString(com.peltato.console.R.string.acct_region_restored_in, toName);
                CardRows.addNavRow(restoredRows, container, restoredLabel, DateFormats.format(restoredAt),
                        checkIcon, null, null, null, 112);
            } else {
                CardRows restoringRows = self.getCardRows();
                String restoringLabel = getString(com.peltato.console.R.string.acct_region_restoring_in, toName);
                CardRows.addNavRow(restoringRows, container, restoringLabel, null,
                        com.peltato.console.R.drawable.ic_schedule,
                        getString(com.peltato.console.R.string.acct_region_usually), null, null, 100);
            }

            // Both branches use the same ready label. They differ only in icon, in whether a time
            // is shown, and in the sending-opens hint while pending.
            if (readyAt != null) {
                CardRows readyRows = self.getCardRows();
                String readyLabel = getString(com.peltato.console.R.string.status_ready);
                CardRows.addNavRow(readyRows, container, readyLabel, DateFormats.format(readyAt),
                        checkIcon, null, null, null, 112);
            } else {
                CardRows pendingRows = self.getCardRows();
                String pendingLabel = getString(com.peltato.console.R.string.status_ready);
                CardRows.addNavRow(pendingRows, container, pendingLabel, null,
                        com.peltato.console.R.drawable.ic_circle,
                        getString(com.peltato.console.R.string.acct_region_sending_opens), null, null, 100);
            }

            WaAccountStatus accountStatus = a.getAccountStatus();

            // The action is derived from the account status and whether this user can manage the
            // account. It is used only by the reconnect check below.
            RegionStatus status = ChatUtilsKt.statusAction(accountStatus, self.canManageAccount(a));
            // A finished move takes priority over everything else. It shows a success notice
            // naming the business and the target region, plus a Done button, and returns before
            // the reconnect check runs.
            if (readyAt != null) {
                CardRows doneRows = self.getCardRows();
                BannerLevel level = BannerLevel.SUCCESS;
                String doneBody = getString(com.peltato.console.R.string.acct_region_done_body, bizName, toName);
                String doneTitle = getString(com.peltato.console.R.string.acct_region_done);

                Notice doneNotice = new Notice(
                        level,
                        doneBody,
                        doneTitle,
                        null,
                        8
                );
                CardRows.addInlineNotice(doneRows, doneNotice, null, 6);

                BaseActionFragment.showActionButton(self, getString(com.peltato.console.R.string.done),
                        new RegionActionsLambda(self, 0), 4);
                return;
            }

            // A stalled move that has not been restored yet needs the account to reconnect.
            if (status == RegionStatus.RECONNECT && restoredAt == null
                    && accountStatus != WaAccountStatus.INITIALIZING) {
                // The reconnect path refreshes the account and replaces the bottom area with the
                // status action's own label and icon, skipping the info notice and footnote.
                BaseActionFragment.refreshAccount(self);
                self.showPrimaryAction(getString(status.labelRes), true, status.iconRes, new RegionActionsLambda(self, 1));
                return;
            }

            // The remaining case is a move still in progress with nothing to act on. It shows an
            // info notice, a footnote naming the target for the failure case, and a button back to
            // the account.
            CardRows infoRows = self.getCardRows();
            BannerLevel infoLevel = BannerLevel.INFO;
            String canLeave = getString(com.peltato.console.R.string.acct_region_can_leave);

            Notice infoNotice = new Notice(
                    infoLevel,
                    canLeave,
                    null,
                    null,
                    12
            );
            CardRows.addInlineNotice(infoRows, infoNotice, null, 6);

            CardRows footnoteRows = self.getCardRows();
            String ifFails = getString(com.peltato.console.R.string.acct_region_if_fails, toName);
            CardRows.addFootnote(footnoteRows, ifFails);
            BaseActionFragment.showActionButton(self, getString(com.peltato.console.R.string.acct_back_to_account),
                    new RegionActionsLambda(self, 2), 6);

            ((AccountPageBinding) self.binding).secondaryButton.setIcon(null);
            return;
        }

        // Picker layout: no move is tracked, so the options from the toggle flow become selectable
        // rows.
        List gateways2 = (List) ((StateFlow) self.createViewModel().toggleStateFlow.flow).getValue();
        String gatewayId = a.getGatewayId();
        // When the account has no gateway id, the first option whose isDefault is exactly TRUE
        // stands in. Comparing with Objects.equals treats a null flag as not default. If no option
        // is flagged, gatewayId stays null.
        if (gatewayId == null) {
            // Fall back to the gateway flagged as default.
            WaGatewayOption defaultOption = null;
            for (Object element : gateways2) {
                WaGatewayOption gw = (WaGatewayOption) element;
                if (Objects.equals(gw.isDefault(), Boolean.TRUE)) {
                    defaultOption = gw;
                    break;
                }
            }
            if (defaultOption != null) {
                gatewayId = defaultOption.getId();
            } else {
                gatewayId = null;
            }
        }

        BaseActionFragment.refreshAccount(self);
        CardRows currentRows = self.getCardRows();
        String currentHeader = self.getString(com.peltato.console.R.string.acct_region_current);
        currentRows.addSectionHeader(currentHeader);
        LinearLayout container = CardRows.getContainer(self.getCardRows());
        CardRows regionRows = self.getCardRows();

        String regionLabel = self.getString(com.peltato.console.R.string.acct_region);
        // The region fact row resolves the account's own gateway id, and falls back to the
        // default-region label when the name cannot be found.
        String currentName = ClickBinder.gatewayName(a.getGatewayId(), gateways2);
        if (currentName == null) {
            currentName = self.getString(com.peltato.console.R.string.acct_region_default);
        }
        regionRows.addFactRow(container, regionLabel, currentName, null);

        CardRows moveRows = self.getCardRows();
        String moveHeader = self.getString(com.peltato.console.R.string.acct_region_move_to);
        moveRows.addSectionHeader(moveHeader);
        LinearLayout listContainer = CardRows.getContainer(self.getCardRows());

        for (Object element : gateways2) {
            WaGatewayOption gw = (WaGatewayOption) element;
            // Each option row is inflated and attached straight into the move-to container, one
            // row per gateway in list order.
            GatewayRowBinding row = GatewayRowBinding.inflate(self.getLayoutInflater(), listContainer, true);
            View root = row.root;
            TextView currentTag = row.currentTag;
            MaterialRadioButton radio = row.radio;
            radio.setVisibility(View.VISIBLE);
            row.icon.setVisibility(View.GONE);

            TextView regionText = row.regionText;

            // The region is tried first, then the label, then the id. Each one is replaced when
            // StringsKt.isBlank holds for it.
            String regionName = gw.getRegion();
            if (StringsKt.isBlank(regionName)) {
                regionName = gw.getLabel();
                if (StringsKt.isBlank(regionName)) {
                    regionName = gw.getId();
                }
            }

            regionText.setText(regionName);
            // The current-tag is matched against gatewayId, which may be the default option picked
            // above rather than the account's own id.
            boolean isCurrent = Objects.equals(gw.getId(), gatewayId);
            currentTag.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            if (isCurrent) {
                currentTag.setText(com.peltato.console.R.string.acct_region_current_tag);
            }

            // With nothing tapped yet, the current gateway's radio is checked. After a tap, only
            // the row whose id equals selectedGatewayId is checked.
            String optionId = gw.getId();
            String selectedId = self.selectedGatewayId;
            if (selectedId == null) {
                selectedId = gatewayId;
            }
            radio.setChecked(Objects.equals(optionId, selectedId));

            // The current gateway's row and radio are disabled, so it cannot be picked as a
            // target. Every row still gets the same click listener carrying its option.
            boolean isEnabled = !isCurrent;
            root.setEnabled(isEnabled);
            radio.setEnabled(isEnabled);
            root.setOnClickListener(new ClickActions(self, 17, gw));
        }

        CardRows infoRows = self.getCardRows();
        String whatHappens = self.getString(com.peltato.console.R.string.acct_region_what_happens);
        infoRows.addSectionHeader(whatHappens);
        LinearLayout infoContainer = CardRows.getContainer(self.getCardRows());
        CardRows offlineRows = self.getCardRows();

        String offline = self.getString(com.peltato.console.R.string.acct_region_offline);
        String offlineSub = self.getString(com.peltato.console.R.string.acct_region_offline_sub);
        offlineRows.addFactRow(infoContainer, offline, offlineSub, null);

        CardRows locationRows = self.getCardRows();

        String location = self.getString(com.peltato.console.R.string.acct_region_location);
        String locationSub = self.getString(com.peltato.console.R.string.acct_region_location_sub);
        locationRows.addFactRow(infoContainer, location, locationSub, null);

        CardRows nothingLostRows = self.getCardRows();

        String nothingLost = self.getString(com.peltato.console.R.string.acct_region_nothing_lost);
        String nothingLostSub = self.getString(com.peltato.console.R.string.acct_region_nothing_lost_sub);
        nothingLostRows.addFactRow(infoContainer, nothingLost, nothingLostSub, null);

        // The picked gateway only counts when it differs from the current one.
        WaGatewayOption selectedGw = null;
        // A pick counts only if its id matches an option and differs from the current gateway.
        // Tapping the current row, or an id no longer in the list, leaves selectedGw null.
        for (Object element : gateways2) {
            WaGatewayOption gw = (WaGatewayOption) element;
            if (Objects.equals(gw.getId(), self.selectedGatewayId) && !Objects.equals(gw.getId(), gatewayId)) {
                selectedGw = gw;
                break;
            }
        }

        // Without a valid target there is no move action, and the button call gets a null label
        // and a null action.
        if (selectedGw == null) {
            BaseActionFragment.showActionButton(self, null, null, 14);
            return;
        }
        // The target name uses the same region, then label, then id fallback as the row text, so
        // the button reads the same as the tapped row.
        String targetName = selectedGw.getRegion();
        if (StringsKt.isBlank(targetName)) {
            targetName = selectedGw.getLabel();
            if (StringsKt.isBlank(targetName)) {
                targetName = selectedGw.getId();
            }
        }

        // The action carries the account, the chosen gateway and its display name, so the move can
        // be started without re-reading the list.
        BaseActionFragment.showActionButton(
                self,
                getString(com.peltato.console.R.string.acct_region_move_to_x, targetName),
                new ActionFunction(self, a, selectedGw, targetName, 3),
                4
        );

        ((AccountPageBinding) self.binding).primaryButton.setEnabled(!self.createViewModel().isPending("move"));
    }

    /**
     * Increments refreshDepth before starting a refresh. onStop calls releaseRefresh as the
     * counterpart, so the two calls should stay paired.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ChatAccountViewModel vm = this.createViewModel();
        vm.refreshDepth++;
        vm.startRefresh();
    }

    @Override
    public final void onStop() {
        // The refresh opened in onStart is released before the base class stops, which keeps the
        // view model's refreshDepth count balanced.
        this.createViewModel().releaseRefresh();
        super.onStop();
    }

    @Override
    public final List getExtraRenderables() {
        // These are the three view-model flows that bindAccount reads.
        return CollectionsKt.listOf(new StateFlow[]{this.createViewModel().toggleStateFlow.flow, this.createViewModel().statusStateFlow,
                this.createViewModel().errorStateFlow});
    }
}
