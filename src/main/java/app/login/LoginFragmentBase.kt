package app.login

import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltato.console.R
import com.peltato.console.presentation.login.AppEnum
import com.peltato.console.presentation.login.LoginInfoType
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * LoginFragment's base: its Hilt injection (HiltLoginFragmentBase) and what the screen needs beyond
 * its own view model: the attempt state, the handling of the view model's requests and events,
 * and the texts and notices of the result.
 */
abstract class LoginFragmentBase<S : AccountUiState, B : ViewBinding, VM : SignInViewModel> :
    HiltLoginFragmentBase<S, B, VM>() {

    /** The state of the current sign-in attempt, shared by the screen's panes. */
    val sharedViewModel: LoginAttempt
        get() = viewModel.attempt

    /** Acts on one event of the view model: a finished sign-in, or something only the screen can do. */
    fun consume(event: Any?) {
        when (event) {
            AccountLinked -> finishLogin()
            SignInCompleted, AuthFinished -> finishLogin()
            AccountCreated -> {
                Toast.makeText(requireContext(), R.string.account_created, Toast.LENGTH_SHORT).show()
                finishLogin()
            }
            LoginRequest.CodeSignIn -> findNavController().navigate(R.id.loginCodeFragment)
            LoginRequest.ForgotPassword -> findNavController().navigate(R.id.forgotPasswordFragment)
            LoginRequest.Sso -> runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, SSO_PAGE.toUri()))
            }
            LoginRequest.PickGoogleAccount -> viewLifecycleOwner.lifecycleScope.launch {
                when (val result = runCatching { GoogleCredentialHelper.requestGoogleCredential(requireActivity()) }.getOrNull()) {
                    is Signed -> viewModel.signInWithGoogle(result.account)
                    SignInCancelled -> Unit
                    else -> viewModel.setMessage(getString(R.string.google_link_unavailable))
                }
            }
            is Throwable -> viewModel.setMessage(getErrorText(event))
        }
    }

    /** Signed in: the tabs replace the sign-in screens (once, though both the screen and the activity may report it). */
    private fun finishLogin() {
        if (findNavController().currentDestination?.id == R.id.loginFragment) findNavController().navigate(R.id.action_global_main)
    }

    /** The result pane's text for an attempt that went through and needs [step] next. */
    fun getSuccessText(step: AppEnum): String = getString(
        when (step) {
            AppEnum.SECOND_FACTOR -> R.string.login_second_factor_needed
            AppEnum.SETUP_NEW_KEY -> R.string.login_new_key_needed
            AppEnum.EMAIL -> R.string.login_second_factor_needed
        }
    )

    /** The result pane's text for a failed attempt. */
    fun getErrorText(error: Throwable): String = when {
        error is IOException -> getString(R.string.error_connectivity)
        error.message.isNullOrBlank() -> getString(R.string.failed_error)
        else -> error.message.orEmpty()
    }

    /** Shows the notice [type]; [email] is where the code went. */
    fun launchLoginInfoSheet(type: LoginInfoType, email: String? = null) {
        val message = when (type) {
            LoginInfoType.LINK_SENT -> getString(R.string.login_link_sent)
            LoginInfoType.CODE_SENT -> getString(R.string.login_code_sent, email.orEmpty())
        }
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        /** The console's SSO page; the company sign-in comes back as an exampleapp://sso link. */
        const val SSO_PAGE = "https://console.example/sso/"
    }
}
