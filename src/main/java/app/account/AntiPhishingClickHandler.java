/*
 * Handles a tap on one of the anti-phishing screen's views, with the behaviour fixed by the kind
 * given at construction. Kind 0 reads the code field, trims it and checks it against the shared
 * username pattern. A match dispatches a "save" coroutine on a freshly obtained view model. A
 * mismatch publishes a localized error message instead. Kind 1 opens navigation with the "edit"
 * action, and any other kind opens it with "remove". Every path returns Unit.
 */
package app.account;

import android.text.Editable;
import android.view.View;

import app.chat2.UsernameRules;
import app.login.Message;
import app.navigation.NavigationHelpers;
import app.ui.binding.AntiPhishingBinding;
import com.peltato.console.R;
import com.peltato.console.presentation.account.AntiPhishingFragment;

public final class AntiPhishingClickHandler implements kotlin.jvm.functions.Function1 {
   /**
    * Chooses the branch in invoke: 0 validates and saves, 1 navigates to edit, and any other value
    * navigates to remove.
    */
   public final int $kind;
   public final AntiPhishingFragment fragment;

   public AntiPhishingClickHandler(AntiPhishingFragment fragment, int kind) {
      this.$kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o) {
      int kind = this.$kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      AntiPhishingFragment fragment = this.fragment;
      // The argument must be a View; anything else throws ClassCastException before the kind is
      // checked.
      View view = (View)o;
      switch(kind) {
         case 0: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
            androidx.viewbinding.ViewBinding binding = fragment.binding;
            // The binding exists only while the fragment has a view; a null binding makes this
            // check throw NullPointerException.
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            Editable input = ((AntiPhishingBinding)binding).codeInput.getText();
            String text;
            if(input != null) {
               text = input.toString();
            } else {
               text = null;
            }

            // A missing text becomes "" before trimming, so an empty or all-blank field reaches
            // the pattern as "". For example, "  ab12 " is tested as "ab12".
            String code = kotlin.text.StringsKt.trim(text == null ? "" : text).toString();
            kotlin.text.Regex pattern = UsernameRules.usernamePattern;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
            if(UsernameRules.usernamePattern.matches(code)) {
               StateHolderViewModel viewModel = fragment.createViewModel();
               // Only a code that matches the pattern is passed on, already trimmed, to the
               // coroutine dispatched under the "save" key.
               viewModel.dispatch("save", new AccountActionCoroutine(viewModel, code, null, 1));
            } else {
               StateHolderViewModel viewModel = fragment.createViewModel();
               String invalid = fragment.getString(R.string.ap_invalid);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(invalid, "getString(...)");
               Message message = new Message(invalid);
               // Invalid input saves nothing; the error text reaches the screen only as a Message
               // event set on the view model.
               viewModel.mutableEvents.setValue(message);
            }

            return unit;
         }
         case 1:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
            NavigationHelpers.openWithAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), "edit");
            return unit;
         default:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
            NavigationHelpers.openWithAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), "remove");
            return unit;
      }
   }
}
