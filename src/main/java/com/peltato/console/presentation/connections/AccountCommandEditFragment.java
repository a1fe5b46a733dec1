/*
 * Edits an account's outgoing command sink. bindAccount waits until the sinks flow reports loaded,
 * calling loadOnce otherwise, then records the saved URL and derives the enabled flag. It then
 * builds a URL field, a row stating whether a secret is set, a new-secret field and, only for an
 * existing URL, a remove row. onSave checks the URL text and passes the URL, the enabled flag and
 * the new-secret text to the view model, while hasChanges compares the fields with savedUrl. The
 * two field bindings are set only by a loaded bind, so onSave and showUrlError throw
 * UninitializedPropertyAccessException before one; hasChanges returns false instead.
 */
package com.peltato.console.presentation.connections;

import app.ui.binding.FieldRowBinding;

import texts.StringUtils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaSinkConfig;

import kotlinx.coroutines.flow.StateFlow;

import app.workspace.WorkspaceUtils;

import app.avatar.CardRows;

import kotlin.jvm.internal.Intrinsics;

import app.account2.AccountCommandEditActions;
import app.account2.AccountCommandEditFragmentBase;
import app.account2.AccountCommandTextWatcher;
import app.account2.ChatAccountViewModel;
import app.account2.SinksState;

/** Edit outgoing Command sink (url + optional signing secret). */
public final class AccountCommandEditFragment extends AccountCommandEditFragmentBase {
    public FieldRowBinding urlField;
    public FieldRowBinding secretField;
    /**
     * Set by bindAccount to the sink's URL, or to "" when there is no sink or URL. It is the
     * baseline for hasChanges.
     */
    public String savedUrl = "";
    /**
     * bindAccount recomputes this flag, and onSave sends whatever value it holds at save time.
     */
    public boolean enabled = true;
    public final String typeKey = "command";
    public final int titleRes = R.string.ws_command_edit_title;

    @Override
    public final void onSave() {
        FieldRowBinding urlBinding = this.urlField;
        if (urlBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            urlBinding = null;
        }
        // An invalid URL shows the error under the field and returns before the view model is
        // touched, so nothing is saved.
        String url = StringUtils.textOf(urlBinding.input);
        if (!WorkspaceUtils.isValidUrl(url)) {
            showUrlError(getString(R.string.ws_url_invalid));
            return;
        }
        ChatAccountViewModel viewModel = createViewModel();
        boolean enabled = this.enabled;
        FieldRowBinding secretBinding = this.secretField;
        if (secretBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secretField");
            secretBinding = null;
        }
        // The secret goes as the raw field text, so an untouched field sends "". The last argument
        // is fixed to true.
        viewModel.saveCommandSink(url, enabled, secretBinding.input.getText().toString(), true);
    }

    @Override
    public final void showUrlError(String message) {
        FieldRowBinding errorField = this.urlField;
        if (errorField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            errorField = null;
        }
        errorField.tvError.setText(message);
        FieldRowBinding visibilityField = this.urlField;
        if (visibilityField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            visibilityField = null;
        }
        View tvError = visibilityField.tvError;
        Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
        // 0 is VISIBLE and 8 is GONE, so passing null clears the text and hides the error line.
        tvError.setVisibility(message != null ? 0 : 8);
    }

    @Override
    public final String getSinkType() {
        return typeKey;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final void bindAccount(WaAccount account) {
        String url;
        // Until the sinks are loaded, the bind only triggers loadOnce and returns, so no fields
        // exist yet.
        if (!((SinksState) ((StateFlow) createViewModel().sinksFlow).getValue()).loaded) {
            loadOnce();
            return;
        }
        SinksState sinksState = (SinksState) ((StateFlow) createViewModel().sinksFlow).getValue();
        WaSinkConfig command = sinksState.command;
        // A missing sink and a sink with a null URL both become "".
        if (command == null || (url = command.getUrl()) == null) {
            url = "";
        }
        this.savedUrl = url;
        // A URL that satisfies kotlin.text.StringsKt.isBlank starts as enabled. Otherwise enabled is true only when the
        // sink's flag is exactly TRUE, so a null flag counts as off.
        enabled = kotlin.text.StringsKt.isBlank(savedUrl) || (command != null && Intrinsics.areEqual(command.getEnabled(), Boolean.TRUE));
        CardRows kit = getFormKit();
        String urlLabel = getString(R.string.ws_url);
        Intrinsics.checkNotNullExpressionValue(urlLabel, "getString(...)");
        // The URL field is stored before it is configured. Every later read repeats the
        // initialization check on the field.
        FieldRowBinding newUrlField = CardRows.addTextField(kit, urlLabel, getString(R.string.ws_url_hint), 1);
        this.urlField = newUrlField;
        newUrlField.input.setInputType(17);
        FieldRowBinding monoField = this.urlField;
        if (monoField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            monoField = null;
        }
        monoField.input.setTypeface(Typeface.MONOSPACE);
        FieldRowBinding textField = this.urlField;
        if (textField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            textField = null;
        }
        // The field is prefilled with savedUrl, so an untouched form compares equal in hasChanges.
        textField.input.setText(savedUrl);
        FieldRowBinding watchedField = this.urlField;
        if (watchedField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            watchedField = null;
        }
        watchedField.input.addTextChangedListener(new AccountCommandTextWatcher(this, 0));
        CardRows headerKit = getFormKit();
        String secretHeader = getString(R.string.ws_signing_secret);
        Intrinsics.checkNotNullExpressionValue(secretHeader, "getString(...)");
        headerKit.addSectionHeader(secretHeader);
        LinearLayout container = CardRows.getContainer(getFormKit());
        CardRows factKit = getFormKit();
        String secretLabel = getString(R.string.ws_secret);
        Intrinsics.checkNotNullExpressionValue(secretLabel, "getString(...)");
        // The row shows only whether a secret exists, never its value. A null or false hasSecret
        // both show "not set".
        String secretState = getString((command != null && Intrinsics.areEqual(command.getHasSecret(), Boolean.TRUE)) ? R.string.ws_secret_set : R.string.ws_secret_not_set);
        Intrinsics.checkNotNullExpressionValue(secretState, "getString(...)");
        factKit.addFactRow(container, secretLabel, secretState, getString(R.string.ws_secret_keep_sub));
        CardRows secretKit = getFormKit();
        String newSecretLabel = getString(R.string.ws_new_secret);
        Intrinsics.checkNotNullExpressionValue(newSecretLabel, "getString(...)");
        // The new-secret field starts empty. hasChanges treats any text typed into it as a change.
        FieldRowBinding newSecretField = CardRows.addTextField(secretKit, newSecretLabel, getString(R.string.ws_new_secret_hint), 1);
        this.secretField = newSecretField;
        newSecretField.input.setHint(R.string.ws_new_secret_placeholder);
        FieldRowBinding typedSecretField = this.secretField;
        if (typedSecretField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secretField");
            typedSecretField = null;
        }
        typedSecretField.input.setInputType(145);
        FieldRowBinding watchedSecretField = this.secretField;
        if (watchedSecretField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secretField");
            watchedSecretField = null;
        }
        watchedSecretField.input.addTextChangedListener(new AccountCommandTextWatcher(this, 1));
        // The remove row is offered only when a non-blank URL was saved.
        if (!kotlin.text.StringsKt.isBlank(savedUrl)) {
            getFormKit().addSpacer(16);
            LinearLayout removeContainer = CardRows.getContainer(getFormKit());
            CardRows removeKit = getFormKit();
            String removeLabel = getString(R.string.ws_command_remove);
            Intrinsics.checkNotNullExpressionValue(removeLabel, "getString(...)");
            CardRows.addDangerRow$default(removeKit, removeContainer, removeLabel, null, getString(R.string.acct_command_remove_sub), new AccountCommandEditActions(this, 0), 4);
        }
        // Runs only after all fields exist, since it comes last in the bind.
        updateEnabledState();
    }

    @Override
    public final boolean hasChanges() {
        // Before a loaded bind the secret field is null, so this reports no changes instead of
        // throwing.
        if (this.secretField == null) {
            return false;
        }
        FieldRowBinding urls = this.urlField;
        if (urls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("urlField");
            urls = null;
        }
        CharSequence text = StringUtils.textOf(urls.input);
        // For example: an empty URL field gives false whatever the secret; the saved URL with an
        // empty secret gives false; the saved URL with secret "x" gives true; any other non-empty
        // URL gives true. Clearing the URL of an existing sink therefore counts as no change.
        if (text.length() > 0) {
            if (Intrinsics.areEqual(text, savedUrl)) {
                FieldRowBinding secrets = this.secretField;
                if (secrets == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secretField");
                    secrets = null;
                }
                CharSequence secretText = secrets.input.getText();
                Intrinsics.checkNotNullExpressionValue(secretText, "getText(...)");
                if (secretText.length() <= 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
