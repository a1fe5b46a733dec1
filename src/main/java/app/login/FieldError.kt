package app.login

import android.content.Context
import android.view.View
import android.widget.TextView
import com.peltato.console.R

/**
 * An error shown under a code or text field: the server's [Message], or one of the fixed cases
 * below, each of which the screen words from its own string (AppHelpers.setStatusText).
 */
interface FieldError {
    /**
     * The field needs a code it was not given (a 401 "2FA": the authenticator code is required);
     * the step-up form names this case by the interface's own name.
     */
    companion object Required : FieldError
}

/** The code entered does not match the one sent (a 401 on a code check). */
object CodeMismatchError : FieldError

/** The authenticator code was refused. */
object TotpIncorrectError : FieldError

/** The request could not reach the server. */
object NetworkError : FieldError

/** [NetworkError] under the name the login-code resend names it. */
typealias ConnectionError = NetworkError

/** [NetworkError] under the name AppHelpers.setStatusText gives it. */
class OfflineError private constructor() {
    companion object {
        @JvmField
        val INSTANCE: FieldError = NetworkError
    }
}

/**
 * The text shown for this error, as AppHelpers.setStatusText words it; [mismatchRes] words a
 * code mismatch.
 */
fun FieldError.text(context: Context, mismatchRes: Int = R.string.forgot_code_mismatch): String =
    when (this) {
        is Message -> text
        CodeMismatchError -> context.getString(mismatchRes)
        TotpIncorrectError -> context.getString(R.string.login_totp_incorrect)
        FieldError.Required -> context.getString(R.string.login_totp_required)
        else -> context.getString(R.string.error_offline_retry)
    }

/** Shows [error] under its field in [view] (worded as [text] does with [mismatchRes]), or hides the view for null. */
fun showFieldError(view: TextView, error: FieldError?, context: Context, mismatchRes: Int) {
    view.text = error?.text(context, mismatchRes)
    view.visibility = if (error != null) View.VISIBLE else View.GONE
}
