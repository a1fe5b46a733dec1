/*
 * Acts as a zero-argument function whose result depends on id, so one class stands in for many
 * small lambdas. Ids 0, 2, 4, 6, 8, 10, 19, 21, 23, 25 and 27 return source cast to a specific
 * fragment. The ids between them in each run cast source to another FragmentSupplier, invoke it
 * and cast its result to ViewModelStoreOwner. Ids 12 to 18 instead queue tasks, return lists,
 * unregister a file, check a file extension or read certificates. Any other id returns a
 * ChangePasswordFragment.
 */
package app.chat

import androidx.lifecycle.ViewModelStoreOwner
import background.BackgroundScheduler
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
import okhttp3.internal.connection.RealConnection
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import runnables.TaskRunnable
import storage.DataStoreRegistry
import tasks.TaskScheduler

/**
 * Returns the value selected by [id]: a fragment, the owner produced by another
 * supplier, or the result of a small scheduling, file or certificate task.
 */
class FragmentSupplier(@JvmField val id: Int, @JvmField val source: Any?) : () -> Any? {

    /**
     * Binds a producer to id 15, whose branch expects it to return a List.
     */
    constructor(producer: () -> Any?) : this(15, producer)

    override fun invoke(): Any? {
        return when (id) {
            0 -> source as ScanFragment
            // The nested supplier is invoked on every call and nothing is cached, so its source is
            // read again each time.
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
            12 -> (source as TaskScheduler).let {
                // Hands TaskRunnable 19 to the scheduler's own executor; the branch then returns
                // Unit, not anything from that task.
                it.executor().execute(TaskRunnable(19, it))
                Unit
            }
            13 -> (source as BackgroundScheduler).let {
                // Same pattern with TaskRunnable 20 on the background scheduler's executor.
                it.executor().execute(TaskRunnable(20, it))
                Unit
            }
            14 -> source as List<*>
            // An unverified peer yields no certificates
            15 -> try {
                (source as () -> List<*>).invoke()
            } catch (_: SSLPeerUnverifiedException) {
                listOf<Any>()
            }
            16 -> {
                val file = source as File
                // Removal runs under DataStoreRegistry.activeFilesLock and is keyed by absolute
                // path, so it only matches an entry stored under that same form.
                synchronized(DataStoreRegistry.activeFilesLock) {
                    DataStoreRegistry.activeFiles.remove(file.absolutePath)
                }
                Unit
            }
            // Runs the producer for a file and requires its extension, the text after the last
            // dot, to be exactly preferences_pb. For example, settings.preferences_pb passes,
            // while settings.pb or a name with no dot throws IllegalStateException.
            17 -> ((source as DispatchLambda).run() as File).let {
                with(it.name) {
                    substringAfterLast('.', "")
                }.let { extension ->
                    if (extension != "preferences_pb") {
                        ("File extension for file: $it does not match required extension for" + " Preferences file: preferences_pb").let { message ->
                            throw IllegalStateException(
                                message.toString()
                            )
                        }
                    }
                }
                it.absoluteFile
            }
            // Reads the peer certificates from the connection's TLS handshake and casts each one
            // to X509Certificate.
            18 -> (source as RealConnection).handshake().let {
                with(it!!.peerCertificates) {
                    map { it as X509Certificate }
                }
            }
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
            else -> source as ChangePasswordFragment
        }
    }
}
