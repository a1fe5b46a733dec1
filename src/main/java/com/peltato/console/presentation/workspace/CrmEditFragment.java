/*
 * Builds and validates the form for editing a workspace's CRM panel URL. bindSummary creates the
 * text field, the placeholder guide and, when the stored URL is not blank, a turn-off row, and it
 * records that stored URL in panelUrl. isEditable compares the field against that value,
 * onSummaryLoaded checks the trimmed text and hands it to the view model, and showMessage reports
 * errors beneath the field. Because field is created in bindSummary, that method has to run before
 * any of the other three.
 */
package com.peltato.console.presentation.workspace;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import app.avatar.CardRows;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;

import app.ui.binding.FieldRowBinding;

import java.util.Objects;

import strings.StringUtils;

import kotlin.text.StringsKt;

import app.support.TextChangeHandler;

import app.workspace.CrmEditBaseFragment;
import app.workspace.CrmToggleAction;
import app.workspace.RenameWorkspaceCoroutine;
import app.workspace.WorkspaceUtils;
import workspace.WorkspaceViewModel;

/**
 * Edit the workspace's CRM panel URL. Shows the `{chatId}` placeholder guide and, when a URL is
 * already set, a "Turn off" action. A URL is only saved when it is valid and contains {chatId}.
 */
public final class CrmEditFragment extends CrmEditBaseFragment {

    /**
     * Null until bindSummary runs, and every other method reads field.input or field.errorText.
     */
    public FieldRowBinding field;
    public final int titleRes;
    public final String settingKey;
    /**
     * The URL as loaded, never null: a missing server value becomes an empty string.
     */
    public String panelUrl;

    public CrmEditFragment() {
        titleRes = R.string.ws_crm_edit_title;
        settingKey = "crm";
        panelUrl = "";
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final String getWorkspaceKey() {
        return settingKey;
    }

    @Override
    public final void bindSummary(WorkspaceSummary summary) {
        String current = summary.getCrmPanelUrl();
        panelUrl = current != null ? current : "";

        field = CardRows.addTextField(
                getFormRows(),
                getString(R.string.ws_panel_url),
                getString(R.string.ws_panel_url_hint),
                1
        );
        // URI keyboard, allowed to wrap across lines, in a monospace face so a long URL can be
        // read character by character.
        field.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        field.input.setTypeface(Typeface.MONOSPACE);
        field.input.setText(panelUrl);
        field.input.addTextChangedListener(new TextChangeHandler(1, this));

        getFormRows().addSectionHeader(getString(R.string.ws_placeholders));
        LinearLayout rowContainer = CardRows.getContainer(getFormRows());
        getFormRows().addFactRow(rowContainer, "{chatId}", getString(R.string.ws_placeholder_chat), null);
        CardRows.addFootnote(getFormRows(), getString(R.string.ws_placeholders_footnote));

        // Blank covers both a missing URL and an empty one, so the turn-off row appears only when
        // something is actually set.
        if (!StringsKt.isBlank(panelUrl)) {
            getFormRows().addSpacer(16);
            LinearLayout rowContainer2 = CardRows.getContainer(getFormRows());
            CardRows.addDangerRow(
                    getFormRows(),
                    rowContainer2,
                    getString(R.string.ws_crm_turn_off), null,
                    getString(R.string.ws_crm_turn_off_sub),
                    new CrmToggleAction(this, 0),
                    4
            );
        }
    }

    @Override
    public final void onSummaryLoaded(WorkspaceSummary summary) {
        String trimmed = StringUtils.trimmedText(field.input);
        // Both tests must pass: the text with each {chatId} replaced by x must satisfy isValidUrl,
        // and the raw text must still contain {chatId}. A valid URL without the placeholder is
        // rejected, and so is empty text.
        if (!WorkspaceUtils.isValidUrl(StringsKt.replace(trimmed, "{chatId}", "x", false)) || !StringsKt.contains(trimmed, "{chatId}", false)) {
            showMessage(getString(R.string.ws_panel_url_invalid));
        } else {
            WorkspaceViewModel viewModel = getViewModel();
            String workspaceId = summary.getId();
            // Saves the trimmed text rather than the raw field contents, along with the workspace
            // id from the summary.
            viewModel.updateSetting("crm", null,
                    new RenameWorkspaceCoroutine(1, viewModel, null, trimmed, workspaceId));
        }
    }

    @Override
    public final boolean isEditable() {
        CharSequence trimmed = StringUtils.trimmedText(field.input);
        // True only for non-empty trimmed text that differs from the URL captured in bindSummary.
        return trimmed.length() > 0 && !Objects.equals(trimmed, panelUrl);
    }

    @Override
    public final void showMessage(String message) {
        field.errorText.setText(message);
        View tvError = field.errorText;
        // A non-null message shows the error line (0 is VISIBLE). Null hides it with GONE, so
        // passing null clears an earlier error.
        tvError.setVisibility((message != null ? 1 : 0) != 0 ? 0 : android.view.View.GONE);
    }
}
