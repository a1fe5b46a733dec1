/*
 * Shows a workspace's webhook settings and rebuilds the whole page on every renderWorkspace call.
 * If the webhook URL is null or blank, the page shows a not-set-up row, a hint and a setup button,
 * and stops there. Otherwise addWebhookDetails lists the URL, an event summary, an enabled switch,
 * a check section, an extra action and an edit button. The enabled switch prefers a value the view
 * model holds under "webhookEnabled" over the one in the summary. Clicks are passed to handler
 * objects created with this fragment, the workspace and an index.
 */
package com.peltato.console.presentation.workspace;

import android.widget.LinearLayout;

import app.action.RetryHandler;
import app.avatar.CardRows;
import app.ui.handlers.ActionLambda;
import app.view.ClickBinder;
import app.workspace.ClickHandler;
import app.workspace.WebhookEditNavigation;
import app.workspace.WebhookSettingsBaseFragment;
import app.workspace.WorkspaceBaseFragment2;
import app.workspace.WorkspaceUtils;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.response.WorkspaceWebhook;

import java.util.Objects;

public final class WebhookSettingsFragment extends WebhookSettingsBaseFragment {
    public final boolean supportsRetry = true;
    public final String workspaceKey = "webhook";
    public final int titleRes = R.string.ws_event_webhook;

    @Override
    public final boolean getSupportsRetry() {
        return supportsRetry;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final void renderWorkspace(final WorkspaceSummary workspace) {
        // Clearing first keeps repeated renders from stacking duplicate rows.
        getKit().clear();
        getKit().addMutedFootnote(getString(R.string.ws_webhook_intro));
        getKit().addSectionHeader(getString(R.string.ws_workspace_default));
        final LinearLayout page = CardRows.getContainer(getKit());
        final WorkspaceWebhook webhook = workspace.getWebhook();
        // The URL is read again from the summary, and a null webhook or a blank URL both lead to
        // the setup path.
        final String url = workspace.getWebhook() != null ? workspace.getWebhook().getUrl() : null;
        if (url == null || url.isBlank()) {
            getKit().addFactRow(page, getString(R.string.ws_url), getString(R.string.ws_not_set_up), getString(R.string.ws_webhook_none_sub));
            WorkspaceBaseFragment2.addSetupHint(this);
            showSetupButton(getString(R.string.ws_set_up), true, new ClickHandler(this, 0));
            // Returning here keeps the detail rows, switch and edit button off the page for a
            // webhook that is not set up.
            return;
        }
        addWebhookDetails(workspace, page, webhook);
    }

    private void addWebhookDetails(final WorkspaceSummary workspace, final LinearLayout page, final WorkspaceWebhook webhook) {
        // When reached from renderWorkspace, webhook is non-null because its URL was found; the
        // null checks still yield an empty URL row for other callers.
        getKit().addBlockRow(page, getString(R.string.ws_url), webhook != null ? Objects.requireNonNullElse(webhook.getUrl(), "") : "", null);
        final String events;
        // No event list means every event is delivered
        if (webhook == null || webhook.getEvents() == null) {
            events = getString(R.string.workspace_all_events);
            getKit().addFactRow(page, getString(R.string.ws_events), events, getString(R.string.ws_all_events_sub));
        } else {
            // The row shows the count of chosen events against the size of SUPPORTED_EVENTS, for
            // example 3 chosen out of 8 supported.
            events = getString(R.string.ws_n_of_m_events, webhook.getEvents().size(), WorkspaceUtils.SUPPORTED_EVENTS.size());
            final String list = String.join(", ", webhook.getEvents());
            // An empty event list gets no subtitle line, and a non-empty list is joined with ", ".
            getKit().addFactRow(page, getString(R.string.ws_events), events, list.isEmpty() ? null : list);
        }
        // A value the view model holds under "webhookEnabled" wins; when it is null, the switch
        // falls back to the summary, which is on unless enabled is explicitly false.
        final Boolean settingValue = createViewModel().readSetting("webhookEnabled");
        final boolean enabled = settingValue != null
            ? settingValue
            : webhook == null || !Objects.equals(webhook.getEnabled(), false);
        getKit().addSwitchRow(
            page, getString(R.string.enabled), getString(R.string.ws_webhook_enabled_sub), enabled, !createViewModel().isEnabled("webhookEnabled"),
            new WebhookEditNavigation(this, workspace, webhook, 1)
        );
        CardRows.addFootnote(getKit(), getString(R.string.ws_webhook_footnote));
        getKit().addSectionHeader(getString(R.string.ws_section_check));
        ClickBinder.bindSwitch(this, CardRows.getContainer(getKit()), createViewModel().isEnabled("webhookTest"), new RetryHandler(this, 5, workspace));
        addAction(new ActionLambda(this, 11, workspace));
        WorkspaceBaseFragment2.addEditButton(this, getString(R.string.edit), new ClickHandler(this, 1), 2);
    }

    @Override
    public final String currentKeyOrNull() {
        return workspaceKey;
    }

}
