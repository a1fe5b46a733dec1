/*
 * Renders the workspace's mute settings entirely from the summary object. Each render clears the
 * page and adds, in order, the intro, a counted list of muted numbers, a footnote naming the
 * workspace, an info notice and the edit button.
 */
package com.peltato.console.presentation.workspace;

import android.widget.LinearLayout;

import androidx.lifecycle.x0_2;

import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.Notice;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;

import app.workspace.BaseMuteFragment;
import app.workspace.WorkspaceBaseFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Workspace-level mute settings: intro text, the list of muted numbers, a footnote,
 * an info notice and an edit action.
 */
public final class MuteSettingsFragment extends BaseMuteFragment {
    /**
     * Returned by supportsRetry; it is always true for this screen.
     */
    public final boolean retrySupported;
    public final int titleRes;
    public final String key;

    public MuteSettingsFragment() {
        retrySupported = true;
        titleRes = R.string.workspace_tab_mute;
        key = "mute";
    }

    @Override
    public final void renderWorkspace(WorkspaceSummary ws) {
        cardRows().clear();

        CardRows cards = cardRows();
        String muteInfo = getString(R.string.ws_mute_intro);
        cards.addMutedFootnote(muteInfo);

        WorkspaceBaseFragment.bindTabStrip(this);

        // A null list from the summary is treated as empty, so the header reads a count of 0 and
        // the "none" fact row is shown.
        List<String> numbers = Objects.requireNonNullElse(ws.getUnreadMuteNumbers(), Collections.emptyList());

        CardRows cards1 = cardRows();
        String mutedNumbersCount = getString(R.string.ws_muted_numbers_count, numbers.size());
        cards1.addSectionHeader(mutedNumbersCount);
        LinearLayout s = CardRows.getContainer(cardRows());
        if (numbers.isEmpty()) {
            String none = getString(R.string.ws_none);
            String ws_mute_empty = getString(R.string.ws_mute_empty);
            cardRows().addFactRow(s, none, ws_mute_empty, null);
        } else {
            for (String e : numbers) {
                // Each number goes through a format string, and each row has the muted icon but no
                // tap action.
                String title = getString(R.string.ws_plus_number, e);
                CardRows.addNavRow(cardRows(), s, title, null,
                        R.drawable.ic_muted, null, null, null, 116);
            }
        }

        CardRows cards3 = cardRows();
        // The footnote inserts the workspace name into its format string.
        String footnotes = getString(R.string.ws_mute_footnote, ws.getName());
        CardRows.addFootnote(cards3, footnotes);

        CardRows cards2 = cardRows();
        String wsMutePersonal = getString(R.string.ws_mute_personal);
        CardRows.addInlineNotice(cards2, new Notice(
                BannerLevel.INFO,
                wsMutePersonal,
                null,
                null,
                12), null, 6);
        // The edit button is added last, after all the card rows.
        WorkspaceBaseFragment.bindPrimaryButton(this, getString(R.string.ws_edit_numbers), new x0_2(9, this), 2);
    }

    @Override
    public final boolean supportsRetry() {
        return retrySupported;
    }

    @Override
    public final String currentKeyOrNull() {
        return key;
    }

    @Override
    public final int titleResId() {
        // String resource for the tab title.
        return titleRes;
    }
}
