package app.login

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A sign-in that one sign-in screen hands to another, held for the activity: the emailed-code
 * screen's code check that the server answered with "2FA" ([TotpRequest]) goes back to the login
 * screen, whose authenticator step completes it.
 */
class PendingSignIn : ViewModel() {
    val request = MutableStateFlow<Any?>(null)

    companion object {
        /** The activity's instance. */
        fun of(activity: FragmentActivity): PendingSignIn =
            ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[PendingSignIn::class.java]
    }
}
