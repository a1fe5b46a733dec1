/*
 * Renders the read-only settings sheet for a workspace's command endpoint from a WorkspaceSummary,
 * rebuilding all rows on each renderWorkspace call. A saved non-blank URL selects the configured
 * layout: URL, secret state, an enable switch, a footnote, a check section with a test row, and
 * actions including an edit row. Otherwise the sheet shows only a not-set-up row, a setup row and
 * a footer button that leads to the edit screen. The switch and test rows take their state from
 * view model settings keyed commandEnabled and commandTest.
 */
package com.peltato.console.presentation.workspace;

import app.ui.handlers.ActionLambda;

import android.widget.LinearLayout;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceCommand;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlin.jvm.internal.Intrinsics;

import retry.RetryHandler;

import app.avatar.CardRows;

import kotlin.text.StringsKt;

import uitools.ClickBinder;

import app.workspace.ClickHandler;
import app.workspace.InjectableSheetFragment;
import app.workspace.OpenCommandEditAction;
import app.workspace.WorkspaceBaseFragment2;

public final class CommandSettingsFragment extends InjectableSheetFragment {
   public final int titleRes;
   public final String workspaceKey;
   public final boolean removable;

   public CommandSettingsFragment() {
      super();
      this.titleRes = R.string.ws_business_endpoint;
      this.workspaceKey = "command";
      // Fixed to true here and returned from supportsRetry.
      this.removable = true;
   }

   @Override
   public final int titleResId() {
      return this.titleRes;
   }

   @Override
   public final String currentKeyOrNull() {
      return this.workspaceKey;
   }

   @Override
   public final boolean supportsRetry() {
      return this.removable;
   }

   @Override
   public final void renderWorkspace(WorkspaceSummary summary) {
      // Clearing first keeps repeated renders from stacking duplicate rows.
      this.cardRows().clear();
      CardRows rows = this.cardRows();
      String text = this.getString(R.string.ws_command_intro);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      rows.addMutedFootnote(text);
      rows = this.cardRows();
      text = this.getString(R.string.ws_workspace_default);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      rows.addSectionHeader(text);
      LinearLayout container = CardRows.getContainer(this.cardRows());
      WorkspaceCommand command = summary.getCommand();
      WorkspaceCommand currentCommand = summary.getCommand();
      String url;
      if (currentCommand != null) {
         url = currentCommand.getUrl();
      } else {
         url = null;
      }

      // A null or blank URL counts as not configured and falls through to the setup layout at the
      // end.
      if (url != null && !StringsKt.isBlank(url)) {
         rows = this.cardRows();
         String urlLabel = this.getString(R.string.ws_url);
         Intrinsics.checkNotNullExpressionValue(urlLabel, "getString(...)");
         String commandUrl;
         if (command != null) {
            commandUrl = command.getUrl();
         } else {
            commandUrl = null;
         }

         // The block falls back to an empty string for a missing URL. In this branch the URL is
         // non-blank, because both reads come from the same summary.
         rows.addBlockRow(container, urlLabel, commandUrl == null ? "" : commandUrl, null);
         rows = this.cardRows();
         String secretLabel = this.getString(R.string.ws_secret);
         Intrinsics.checkNotNullExpressionValue(secretLabel, "getString(...)");
         boolean enabled = false;
         // The secret shows as set only when hasSecret is exactly TRUE.
         String secretState = this.getString((command != null ? Intrinsics.areEqual(command.getHasSecret(), Boolean.TRUE) : false)
               ? R.string.ws_secret_set : R.string.ws_secret_not_set);
         Intrinsics.checkNotNullExpressionValue(secretState, "getString(...)");
         rows.addFactRow(container, secretLabel, secretState, this.getString(R.string.ws_secret_sub));
         rows = this.cardRows();
         String enabledLabel = this.getString(R.string.enabled);
         Intrinsics.checkNotNullExpressionValue(enabledLabel, "getString(...)");
         String enabledSub = this.getString(R.string.ws_command_enabled_sub);
         Intrinsics.checkNotNullExpressionValue(enabledSub, "getString(...)");
         // A pending local value wins over the saved one.
         Boolean savedEnabled = this.createViewModel().readSetting("commandEnabled");
         if (savedEnabled != null) {
            enabled = savedEnabled;
         } else if (command != null ? !Intrinsics.areEqual(command.getEnabled(), Boolean.FALSE) : true) {
            enabled = true;
         }

         // The fifth argument is the negation of the view model's isEnabled for the same
         // commandEnabled key. The click handler receives both the summary and the command.
         rows.addSwitchRow(container, enabledLabel, enabledSub, enabled, !this.createViewModel().isEnabled("commandEnabled"), new ClickHandler(this, summary, command, 0));
         rows = this.cardRows();
         String footnote = this.getString(R.string.ws_command_footnote);
         Intrinsics.checkNotNullExpressionValue(footnote, "getString(...)");
         CardRows.addFootnote$default(rows, footnote);
         rows = this.cardRows();
         String checkHeader = this.getString(R.string.ws_section_check);
         Intrinsics.checkNotNullExpressionValue(checkHeader, "getString(...)");
         rows.addSectionHeader(checkHeader);
         // The test row takes isEnabled for commandTest directly, without negation.
         ClickBinder.addTestRow(this, CardRows.getContainer(this.cardRows()), this.createViewModel().isEnabled("commandTest"), new RetryHandler(this, 2, summary));
         this.addAction(new ActionLambda(this, 6, summary));
         WorkspaceBaseFragment2.addActionRow$default(this, this.getString(R.string.edit), new OpenCommandEditAction(this, 1), 2);
         // Returning here keeps the not-set-up rows below out of the configured layout.
         return;
      }

      rows = this.cardRows();
      String urlLabel = this.getString(R.string.ws_url);
      Intrinsics.checkNotNullExpressionValue(urlLabel, "getString(...)");
      String notSetUp = this.getString(R.string.ws_not_set_up);
      Intrinsics.checkNotNullExpressionValue(notSetUp, "getString(...)");
      rows.addFactRow(container, urlLabel, notSetUp, this.getString(R.string.ws_command_none_sub));
      WorkspaceBaseFragment2.addSetupRow$default(this);
      // Set-up and edit both go through OpenCommandEditAction, with argument 0 here and 1 in the
      // configured branch.
      this.addFooterButton(this.getString(R.string.ws_set_up), true, new OpenCommandEditAction(this, 0));
   }
}
