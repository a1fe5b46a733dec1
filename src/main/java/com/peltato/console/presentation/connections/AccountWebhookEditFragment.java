/*
 * Edits an account's own webhook, covering the URL and the subscribed events, and saves through
 * the account view model. bindAccount reads the view model's sink state; if that state is not
 * loaded yet, it requests a load and builds nothing. Otherwise it records the starting URL, events
 * and enabled flag, then builds the URL row, the event filter panel and, for an existing webhook,
 * a remove row. isConnectable compares the current input against those recorded starting values.
 * onAccountEmpty checks the URL format and, if it passes, sends the update. The URL row and the
 * panel must exist before isConnectable can return true.
 */
package com.peltato.console.presentation.connections;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaSinkConfig;

import app.account2.AccountWebhookEditBaseFragment;
import app.account2.SinksState;
import app.account2.WebhookEditActions;
import app.ui.binding.FieldRowBinding;
import app.avatar.CardRows;
import app.eventfilter.EventFilterPanel;
import kotlin.text.StringsKt;
import app.support.TextChangeHandler;
import util.StringUtils;
import app.workspace.WorkspaceUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class AccountWebhookEditFragment extends AccountWebhookEditBaseFragment {

    public FieldRowBinding urlField;
    public EventFilterPanel eventSelector;
    /**
     * Events as loaded, or null when no webhook URL exists; isConnectable compares the panel's
     * selection against this list.
     */
    public List initialEvents;
    public final int titleResId;
    public final String webhookKey;
    /**
     * Defaults of "" and true hold until bindAccount overwrites them from the loaded sink.
     */
    public String initialUrl;
    public boolean initialEnabled;

    public AccountWebhookEditFragment() {
        titleResId = com.peltato.console.R.string.ws_webhook_edit_title;
        webhookKey = "webhook";
        initialUrl = "";
        initialEnabled = true;
    }

    @Override
    public final int getTitleResId() {
        return titleResId;
    }

    @Override
    public final String getAccountId2() {
        return webhookKey;
    }

    @Override
    public final void onAccountEmpty() {
        FieldRowBinding fieldRowBinding = this.urlField;
        // urlField is used without a null check, so this path assumes bindAccount has already
        // built the row.
        final String url = StringUtils.textOf(fieldRowBinding.input);
        // An invalid URL is shown as an error under the URL field and nothing is sent.
        if (!WorkspaceUtils.isValidUrl(url)) {
            showMessage(getString(com.peltato.console.R.string.ws_url_invalid));
            return;
        }
        EventFilterPanel selector = this.eventSelector;
        // The enabled flag sent is the one captured at bind time, so saving a new URL or new
        // events keeps the webhook's existing on or off state.
        createViewModel().updateWebhook(url, selector != null ? selector.getSelectedEvents() : null, this.initialEnabled, true);
    }

    @Override
    public final void showMessage(String errorMessage) {
        FieldRowBinding fieldRowBinding = this.urlField;
        fieldRowBinding.errorText.setText(errorMessage);
        FieldRowBinding fieldRowBinding2 = this.urlField;
        View tvError = fieldRowBinding2.errorText;
        tvError.setVisibility(errorMessage != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindAccount(WaAccount account) {
        List selected;
        SinksState sinkState = (SinksState) createViewModel().sinkState.getValue();
        WaSinkConfig sink = sinkState.webhook;
        // Until the sink state is loaded, loadOnce is called and no rows are built, so urlField
        // and eventSelector stay null and isConnectable returns false.
        if (!sinkState.loaded) {
            loadOnce();
            return;
        }
        String url = sink != null ? sink.getUrl() : null;
        if (url == null) {
            url = "";
        }
        this.initialUrl = url;
        if (sink != null) {
            selected = sink.getEvents();
        } else {
            selected = null;
        }
        // With a blank starting URL, events start as null and the flag starts as true, so a new
        // webhook begins enabled. With an existing URL, the flag is true only for an explicit
        // TRUE, and a null enabled counts as off.
        this.initialEvents = StringsKt.isBlank(this.initialUrl) ? null : selected;
        this.initialEnabled = StringsKt.isBlank(this.initialUrl) ? true : sink != null ? Objects.equals(sink.getEnabled(), Boolean.TRUE) : false;
        CardRows kit = getKit();
        String string = getString(com.peltato.console.R.string.ws_url);
        this.urlField = CardRows.addTextField(kit, string, getString(com.peltato.console.R.string.ws_url_hint), 1);
        FieldRowBinding fieldRowBinding = this.urlField;
        // 17 = URI text input
        fieldRowBinding.input.setInputType(17);
        FieldRowBinding fieldRowBinding2 = this.urlField;
        fieldRowBinding2.input.setTypeface(Typeface.MONOSPACE);
        FieldRowBinding fieldRowBinding3 = this.urlField;
        // The field is prefilled with the starting URL, so untouched text equals initialUrl and
        // does not count as a change.
        fieldRowBinding3.input.setText(this.initialUrl);
        FieldRowBinding fieldRowBinding4 = this.urlField;
        fieldRowBinding4.input.addTextChangedListener(new TextChangeHandler(17, this));
        LayoutInflater inflater = getLayoutInflater();
        // The panel is seeded with initialEvents, so its first selection matches what
        // isConnectable later compares against.
        this.eventSelector = new EventFilterPanel(inflater, getKit(), this.initialEvents, new WebhookEditActions(this, 3));
        // The remove row appears only when a webhook URL already exists; a brand-new webhook has
        // nothing to remove.
        if (!StringsKt.isBlank(this.initialUrl)) {
            getKit().addSpacer(16);
            LinearLayout container = CardRows.getContainer(getKit());
            CardRows kit2 = getKit();
            String string2 = getString(com.peltato.console.R.string.ws_webhook_remove);
            CardRows.addDangerRow(kit2, container, string2, null, getString(com.peltato.console.R.string.acct_webhook_remove_sub), new WebhookEditActions(this, 1), 4);
        }
        // This runs after both the URL row and the panel exist, so the enabled check can see them.
        updateEnabledState();
    }

    @Override
    public final boolean isConnectable() {
        FieldRowBinding fieldRowBinding;
        EventFilterPanel selector = this.eventSelector;
        if (selector != null && (fieldRowBinding = this.urlField) != null) {
            String url = StringUtils.textOf(fieldRowBinding.input);
            if (url.length() != 0 && ((selector.allSelected || !((LinkedHashSet) selector.checkedEvents).isEmpty()) && (!url.equals(this.initialUrl) || !Objects.equals(selector.getSelectedEvents(), this.initialEvents)))) {
                return true;
            }
        }
        return false;
    }
}
