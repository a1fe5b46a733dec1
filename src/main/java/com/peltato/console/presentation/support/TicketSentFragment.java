/*
 * Fills a confirmation screen for a sent support ticket. Its inputs are the fragment arguments
 * (number, category, subject, shots, diagnostics) and the current user held by the login view
 * model. setUpViews sets every text once: a numbered or generic title, a body that shows a masked
 * email only when the user has a non-blank one, and a summary line of screenshots and diagnostics.
 * The anti-phishing card appears only for a non-blank code. setUpListeners wires the back button
 * and two action buttons.
 */
package com.peltato.console.presentation.support;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.ui.binding.FragmentTicketSentBinding;

import bundles.BundleUtils;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.peltato.console.R;
import com.peltato.console.model.response.User;

import kotlinx.coroutines.flow.StateFlow;

import app.chat2.DateFormats;

import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function3;

import kotlin.LazyKt;

import app.listeners.ClickRouter;

import app.chat.DispatchLambda;
import app.chat.FragmentSupplier;
import app.chat.ViewModelLambda;

import app.login.AccountUiState;

import app.support.HiltTicketSentBase;
import app.support.TicketSentBindingInflater;
import app.support.TicketSentClickListener;

import kotlin.text.StringsKt;

import uitools.ClickBinder;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseViewModel;

import app.chats.ApiKeysViewModel2;

public final class TicketSentFragment extends HiltTicketSentBase<AccountUiState, FragmentTicketSentBinding, ApiKeysViewModel2> {
   public final TicketSentBindingInflater uiState = TicketSentBindingInflater.inflater;
   public final ViewModelLazy viewModel$delegate;

   public TicketSentFragment() {
      super();
      final FragmentSupplier owner = new FragmentSupplier(10, this);
      final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentSupplier(11, owner));
      // The view model is resolved lazily through the fragment-backed owner, on the first
      // createViewModel call.
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class), new ViewModelLambda(ownerLazy, 10), new DispatchLambda(this, 5, ownerLazy), new ViewModelLambda(ownerLazy, 11));
   }

   @Override
   public final Function3 createBindingInflater() {
      return this.uiState;
   }

   @Override
   public final BaseViewModel createViewModel() {
      return (ApiKeysViewModel2) this.viewModel$delegate.getValue();
   }

   @Override
   public final void setUpViews() {
      ViewBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((FragmentTicketSentBinding) binding).toolbar.titleView).setText(R.string.help_report);
      BaseBundle arguments = this.requireArguments();
      // A missing argument reads as 0, which selects the title without a number.
      int number = arguments.getInt("number");
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((FragmentTicketSentBinding) binding).titleText.setText(number > 0 ? this.getString(R.string.ticket_sent_title, number) : this.getString(R.string.ticket_sent_title_no_number));
      // The user is read once from the flow's current value, so later changes do not update this
      // screen.
      User user = (User) com.peltato.console.presentation.account.AccountScreenMembersKt.getUser(this.getLoginViewModel()).getValue();
      String missingLine = null;
      String email;
      // A null user, a null email and a blank email all collapse to null, which selects the
      // no-email body text below.
      if (user == null || (email = user.getEmail()) == null || StringsKt.isBlank(email)) {
         email = null;
      }

      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      View antiPhishingCard = ((FragmentTicketSentBinding) binding).antiPhishingCard;
      String antiPhishingCode;
      if (user != null) {
         antiPhishingCode = user.getAntiPhishingCode();
      } else {
         antiPhishingCode = null;
      }

      // The card shows only for a non-blank code; a null user or a blank code hides it (GONE).
      antiPhishingCard.setVisibility(antiPhishingCode != null && !StringsKt.isBlank(antiPhishingCode) ? 0 : 8);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      TextView bodyText = ((FragmentTicketSentBinding) binding).bodyText;
      String body;
      if (email != null) {
         DateTimeFormatter formatter = DateFormats.DEFAULT_FORMATTER;
         // The body shows only a masked form of the address.
         body = this.getString(R.string.ticket_sent_body, DateFormats.maskEmail(email));
      } else {
         body = this.getString(R.string.ticket_sent_body_no_email);
      }

      bodyText.setText(body);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((FragmentTicketSentBinding) binding).categoryText.setText(BundleUtils.categoryLabel(this.requireContext(), arguments.getString("category")));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((FragmentTicketSentBinding) binding).subjectText.setText(arguments.getString("subject"));
      Object[] formatArgs = new Object[1];
      int shots = arguments.getInt("shots");
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      TextView shotsText = ((FragmentTicketSentBinding) binding).shotsText;
      Resources resources = this.getResources();
      formatArgs[0] = shots;
      // The plural form is chosen by shots. It is built even when shots is 0, but then discarded.
      String shotLine = resources.getQuantityString(R.plurals.ticket_sent_screenshots, shots, formatArgs);
      // missingLine is null, so with no screenshots filterNotNull drops the first entry and only
      // the diagnostics text remains. Example: shots 2 with diagnostics true gives the screenshots
      // text, a middle dot, then the diagnostics text; shots 0 gives only the diagnostics text. A
      // limit of -1 means the join is never truncated.
      shotsText.setText(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{shots > 0 ? shotLine : missingLine,
            this.getString(arguments.getBoolean("diagnostics") ? R.string.ticket_sent_diagnostics : R.string.ticket_sent_no_diagnostics)}), " \u00b7 ", "", "", -1, "...", null));
   }

   @Override
   public final void setUpListeners() {
      ViewBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((ImageButton) ((FragmentTicketSentBinding) binding).toolbar.backButton).setOnClickListener(new ClickRouter(6, this));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ClickBinder.bindClick(((FragmentTicketSentBinding) binding).primaryButton, new TicketSentClickListener(this, 0));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ClickBinder.bindClick(((FragmentTicketSentBinding) binding).secondaryButton, new TicketSentClickListener(this, 1));
   }
}
