/*
 * Handles the contacts screen's two click kinds, chosen by index. Index 0 receives a tapped
 * address-book entry and queues an "open" action for it on the fragment's view model. Any other
 * index receives the clicked view and opens the workspace switcher with the login view model. Both
 * paths return Unit.
 */
package app.chats;

import android.view.View;

import app.avatar.ChatUtilsKt;
import app.avatar.SendViewModel;
import app.chat.SuspendActionLambda;
import app.ui.base.BaseFragment;

import com.peltato.console.model.response.WaAddressBookEntry;
import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsClickHandler implements Function1 {
   public final int index;

   public final ContactsFragment fragment;

   public ContactsClickHandler(ContactsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {

      switch (index) {
         case 0:
            WaAddressBookEntry entry = (WaAddressBookEntry)value;
            // A null entry throws here before anything is queued.
            Intrinsics.checkNotNullParameter(entry, "it");
            SendViewModel viewModel = this.fragment.createViewModel();
            viewModel.addPendingKey("open", new SuspendActionLambda(viewModel, entry, null, 17));
            break;
         default:
            View view = (View)value;
            // The view itself is only null-checked; the switcher needs the fragment and its login
            // view model, not the view.
            Intrinsics.checkNotNullParameter(view, "it");
            BaseFragment baseFragment = this.fragment;
            ChatUtilsKt.showWorkspaceSwitcher(baseFragment, baseFragment.getLoginViewModel());
            break;
      }

      return Unit.INSTANCE;
   }
}
