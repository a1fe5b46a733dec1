/*
 * Renders the read-only CRM summary for a workspace and picks its actions from one of three modes.
 * renderWorkspace derives the mode once: native when the crmApiPanel flag is TRUE, web when a
 * non-blank panel URL exists, and off otherwise. It then walks the same three-way branch three
 * times: for the current-setup rows, for the check section and footnote, and for the header
 * action. The view model's crmTest flag gates the check row, and the setting key is crm.
 */
package com.peltato.console.presentation.workspace;

import actions.RetryHandler;

import android.widget.LinearLayout;

import app.avatar.CardRows;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;

import app.ui.binding.ListItemBinding;

import app.ui.handlers.ActionLambda;

import java.util.Objects;

import kotlin.text.StringsKt;

import app.workspace.CrmSettingsBaseFragment;
import app.workspace.CrmSettingsNavAction;
import app.workspace.WorkspaceBaseFragment;

/**
 * CRM settings.
 */
public final class CrmSettingsFragment extends CrmSettingsBaseFragment {

    public final int titleRes;
    public final String settingKey;

    public CrmSettingsFragment() {
        titleRes = R.string.workspace_tab_crm;
        settingKey = "crm";
    }

    @Override
    public final int titleResId() {
        return titleRes;
    }

    @Override
    public final String currentKeyOrNull() {
        return settingKey;
    }

    @Override
    public final void renderWorkspace(WorkspaceSummary summary) {
        // Clearing first lets repeated calls rebuild the card instead of appending to it.
        getCardRows().clear();
        getCardRows().addMutedFootnote(getString(R.string.ws_crm_intro));

        getCardRows().addSectionHeader(getString(R.string.ws_current_setup));
        LinearLayout rowContainer = CardRows.getContainer(getCardRows());
        // Comparing against TRUE with Objects.equals treats null and FALSE alike as not native.
        boolean nativeMode = Objects.equals(summary.getCrmApiPanel(), Boolean.TRUE);
        String panelUrl = summary.getCrmPanelUrl();
        // Null and blank both collapse to null, so the later branches need only one test. For
        // example, a URL made only of spaces counts as off.
        String webhook = (panelUrl == null || StringsKt.isBlank(panelUrl)) ? null : panelUrl;

        // Native is tested first, so it wins even when a panel URL is also stored, and that URL is
        // then not shown.
        if (nativeMode) {
            // Native mode — no URL is shown.
            getCardRows().addFactRow(
                    rowContainer,
                    getString(R.string.ws_mode),
                    getString(R.string.ws_crm_native),
                    getString(R.string.ws_crm_native_sub)
            );
        } else if (webhook != null) {
            // Web mode — show the panel URL.
            getCardRows().addFactRow(
                    rowContainer,
                    getString(R.string.ws_mode),
                    getString(R.string.ws_crm_web),
                    getString(R.string.ws_crm_web_sub)
            );
            // The URL goes in a block row under the URL label rather than in a fact row, with a
            // subtitle about the placeholder.
            getCardRows().addBlockRow(
                    rowContainer,
                    getString(R.string.ws_url),
                    webhook,
                    getString(R.string.ws_crm_placeholder_sub)
            );
        } else {
            // Off — not configured.
            getCardRows().addFactRow(
                    rowContainer,
                    getString(R.string.ws_mode),
                    getString(R.string.ws_crm_not_configured),
                    getString(R.string.ws_crm_not_configured_sub)
            );
        }

        if (nativeMode) {
            // Native mode has no URL to check — only a footnote.
            CardRows.addFootnote(getCardRows(), getString(R.string.ws_crm_native_footnote));
        } else if (webhook != null) {
            // Web mode — a check row, disabled while a check is running.
            getCardRows().addSectionHeader(getString(R.string.ws_section_check));
            LinearLayout rowContainer2 = CardRows.getContainer(getCardRows());
            // The row's tap handler receives this summary. The returned binding is kept only to
            // set the row's enabled state below.
            ListItemBinding row = getCardRows().addBrandRow(
                    rowContainer2,
                    getString(R.string.ws_crm_check), R.drawable.ic_open_external,
                    getString(R.string.ws_crm_check_sub),
                    new RetryHandler(this, 3, summary)
            );
            row.root.setEnabled(!getViewModel().isEnabled("crmTest"));
            setSecondaryAction(new ActionLambda(this, 7, summary));
            CardRows.addFootnote(getCardRows(), getString(R.string.ws_crm_footnote));
        } else {
            // Off mode.
            WorkspaceBaseFragment.clearSecondaryAction(this);
            CardRows.addFootnote(getCardRows(), getString(R.string.ws_crm_off_footnote));
        }

        // Header action: none for native mode, Edit for web mode, Set up when off.
        if (nativeMode) {
            WorkspaceBaseFragment.setHeaderAction(this, null, null, 6);
        } else if (webhook != null) {
            WorkspaceBaseFragment.setHeaderAction(this, getString(R.string.edit), new CrmSettingsNavAction(this, 0), 2);
        } else {
            // Off mode uses setHeaderButton with the enabled flag true instead of setHeaderAction.
            setHeaderButton(getString(R.string.ws_set_up), true, new CrmSettingsNavAction(this, 1));
        }
    }
}
