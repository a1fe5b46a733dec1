/*
 * Shows which webhook applies to an account, and how. If the account's sink has a non-blank URL,
 * the page lists that URL, its events, an enabled switch and a send-test section. Otherwise it
 * explains that the account inherits the workspace webhook, and shows the workspace URL, events
 * and status when they are known. bindAccount clears the kit and rebuilds every row on each call,
 * reading the sink state and the workspace summary, which are the two flows returned by
 * getExtraRenderables. The action button offers setting an own webhook or editing the existing
 * one, depending on the branch.
 */
package com.peltato.console.presentation.connections;

import android.widget.LinearLayout;

import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaSinkConfig;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.response.WorkspaceWebhook;

import app.account2.AccountWebhookBaseFragment;
import app.account2.ActionLambda;
import app.account2.AppHelpers;
import app.account2.BaseActionFragment;
import app.account2.SinksState;
import app.account2.WebhookClickAction;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.Notice;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;
import app.support.ClickActionHandler;
import app.workspace.WorkspaceUtils;

import java.util.List;
import java.util.Objects;

public final class AccountWebhookFragment extends AccountWebhookBaseFragment {

    public final int titleRes;
    public final String accountKey;

    public AccountWebhookFragment() {
        titleRes = com.peltato.console.R.string.ws_event_webhook;
        accountKey = "webhook";
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final String getAccountKey() {
        return accountKey;
    }

    @Override
    public final List getExtraRenderables() {
        // These are the two flows bindAccount reads besides the account: the account's sink state
        // and the workspace summary.
        return CollectionsKt.listOf(new StateFlow[]{
                createViewModel().sinkState,
                getWorkspaceViewModel().summary
        });
    }

    @Override
    public final void setUpViews() {
        // The base setup runs before the inbox refresh is requested.
        super.setUpViews();
        createViewModel().refreshInbox();
    }

    @Override
    public final void bindAccount(WaAccount account) {
        // Clearing the kit and resetting the action button first means each bind starts from an
        // empty page. The early return below then leaves it empty when there is no account or a
        // load error is shown.
        getKit().clear();
        BaseActionFragment.showActionButton(this, null, null, 14);
        if (account == null || AppHelpers.showLoadError(this)) {
            return;
        }
        WaSinkConfig webhook = ((SinksState) createViewModel().sinkState.getValue()).webhook;
        CardRows kit = getKit();
        String string = getString(com.peltato.console.R.string.acct_webhook_intro);
        kit.addMutedFootnote(string);
        String webhookUrl = webhook != null ? webhook.getUrl() : null;
        // Without an own webhook URL the account inherits the workspace webhook
        boolean noOwn = webhookUrl == null || StringsKt.isBlank(webhookUrl);
        // noOwn is true for a null, empty or whitespace-only URL such as "  ".
        if (!noOwn) {
            CardRows kit2 = getKit();
            String string2 = getString(com.peltato.console.R.string.acct_own_webhook);
            kit2.addSectionHeader(string2);
            LinearLayout container = CardRows.getContainer(getKit());
            CardRows kit3 = getKit();
            String string3 = getString(com.peltato.console.R.string.ws_url);
            String str = webhook != null ? webhook.getUrl() : null;
            if (str == null) {
                str = "";
            }
            kit3.addBlockRow(container, string3, str, null);
            addEventsRow(container, webhook != null ? webhook.getEvents() : null);
            CardRows kit4 = getKit();
            String string4 = getString(com.peltato.console.R.string.enabled);
            String string5 = getString(com.peltato.console.R.string.acct_webhook_enabled_sub);
            Boolean localToggle = createViewModel().getLocalToggle("webhookEnabled");
            // The switch shows a local toggle value ahead of the server value. Without a local
            // value, it is on only when enabled is exactly TRUE, so null shows off. It is disabled
            // while a "webhookEnabled" change is pending.
            kit4.addSwitchRow(container, string4, string5, localToggle != null ? localToggle.booleanValue() : webhook != null ? Objects.equals(webhook.getEnabled(), Boolean.TRUE) : false, !createViewModel().isPending("webhookEnabled"), new ActionLambda(this, 0, webhook));
            CardRows kit5 = getKit();
            String string6 = getString(com.peltato.console.R.string.ws_section_check);
            kit5.addSectionHeader(string6);
            // The send-test row is disabled while a "webhookTest" action is pending.
            AppHelpers.bindSendTest(this, CardRows.getContainer(getKit()), createViewModel().isPending("webhookTest"), new WebhookClickAction(this, 0));
            withAccount(new ClickActionHandler(24, this));
        } else {
            String str2 = webhook != null ? webhook.getWorkspaceUrl() : null;
            // A blank workspace URL is turned into null, so " " takes the not-set-up path and the
            // inherits-none text.
            String workspaceWebhookUrl = str2 == null ? null : !StringsKt.isBlank(str2) ? str2 : null;
            CardRows kit6 = getKit();
            BannerLevel bannerLevel = BannerLevel.INFO;
            String string7 = getString(workspaceWebhookUrl != null ? com.peltato.console.R.string.acct_inherits_body : com.peltato.console.R.string.acct_inherits_none_body);
            String string7b = getString(com.peltato.console.R.string.acct_inherits_workspace);
            CardRows.addInlineNotice(kit6, new Notice(bannerLevel, string7, string7b, null, 8), null, 6);
            CardRows kit7 = getKit();
            String string8 = getString(com.peltato.console.R.string.acct_in_effect);
            kit7.addSectionHeader(string8);
            LinearLayout container2 = CardRows.getContainer(getKit());
            if (workspaceWebhookUrl == null) {
                CardRows kit8 = getKit();
                String string9 = getString(com.peltato.console.R.string.ws_url);
                String string10 = getString(com.peltato.console.R.string.ws_not_set_up);
                kit8.addFactRow(container2, string9, string10, null);
            } else {
                CardRows kit9 = getKit();
                String string11 = getString(com.peltato.console.R.string.ws_url);
                String workspaceName = account.getWorkspaceName();
                // The "from workspace" subtitle is added only when the account reports a workspace
                // name.
                kit9.addBlockRow(container2, string11, workspaceWebhookUrl, workspaceName == null ? null : getString(com.peltato.console.R.string.acct_from_workspace, workspaceName));
                WorkspaceSummary value = (WorkspaceSummary) getWorkspaceViewModel().summary.getValue();
                // The loaded summary is used only if its id equals the account's workspace id, so
                // a summary for a different workspace is ignored.
                WorkspaceSummary summaryOrNull = value == null ? null : !Objects.equals(value.getId(), account.getWorkspaceId()) ? null : value;
                if (summaryOrNull != null) {
                    WorkspaceWebhook workspaceWebhook = summaryOrNull.getWebhook();
                    if (workspaceWebhook != null) {
                        addEventsRow(container2, workspaceWebhook.getEvents());
                        CardRows kit10 = getKit();
                        String string12 = getString(com.peltato.console.R.string.acct_status_label);
                        // Here the status reads "on" unless enabled is exactly FALSE, so null
                        // shows on. The own-webhook switch above treats null as off.
                        String string13 = getString(!Objects.equals(workspaceWebhook.getEnabled(), Boolean.FALSE) ? com.peltato.console.R.string.status_on : com.peltato.console.R.string.status_off);
                        kit10.addFactRow(container2, string12, string13, getString(com.peltato.console.R.string.acct_switched_in_workspace));
                    }
                }
            }
            // Only the inherited branch calls refreshAccount.
            BaseActionFragment.refreshAccount(this);
        }
        CardRows kit11 = getKit();
        String string14 = getString(com.peltato.console.R.string.acct_webhook_footnote);
        CardRows.addFootnote(kit11, string14);
        // The label is "set own" when no own URL exists, and "edit" when one does.
        String actionLabel = getString(noOwn ? com.peltato.console.R.string.acct_set_own : com.peltato.console.R.string.edit);
        BaseActionFragment.showActionButton(this, actionLabel, new WebhookClickAction(this, 1), 6);
    }

    public final void addEventsRow(LinearLayout linearLayout, List events) {
        String joinToString$default;
        // A null events list is shown as the all-events text, not as a count.
        if (events == null) {
            CardRows kit = getKit();
            String string = getString(com.peltato.console.R.string.ws_events);
            String string2 = getString(com.peltato.console.R.string.workspace_all_events);
            kit.addFactRow(linearLayout, string, string2, null);
            return;
        }
        CardRows kit2 = getKit();
        String string3 = getString(com.peltato.console.R.string.ws_events);
        // The count and the list size are formatted by the string resource, for example 3 and the
        // size of SUPPORTED_EVENTS. A limit of -1 joins every event with ", ", so ["a","b"]
        // becomes "a, b" and the "..." marker never appears.
        String string4 = getString(com.peltato.console.R.string.ws_n_of_m_events, Integer.valueOf(events.size()), Integer.valueOf(WorkspaceUtils.SUPPORTED_EVENTS.size()));
        joinToString$default = CollectionsKt.joinToString(events, ", ", "", "", -1, "...", null);
        kit2.addFactRow(linearLayout, string3, string4, joinToString$default);
    }
}
