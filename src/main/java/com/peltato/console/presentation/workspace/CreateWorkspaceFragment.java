/*
 * Builds the create-workspace form: a name field capped at 64 characters with a visible counter, a
 * what-happens-next section of three info rows, and a footnote. onSubmit hands the typed name to
 * the view model under the create key. updateCounter refreshes the counter from the trimmed
 * length.
 */
package com.peltato.console.presentation.workspace;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltato.console.R;

import kotlin.jvm.internal.Intrinsics;

import app.avatar.CardRows;

import kotlin.text.StringsKt;

import app.workspace.CreateWorkspaceBaseFragment;
import app.workspace.InviteOperation;
import app.workspace.WorkspaceSettingsViewModel;

public final class CreateWorkspaceFragment extends CreateWorkspaceBaseFragment {
   public final int titleRes;
   public final int buttonLabelRes;
   public final String createKey;

   public CreateWorkspaceFragment() {
      super();
      this.titleRes = R.string.ws_create_title;
      this.buttonLabelRes = R.string.create_workspace;
      // getWorkspaceKey returns this key, and onSubmit passes the same literal to updateSetting.
      this.createKey = "create";
   }

   @Override
   public final void setupForm() {
      CardRows rows = this.cardRows();
      String text = this.getString(R.string.workspace_name_hint);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      this.nameField = CardRows.addTextField$default(rows, text, this.getString(R.string.ws_create_hint), 1);
      // Input type 8193 is text with sentence capitalization.
      this.getBinding().input.setInputType(8193);
      // The filter caps the raw text, spaces included, at 64 characters. The counter below counts
      // the trimmed text against the same 64.
      this.getBinding().input.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(64)});
      this.getBinding().counter.setVisibility(0);
      rows = this.cardRows();
      text = this.getString(R.string.ws_what_happens_next);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      rows.addSectionHeader(text);
      LinearLayout container = CardRows.getContainer(this.cardRows());
      text = this.getString(R.string.ws_create_step_admin);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      this.addInfoRow(container, text, R.drawable.ic_shield_check, false);
      text = this.getString(R.string.ws_create_step_invite);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      this.addInfoRow(container, text, R.drawable.ic_person_add, false);
      text = this.getString(R.string.ws_create_step_accounts);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      this.addInfoRow(container, text, R.drawable.ic_qr_scan, false);
      rows = this.cardRows();
      text = this.getString(R.string.ws_create_footnote);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      CardRows.addFootnote$default(rows, text);
   }

   @Override
   public final void onSubmit(String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      WorkspaceSettingsViewModel viewModel = this.createViewModel();
      // The name goes into an InviteOperation built with the view model. updateSetting runs it
      // under the create key, with a null second argument.
      viewModel.updateSetting("create", null, new InviteOperation(viewModel, text, null, 0));
   }

   @Override
   public final void updateCounter() {
      super.updateCounter();
      // Skips the update while the fragment is detached, since getString needs an attached
      // context.
      if (this.mHost == null) {
         return;
      }

      TextView counter = this.getBinding().counter;
      Object[] formatArgs = new Object[2];
      Editable input = this.getBinding().input.getText();
      Intrinsics.checkNotNullExpressionValue(input, "getText(...)");
      // Example: a typed name of two spaces, Ops, then two spaces counts 3, so ws_counter is
      // formatted with 3 and 64.
      formatArgs[0] = StringsKt.trim(input).length();
      formatArgs[1] = 64;
      counter.setText(this.getString(R.string.ws_counter, formatArgs));
   }

   @Override
   public final String getWorkspaceKey() {
      return this.createKey;
   }

   @Override
   public final int getTitleRes() {
      return this.titleRes;
   }

   @Override
   public final int getButtonLabelRes() {
      return this.buttonLabelRes;
   }
}
