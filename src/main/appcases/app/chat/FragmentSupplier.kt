package app.chat

import androidx.lifecycle.ViewModelStoreOwner
import com.peltato.console.presentation.account.AccountDeletedFragment
import com.peltato.console.presentation.account.AntiPhishingFragment
import com.peltato.console.presentation.account.AppLockFragment
import com.peltato.console.presentation.account.AuthenticatorFragment
import com.peltato.console.presentation.account.AuthenticatorOffFragment
import com.peltato.console.presentation.account.ChangePasswordFragment
import com.peltato.console.presentation.scan.ScanFragment
import com.peltato.console.presentation.scan.WebSignInFragment
import com.peltato.console.presentation.support.TicketDetailFragment
import com.peltato.console.presentation.support.TicketFormFragment
import com.peltato.console.presentation.support.TicketListFragment
import com.peltato.console.presentation.support.TicketSentFragment

/**
 * The app's part of app/chat/FragmentSupplier.kt: its other cases (ids 12 to 18: the
 * background/task schedulers, DataStore's active-file registry and preferences-file check,
 * okhttp's handshake certificates) are copies of library internals that now come from the
 * libraries' jars. The original stays in the tree, out of the build.
 *
 * Returns the value selected by [id]: a fragment, or the owner produced by another supplier.
 */
class FragmentSupplier(@JvmField val id: Int, @JvmField val source: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> source as ScanFragment
            // Ids 1 to 11 (odd) and 20 to 28 (even) invoke the wrapped supplier and cast its
            // result.
            1 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            2 -> source as WebSignInFragment
            3 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            4 -> source as TicketDetailFragment
            5 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            6 -> source as TicketFormFragment
            7 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            8 -> source as TicketListFragment
            9 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            10 -> source as TicketSentFragment
            11 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            19 -> source as AccountDeletedFragment
            20 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            21 -> source as AntiPhishingFragment
            22 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            23 -> source as AppLockFragment
            24 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            25 -> source as AuthenticatorFragment
            26 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            27 -> source as AuthenticatorOffFragment
            28 -> (source as FragmentSupplier)() as ViewModelStoreOwner
            in 12..18 -> throw IllegalArgumentException("library case $id is not part of the app")
            else -> source as ChangePasswordFragment
        }
    }
}
