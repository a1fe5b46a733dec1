package app.listeners;

import android.view.View;

import app.chatdetails.ConversationBaseFragment;
import app.account2.AccountFragment;
import app.account2.BaseActionFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.ui.binding.ShotItemBinding;
import app.workspace.WorkspaceBaseFragment2;
import app.workspace.WorkspaceDetailFragment;
import app.workspace.WorkspaceFieldFragment;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.presentation.account.ChangePasswordFragment;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DevicesFragment;
import com.peltato.console.presentation.account.EmailChangeFragment;
import com.peltato.console.presentation.account.ForgotPasswordFragment;
import com.peltato.console.presentation.account.MobileFragment;
import com.peltato.console.presentation.account.SecureAccountFragment;
import com.peltato.console.presentation.account.SecurityFragment;
import com.peltato.console.presentation.account.SignInHistoryFragment;
import com.peltato.console.presentation.account.StepUpFragment;
import com.peltato.console.presentation.chat.MessageInfoFragment;
import com.peltato.console.presentation.chat.QuickRepliesFragment;
import com.peltato.console.presentation.chat.QuickReplyEditFragment;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.scan.WebSignInFragment;
import com.peltato.console.presentation.support.TicketDetailFragment;
import com.peltato.console.presentation.support.TicketSentFragment;

import kotlin.jvm.functions.Function0;

/**
 * The app's part of app/listeners/ClickRouter.java, whose case 4 is a copy of the material
 * library's own date-picker click listener (an internal no library exposes); the original stays in
 * the tree out of the build. Cases 0 to 2 are the guard screens' buttons that MainStateHandler
 * builds (a reference to run, or an {@code app.base.ActivityAction}).
 *
 * Cases 3, 7, 8, 12, 15, 16, 25, 27 and 28 (the primary, submit, save and back actions of
 * WebSignInFragment, WorkspaceDetailFragment, WorkspaceFieldFragment, DeleteAccountFragment,
 * EmailChangeFragment, ForgotPasswordFragment, QuickReplyEditFragment, ConversationBaseFragment
 * and AccountFragment) are left out as well: no Java caller builds them, and those screens are
 * Kotlin and hold their own click handlers.
 *
 * One listener serves many screens: index decides how target is cast and what runs, so the pair
 * must match or the click throws ClassCastException.
 */
public final class ClickRouter implements View.OnClickListener {
  public final int index;
  public final Object target;

  public ClickRouter(int index, Object target) {
    this.index = index;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        // A guard screen's action given as a reference (the secure-connection guard's "Try again").
        ((kotlin.jvm.functions.Function0) target).invoke();
        return;
      case 1:
      case 2:
        // The device guard's "Continue anyway" and "Sign out" (MainStateHandler case 0).
        ((kotlin.jvm.functions.Function0) target).invoke();
        return;
      case 5:
        NavHostFragment.findNavController((TicketDetailFragment) target).navigateUp();
        return;
      case 6:
        NavHostFragment.findNavController((TicketSentFragment) target).navigateUp();
        return;
      case 9:
        ((WorkspaceBaseFragment2) target).onPrimaryAction();
        return;
      case 10:
        // The binding's control is cast to MaterialSwitch, so this index only fits rows whose
        // control is that switch.
        ShotItemBinding binding = (ShotItemBinding) target;
        MaterialSwitch materialSwitch = (MaterialSwitch) binding.control;
        // A disabled switch ignores clicks on its row instead of toggling.
        if (materialSwitch.isEnabled()) {
          materialSwitch.toggle();
        }
        return;
      case 11:
        NavHostFragment.findNavController((ChangePasswordFragment) target).navigateUp();
        return;
      case 13:
        NavHostFragment.findNavController((DeviceDetailFragment) target).navigateUp();
        return;
      case 14:
        NavHostFragment.findNavController((DevicesFragment) target).navigateUp();
        return;
      case 17:
        ((MobileFragment) target).submit();
        return;
      case 18:
        NavHostFragment.findNavController((SecureAccountFragment) target).navigateUp();
        return;
      case 19:
        NavHostFragment.findNavController((SecurityFragment) target).navigateUp();
        return;
      case 20:
        NavHostFragment.findNavController((SignInHistoryFragment) target).navigateUp();
        return;
      case 21:
        NavHostFragment.findNavController((StepUpFragment) target).navigateUp();
        return;
      case 22:
        ((Function0) target).invoke();
        return;
      case 23:
        NavHostFragment.findNavController((MessageInfoFragment) target).navigateUp();
        return;
      case 24:
        NavHostFragment.findNavController((QuickRepliesFragment) target).navigateUp();
        return;
      case 26:
        NavHostFragment.findNavController((ChatDetailsFragment) target).navigateUp();
        return;
      // Any index not listed, including negative values and values above 28, lands here.
      default:
        ((BaseActionFragment) target).onPrimaryAction();
    }
  }
}
