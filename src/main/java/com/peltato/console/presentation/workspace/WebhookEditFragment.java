/*
 * Edits a workspace's webhook URL and event filter. bindSummary builds the form from the summary
 * and records the saved URL and events as a baseline. isEditable compares the current input
 * against that baseline to decide whether saving is allowed. onSummaryLoaded validates the typed
 * URL and passes it, the chosen events and an enabled flag to the view model. showMessage shows or
 * hides the inline error under the URL field, and bindSummary must have run first because the
 * other methods read the field and panel it creates.
 */
package com.peltato.console.presentation.workspace;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import app.avatar.CardRows;
import app.eventfilter.EventFilterPanel;
import app.support.TextChangeHandler;
import app.ui.binding.FieldRowBinding;
import app.util.StringUtils;
import app.workspace.WebhookEditBaseFragment;
import app.workspace.WebhookEditClickAction;
import app.workspace.WorkspaceUtils;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;

import java.util.List;
import java.util.Objects;

public final class WebhookEditFragment extends WebhookEditBaseFragment {
    public FieldRowBinding field;
    public final int titleRes = R.string.ws_webhook_edit_title;
    public final String workspaceKey = "webhook";
    /**
     * Baseline URL for change detection; it is "" when there is no webhook or its URL is null.
     */
    public String savedUrl = "";
    /**
     * Baseline event list, compared with the panel's selection in isEditable; it is null when
     * there is no webhook or no saved URL.
     */
    public List<String> webhookEvents;
    public EventFilterPanel adapter;

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final void onSummaryLoaded(final WorkspaceSummary summary) {
        final String url = StringUtils.text(field.input);
        // An invalid URL stops here, so nothing is sent to the view model and the error appears
        // under the field.
        if (!WorkspaceUtils.isValidUrl(url)) {
            showMessage(getString(R.string.ws_url_invalid));
            return;
        }
        // The enabled flag is true unless an existing webhook has enabled explicitly false, so a
        // new webhook or a null enabled value both give true; a missing panel sends null events.
        createViewModel().setWebhook(
            summary.getId(),
            url,
            adapter != null ? adapter.getSelectedEvents() : null,
            summary.getWebhook() == null || !Objects.equals(summary.getWebhook().getEnabled(), false),
            true
        );
    }

    @Override
    public final void showMessage(final String message) {
        field.errorText.setText(message);
        // Passing null hides the error row, and any other message shows it.
        field.errorText.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindSummary(final WorkspaceSummary summary) {
        // A null URL is mapped to "", so the isBlank checks below cannot fail on null.
        savedUrl = summary.getWebhook() != null
            ? Objects.requireNonNullElse(summary.getWebhook().getUrl(), "")
            : "";
        webhookEvents = summary.getWebhook() != null ? summary.getWebhook().getEvents() : null;
        // Without a saved URL, any stored events are dropped so the form starts with no event
        // baseline.
        if (savedUrl.isBlank()) {
            webhookEvents = null;
        }
        field = CardRows.addTextField(getKit(), getString(R.string.ws_url), getString(R.string.ws_url_hint), 1);
        field.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        field.input.setTypeface(Typeface.MONOSPACE);
        // The saved URL is filled in before the change listener is attached, so this initial text
        // does not go through it.
        field.input.setText(savedUrl);
        field.input.addTextChangedListener(new TextChangeHandler(3, this));
        final LayoutInflater inflater = getLayoutInflater();
        adapter = new EventFilterPanel(inflater, getKit(), webhookEvents, new WebhookEditClickAction(this, 0));
        // An existing webhook can also be removed from here
        if (!savedUrl.isBlank()) {
            getKit().addSpacer(16);
            CardRows.addDangerRow(getKit(), CardRows.getContainer(getKit()), getString(R.string.ws_webhook_remove), null, getString(R.string.ws_webhook_remove_sub), new WebhookEditClickAction(this, 1), 4);
        }
        // Right after binding, the field holds savedUrl, so only an event difference can make
        // isEditable true.
        updateSaveButton();
    }

    @Override
    public final boolean isEditable() {
        // Before bindSummary has created the panel, saving is never allowed.
        if (adapter == null) return false;
        final String url = StringUtils.text(field.input);
        if (url.isEmpty()) return false;
        // At least one event must be chosen unless all events are selected
        if (!adapter.allSelected && adapter.selected.isEmpty()) return false;
        return !url.equals(savedUrl) || !Objects.equals(adapter.getSelectedEvents(), webhookEvents);
    }

    @Override
    public final String getWorkspaceKey() {
        return workspaceKey;
    }
}
