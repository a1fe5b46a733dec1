package app.account

import app.account2.Utils
import app.auth.AccountActionContinuation
import app.auth.AuthRepository
import app.auth.ResponseMapper
import app.avatar.PluralText2
import app.avatar.SendViewModel
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import app.util.holder.MultiTypeHolder
import com.peltato.console.R
import java.io.IOException
import com.peltato.console.model.response.RevokeOthersResult

/**
 * Signs out devices of the account and reports the outcome through [showMessage],
 * [emitEffect] or [showResult].
 */
internal abstract class SignOutDeviceViewModel(
    protected val appContainer: MultiTypeHolder,
) : SendViewModel() {

    /**
     * Signs out through [deviceId]. A positive count of signed-out devices is shown as a plural
     * message, otherwise a plain "others signed out" message. Returns true only on success.
     */
    suspend fun signOutDevice(deviceId: String ): Boolean  {
        // A missing inner count maps to 0, so the plain message is shown instead of the plural
        // one.
        val result = Utils.executeRequestWith(
            AccountActionContinuation(appContainer.first as AuthRepository, deviceId), failureAsData = false,
            mapData = ResponseMapper(
                onData =

                    { binder ->
                        (binder as RevokeOthersResult?)?.revoked ?: 0
                    })
        )
        return when (result) {
            is Success -> {
                val signedOut = result.a
                // Both branches return true from inside also, so success returns true whether or
                // not any device was counted.
                if (signedOut > 0) emitEffect(PluralText2(signedOut)).also { return true }

                else  showMessage(R.string.devices_others_signed_out).also { return true }
                true
            }

            is ApiFailure -> {
                val msg = result.message
                // Only a 401 whose message contains "Confirm it", in any case, shows the step-up
                // expired text.
                showMessage(
                    if (result.code == 401 && msg.contains("Confirm it", ignoreCase = true))
                        R.string.stepup_expired
                    else R.string.devices_sign_out_failed
                )
                false
            }

            is ExceptionFailure -> {
                // Network errors show the sign-out failure text; other exceptions go to
                // showResult.
                if (result.cause is IOException) showMessage(R.string.devices_sign_out_failed)

                else showResult(result)
                false
            }
        }
    }
}
