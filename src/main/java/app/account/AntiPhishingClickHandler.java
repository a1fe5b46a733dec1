package app.account;

import android.text.Editable;
import android.view.View;

import app.chat2.UsernameRules;
import app.login.Message;
import app.navigation.NavigationHelpers;
import app.ui.binding.AntiPhishingBinding;
import com.peltato.console.R;
import com.peltato.console.presentation.account.AntiPhishingFragment;

/**
 * Kind 0 validates and saves the entered code, kind 1 opens the edit flow, and every other kind
 * opens the remove flow.
 */
public final class AntiPhishingClickHandler implements qb.l_2 {
   public final int $kind;
   public final AntiPhishingFragment fragment;

   public AntiPhishingClickHandler(AntiPhishingFragment fragment, int kind) {
      this.$kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object k(Object o) {
      int kind = this.$kind;
      cb.l_2 unit = cb.l_2.a;
      AntiPhishingFragment fragment = this.fragment;
      View view = (View)o;
      switch(kind) {
         case 0: {
            rb.k_2.e(view, "it");
            u3.a_2 binding = fragment.binding;
            rb.k_2.b(binding);
            Editable input = ((AntiPhishingBinding)binding).codeInput.getText();
            String text;
            if(input != null) {
               text = input.toString();
            } else {
               text = null;
            }

            // A null editor text becomes an empty string, so validation always receives a non-null
            // value.
            String code = zb.k_2.c0(text == null ? "" : text).toString();
            zb.i pattern = UsernameRules.usernamePattern;
            rb.k_2.e(code, "code");
            // Codes that fail the username pattern are never saved. A localized invalid-code
            // message is emitted as an event instead.
            if(UsernameRules.usernamePattern.e(code)) {
               StateHolderViewModel viewModel = fragment.createViewModel();
               viewModel.dispatch("save", new AccountActionCoroutine(viewModel, code, null, 1));
            } else {
               StateHolderViewModel viewModel = fragment.createViewModel();
               String invalid = fragment.getString(R.string.ap_invalid);
               rb.k_2.d(invalid, "getString(...)");
               Message message = new Message(invalid);
               viewModel.mutableEvents.i(message);
            }

            return unit;
         }
         case 1:
            rb.k_2.e(view, "it");
            NavigationHelpers.openWithAction(e0.e_2.n(fragment), "edit");
            return unit;
         // Any kind other than 0 or 1 lands here, so unknown kinds navigate to removal.
         default:
            rb.k_2.e(view, "it");
            NavigationHelpers.openWithAction(e0.e_2.n(fragment), "remove");
            return unit;
      }
   }
}
