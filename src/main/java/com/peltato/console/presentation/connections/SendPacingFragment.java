/*
 * Shows an account's send pacing: the normal and bulk send intervals converted from milliseconds
 * to seconds, the outbound queue with an estimated time to clear it, and any pairing cooldown
 * still running, then offers an edit action. Queue figures come from the view model's
 * errorStateFlow, which holds WaOutboundStats here and is the one flow getExtraRenderables lists.
 * The edit dialog and its bindings are held in fields. updateSaveButton enables saving only when a
 * parsed input differs from the account and no "pacing" operation is pending. A "pacing" event
 * dismisses the dialog, and a "pacing" result shows its error inside the dialog instead of going
 * to the base handler.
 */
package com.peltato.console.presentation.connections;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.account2.BaseActionFragment;
import app.account2.ChatTimeUtils;
import app.account2.HiltSendPacingFragmentBase;
import kotlin.ResultKt;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.Notice;
import app.avatar.UiText;
import app.ui.binding.ContentBinding;
import app.ui.binding.FieldRowBinding;
import app.chat2.DateFormats;
import handlers.RetryHandler;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaOutboundStats;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AppCompatDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.List;
import java.util.Objects;

public final class SendPacingFragment extends HiltSendPacingFragmentBase {

    @Override
    public final String getAccountKey() {
        return "pacing";
    }

    /**
     * Bindings of the edit dialog's content. showResult writes into them only while editDialog is
     * also non-null.
     */
    public ContentBinding pacingBinding;

    /**
     * Dismissed on a "pacing" event and when the view is destroyed.
     */
    public BottomSheetDialog editDialog;

    @androidx.annotation.StringRes
    @Override
    public final int getTitleRes() {
        return com.peltato.console.R.string.acct_send_pacing;
    }

    @Override
    public final void bindAccount(WaAccount account) {
        // Each bind rebuilds the card list from scratch from the account and the stats flow.
        getCardRows().clear();
        if (account == null) {
            BaseActionFragment.showActionButton(this, null, null, 14);
            return;
        }

        CardRows introRows = getCardRows();
        String intro = getString(com.peltato.console.R.string.acct_pacing_intro);
        introRows.addMutedFootnote(intro);

        BaseActionFragment.refreshAccount(this);
        CardRows current = getCardRows();
        String currentHeader = getString(com.peltato.console.R.string.acct_pacing_current);
        current.addSectionHeader(currentHeader);
        LinearLayout container = CardRows.getContainer(getCardRows());
        // Both intervals are in milliseconds, and a null value means the account has no value set.
        Integer sendIntervalMs = account.getSendIntervalMs();
        Integer sendIntervalBulkMs = account.getSendIntervalBulkMs();

        CardRows timingCard = getCardRows();
        String normalLabel = getString(com.peltato.console.R.string.acct_pacing_normal);

        String everyXSeconds;
        if (sendIntervalMs != null) {
            // Milliseconds become seconds at scale 3, and trailing zeros are then stripped. For
            // example, 1500 becomes 1.500 and then 1.5, and 2000 becomes 2.000 and then 2, printed
            // as "1.5" and "2".
            BigDecimal seconds = new BigDecimal(sendIntervalMs.intValue())
                    .divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);

            BigDecimal result;
            // Zero is mapped to a plain 0 at scale 0, so it prints as "0".
            if (seconds.signum() == 0) {
                result = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                result = seconds.stripTrailingZeros();
            }

            everyXSeconds = getString(com.peltato.console.R.string.acct_pacing_between, result.toPlainString());
            if (everyXSeconds == null) {
                everyXSeconds = getString(com.peltato.console.R.string.acct_pacing_default_long);
            }
        } else {
            // With no normal interval set, the default-pacing text is shown instead of a number.
            everyXSeconds = getString(com.peltato.console.R.string.acct_pacing_default_long);
        }

        timingCard.addFactRow(container, normalLabel, everyXSeconds, null);

        CardRows bulkCard = getCardRows();
        String bulkTitle = getString(com.peltato.console.R.string.acct_pacing_bulk);

        String bulkLabel;
        if (sendIntervalBulkMs != null) {
            BigDecimal seconds = new BigDecimal(sendIntervalBulkMs.intValue())
                    .divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);

            BigDecimal result;
            if (seconds.signum() == 0) {
                result = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                result = seconds.stripTrailingZeros();
            }

            bulkLabel = getString(com.peltato.console.R.string.acct_pacing_between, result.toPlainString());
            if (bulkLabel == null) {
                bulkLabel = getString(com.peltato.console.R.string.acct_pacing_same_as_normal);
            }
        } else {
            // A missing bulk interval is shown as matching the normal interval.
            bulkLabel = getString(com.peltato.console.R.string.acct_pacing_same_as_normal);
        }

        bulkCard.addFactRow(container, bulkTitle, bulkLabel, getString(com.peltato.console.R.string.acct_pacing_bulk_sub));

        // A null stats value or a null queued count skips the whole "now" section.
        WaOutboundStats stats = (WaOutboundStats) ((StateFlow) createViewModel().errorStateFlow).getValue();
        Integer queued;
        if (stats != null) {
            queued = stats.getQueued();
        } else {
            queued = null;
        }

        if (queued != null) {
            CardRows nowRows = getCardRows();
            String nowHeader = getString(com.peltato.console.R.string.acct_pacing_now);
            nowRows.addSectionHeader(nowHeader);
            LinearLayout queueContainer = CardRows.getContainer(getCardRows());
            CardRows queueRows = getCardRows();
            String queuedLabel = getString(com.peltato.console.R.string.acct_stat_queued);

            // The plural form is chosen by the queued count, and the same count fills the text.
            String messages = getResources().getQuantityString(
                    com.peltato.console.R.plurals.acct_n_messages,
                    queued.intValue(),
                    queued
            );

            queueRows.addFactRow(queueContainer, queuedLabel, messages, null);

            // An estimate is shown only for a non-empty queue with a known normal interval.
            if (queued.intValue() > 0 && sendIntervalMs != null) {
                // Large queues are sent at the bulk interval when one is set.
                int perMessageMs = queued.intValue() >= 10 && sendIntervalBulkMs != null
                        ? sendIntervalBulkMs.intValue()
                        : sendIntervalMs.intValue();

                // The product is computed in long, so large queues times long intervals do not
                // overflow before the division. For example, 25 queued at a 2000 ms bulk interval
                // gives 50000 / 1000 = 50 seconds. 3 queued at 200 ms gives 600 / 1000 = 0, which
                // the next step raises to 1.
                int seconds = (int) ((long) queued.intValue() * perMessageMs / 1000);
                if (seconds < 1) {
                    seconds = 1;
                }

                CardRows clearRows = getCardRows();
                String clearsLabel = getString(com.peltato.console.R.string.acct_pacing_clears_in);

                String aboutSeconds = getResources().getQuantityString(
                        com.peltato.console.R.plurals.acct_about_seconds,
                        seconds,
                        Integer.valueOf(seconds)
                );

                clearRows.addFactRow(queueContainer, clearsLabel, aboutSeconds, null);
            }
        }

        Instant now = Instant.now();

        String pairingCooldownUntil = account.getPairingCooldownUntil();
        Instant cooldownUntil;
        if (pairingCooldownUntil != null) {
            Object parsed;
            // A string that fails to parse yields a Result.Failure result, which is treated as no
            // cooldown.
            try {
                parsed = Instant.parse(pairingCooldownUntil);
            } catch (Throwable e) {
                parsed = ResultKt.createFailure(e);
            }

            // A parse failure leaves a Failure object rather than an Instant, and it maps to null
            // here before the cast takes effect.
            cooldownUntil = (Instant) (parsed instanceof kotlin.Result.Failure ? null : parsed);
            // Only a cooldown that has not ended yet is shown.
            if (cooldownUntil == null || !cooldownUntil.isAfter(now)) {
                cooldownUntil = null;
            }
        } else {
            cooldownUntil = null;
        }

        // An active cooldown is shown as an info notice with its end time formatted.
        if (cooldownUntil != null) {
            CardRows noticeRows = getCardRows();
            BannerLevel level = BannerLevel.INFO;
            requireContext();
            String cooldownLine = getString(com.peltato.console.R.string.acct_cooldown_line, DateFormats.format(cooldownUntil));
            Notice cooldownNotice = new Notice(
                    level,
                    cooldownLine,
                    null,
                    null,
                    12
            );
            CardRows.addInlineNotice(noticeRows, cooldownNotice, null, 6);
        }

        // The edit action carries the account, so the dialog can compare edits with the current
        // values.
        BaseActionFragment.showActionButton(
                this,
                getString(com.peltato.console.R.string.acct_pacing_edit),
                new RetryHandler(this, 18, account),
                6
        );
    }

    /**
     * extraTwo holds the normal interval and extraOne the bulk interval, each parsed to
     * milliseconds. Save is enabled when either value differs from the account and no "pacing"
     * request is pending. Objects.equals makes an unparsable input match an unset value. For
     * example, with the account at 1000 ms and no bulk value, entering 1000 and leaving bulk empty
     * keeps save disabled.
     */
    public final void updateSaveButton(ContentBinding ui, WaAccount account) {
        Integer normalInput = ChatTimeUtils.parseDurationMillis((
                        (FieldRowBinding) ui.extraTwo).input
                .getText()
                .toString()
        );
        Integer bulkInput = ChatTimeUtils.parseDurationMillis(((FieldRowBinding) ui.extraOne).input
                .getText()
                .toString());
        ((MaterialButton) ui.title)
                .setEnabled((!Objects.equals(normalInput, account.getSendIntervalMs())
                        || !Objects.equals(bulkInput, account.getSendIntervalBulkMs()))
                        && !createViewModel().isPending("pacing"));
    }

    @Override
    public final void onDestroyView() {
        // The dialog is dismissed along with the view, so it does not stay on screen after the
        // view is gone.
        AppCompatDialog dialog = this.editDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public final void onEvent(String operation) {
        AppCompatDialog dialog;
        // Only "pacing" is handled here, and other operations are ignored.
        switch (operation) {
            case "pacing":  {
                dialog = this.editDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }

    @Override
    public final void showResult(String operation, UiText phoneNumberProvider) {
        ContentBinding ui = this.pacingBinding;
        // A "pacing" result while the dialog is open shows its message under the normal-interval
        // field and re-enables save. All other results go to the base class.
        if (operation.equals("pacing") && ui != null && this.editDialog != null) {
            TextView errorText = ((FieldRowBinding) ui.extraTwo).errorText;
            errorText.setText(phoneNumberProvider.resolve(requireContext()));
            errorText.setVisibility(TextView.VISIBLE);
            ((MaterialButton) ui.title).setEnabled(true);
            return;
        }
        super.showResult(operation, phoneNumberProvider);
    }

    @Override
    public final List getExtraRenderables() {
        // Only the stats flow is listed, and bindAccount reads queue figures from it.
        return CollectionsKt.listOf(createViewModel().errorStateFlow);
    }
}
