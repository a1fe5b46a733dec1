/*
 * Returns, whenever invoked, either the stored source cast to one specific fragment type or the
 * result of a second supplier cast to ViewModelStoreOwner, with kind choosing which. Odd kinds
 * from 1 to 27 and every kind not listed return the source itself. Kind 0 and the even kinds from
 * 2 to 28 invoke the supplier or provider held in source, so two providers can be chained.
 */
package app.account;

import androidx.lifecycle.ViewModelStoreOwner;
import app.chat.FragmentSupplier;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DevicesFragment;
import com.peltato.console.presentation.account.DisplayNameEditFragment;
import com.peltato.console.presentation.account.EmailChangeFragment;
import com.peltato.console.presentation.account.ForgotPasswordFragment;
import com.peltato.console.presentation.account.MobileFragment;
import com.peltato.console.presentation.account.ProfileFragment;
import com.peltato.console.presentation.account.SecureAccountFragment;
import com.peltato.console.presentation.account.SecurityFragment;
import com.peltato.console.presentation.account.SignInHistoryFragment;
import com.peltato.console.presentation.account.StepUpFragment;
import com.peltato.console.presentation.chat.ChatFragment;
import com.peltato.console.presentation.chat.MessageInfoFragment;
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    /**
     * Chosen at construction. A source whose type does not match its kind throws
     * ClassCastException on invoke, not at construction.
     */
    public final int kind;
    /**
     * Either the owner itself or the supplier to call, depending on kind.
     */
    public final Object source;

    public FragmentOwnerProvider(int i, Object obj) {
        // Arity 0 for the Lambda base, matching the Function0 it implements.
        super(0);
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only one that delegates to a FragmentSupplier rather than another
                // FragmentOwnerProvider.
                return (ViewModelStoreOwner) ((FragmentSupplier) this.source).invoke();
            case 1:
                // Kind 1 returns the fragment itself. For example, a kind 2 provider whose source
                // is this kind 1 provider yields that DeleteAccountFragment as a
                // ViewModelStoreOwner.
                return (DeleteAccountFragment) this.source;
            case 2:
                // Each even kind re-invokes the provider in source on every call, so the result
                // follows whatever that provider returns at the time.
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 3:
                return (DeviceDetailFragment) this.source;
            case 4:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 5:
                return (DevicesFragment) this.source;
            case 6:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 7:
                return (DisplayNameEditFragment) this.source;
            case 8:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 9:
                return (EmailChangeFragment) this.source;
            case 10:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 11:
                return (ForgotPasswordFragment) this.source;
            case 12:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 13:
                return (MobileFragment) this.source;
            case 14:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 15:
                return (ProfileFragment) this.source;
            case 16:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 17:
                return (SecureAccountFragment) this.source;
            case 18:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 19:
                return (SecurityFragment) this.source;
            case 20:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 21:
                return (SignInHistoryFragment) this.source;
            case 22:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 23:
                return (StepUpFragment) this.source;
            case 24:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 25:
                return (ChatFragment) this.source;
            case 26:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            case 27:
                return (MessageInfoFragment) this.source;
            case 28:
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.source).invoke();
            // Kind 29 and every value outside 0 to 28, negatives included, land here and return
            // the source as a ChatHistoryFragment.
            default:
                return (ChatHistoryFragment) this.source;
        }
    }
}
