/*
 * Builds the edit form for a workspace's command endpoint from a WorkspaceSummary. The form has a
 * URL field prefilled with the saved URL, a row saying whether a signing secret exists, a field
 * for a new secret, and a remove row when a URL is already saved. bindSummary must run before the
 * other methods, since they throw while urlField is unset. isEditable gates saving by comparing
 * the typed URL with initialUrl. onSummaryLoaded validates the URL before sending URL, new secret
 * and enabled flag to the view model, and showMessage reports errors under the URL field.
 */
package com.peltato.console.presentation.workspace;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.FieldRowBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceCommand;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlin.jvm.internal.Intrinsics;

import app.avatar.CardRows;

import kotlin.text.StringsKt;

import textutil.StringUtils;

import app.workspace.CommandRemoveAction;
import app.workspace.CommandUrlWatcher;
import app.workspace.InjectableFragment3;
import app.workspace.WorkspaceSettingsViewModel;
import app.workspace.WorkspaceUtils;

public final class CommandEditFragment extends InjectableFragment3 {
   /**
    * Holds the saved URL at bind time, normalized from null to an empty string. isEditable
    * compares the typed URL against it, and it decides whether the remove row appears.
    */
   public String initialUrl;
   public FieldRowBinding urlField;
   public FieldRowBinding secretField;
   public final int titleRes;
   public final String workspaceKey;

   public CommandEditFragment() {
      super();
      this.titleRes = R.string.ws_command_edit_title;
      this.workspaceKey = "command";
      this.initialUrl = "";
   }

   @Override
   public final void bindSummary(WorkspaceSummary summary) {
      WorkspaceCommand command = summary.getCommand();
      String url;
      if (command != null) {
         url = command.getUrl();
      } else {
         url = null;
      }

      // A command without a URL, or no command at all, gives an empty initial URL.
      this.initialUrl = url == null ? "" : url;
      CardRows rows = this.cardRows();
      String label = this.getString(R.string.ws_url);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      (this.urlField = CardRows.addTextField$default(rows, label, this.getString(R.string.ws_url_hint), 1)).input.setInputType(17);
      FieldRowBinding field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      field.input.setTypeface(Typeface.MONOSPACE);
      field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      field.input.setText(this.initialUrl);
      field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      field.input.addTextChangedListener(new CommandUrlWatcher(this, 0));
      rows = this.cardRows();
      label = this.getString(R.string.ws_signing_secret);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      rows.addSectionHeader(label);
      LinearLayout container = CardRows.getContainer(this.cardRows());
      rows = this.cardRows();
      label = this.getString(R.string.ws_secret);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      WorkspaceCommand currentCommand = summary.getCommand();
      // The secret reads as set only when hasSecret is exactly TRUE; null or FALSE read as not
      // set.
      String secretState = this.getString((currentCommand != null ? Intrinsics.areEqual(currentCommand.getHasSecret(), Boolean.TRUE) : false)
            ? R.string.ws_secret_set : R.string.ws_secret_not_set);
      Intrinsics.checkNotNullExpressionValue(secretState, "getString(...)");
      rows.addFactRow(container, label, secretState, this.getString(R.string.ws_secret_keep_sub));
      rows = this.cardRows();
      label = this.getString(R.string.ws_new_secret);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      (this.secretField = CardRows.addTextField$default(rows, label, this.getString(R.string.ws_new_secret_hint), 1)).input
            .setHint(R.string.ws_new_secret_placeholder);
      field = this.secretField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("secretField");
         throw null;
      }

      // Input type 145 is text with the visible-password variation, so the new secret stays
      // readable while typed.
      field.input.setInputType(145);
      field = this.secretField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("secretField");
         throw null;
      }

      field.input.addTextChangedListener(new CommandUrlWatcher(this, 1));
      // Removing is offered only when a command URL is already set.
      if (!StringsKt.isBlank(this.initialUrl)) {
         this.cardRows().addSpacer(16);
         container = CardRows.getContainer(this.cardRows());
         rows = this.cardRows();
         label = this.getString(R.string.ws_command_remove);
         Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
         CardRows.addDangerRow$default(rows, container, label, null, this.getString(R.string.ws_command_remove_sub), new CommandRemoveAction(this, 0), 4);
      }

   }

   @Override
   public final String getWorkspaceKey() {
      return this.workspaceKey;
   }

   @Override
   public final int getTitleRes() {
      return this.titleRes;
   }

   // Saving needs a URL, and a new secret when the URL is unchanged.
   @Override
   public final boolean isEditable() {
      // bindSummary assigns secretField after urlField. A null secretField therefore means the
      // form is not built yet and saving is off, while a non-null one guarantees urlField is set.
      if (this.secretField == null) {
         return false;
      }

      FieldRowBinding field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      CharSequence url = StringUtils.textOf(field.input);
      if (url.length() > 0) {
         if (Intrinsics.areEqual(url, this.initialUrl)) {
            FieldRowBinding secret = this.secretField;
            if (secret == null) {
               Intrinsics.throwUninitializedPropertyAccessException("secretField");
               throw null;
            }

            CharSequence secretText = secret.input.getText();
            Intrinsics.checkNotNullExpressionValue(secretText, "getText(...)");
            if (secretText.length() <= 0) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   @Override
   public final void onSummaryLoaded(WorkspaceSummary summary) {
      FieldRowBinding field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      String url = StringUtils.textOf(field.input);
      // An invalid URL stops here with an error under the URL field, and nothing is sent.
      if (!WorkspaceUtils.isValidUrl(url)) {
         this.showMessage(this.getString(R.string.ws_url_invalid));
         return;
      }

      WorkspaceSettingsViewModel viewModel = this.createViewModel();
      String id = summary.getId();
      FieldRowBinding secret = this.secretField;
      if (secret == null) {
         Intrinsics.throwUninitializedPropertyAccessException("secretField");
         throw null;
      }

      String secretText = secret.input.getText().toString();
      WorkspaceCommand command = summary.getCommand();
      // The enabled flag stays true unless the saved command is explicitly disabled; a missing
      // command or a null enabled value both give true. The secret text is passed exactly as
      // typed, including when empty.
      viewModel.setCommand(id, url, secretText, !(command != null ? Intrinsics.areEqual(command.getEnabled(), Boolean.FALSE) : false), true);
   }

   @Override
   public final void showMessage(String message) {
      FieldRowBinding field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      field.errorText.setText(message);
      field = this.urlField;
      if (field == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlField");
         throw null;
      }

      View errorText = field.errorText;
      Intrinsics.checkNotNullExpressionValue(errorText, "tvError");
      // A null message hides the error row (GONE); any non-null message, even an empty one, shows
      // it.
      errorText.setVisibility(message != null ? 0 : 8);
   }
}
