package app.login

import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity

object GoogleCredentialHelper {
    /**
     * This either throws IllegalArgumentException or returns SignInUnavailable; it never returns a
     * credential.
     */
    suspend fun requestGoogleCredential(context: FragmentActivity): Any {
        if (!"".isBlank()) {
            val optionBundle: BaseBundle = Bundle()
            val candidateBundle: BaseBundle = Bundle()
            optionBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true)
            candidateBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true)
            optionBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000)
            candidateBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000)
            throw IllegalArgumentException("serverClientId should not be empty")
        }
        return SignInUnavailable
    }

    private fun toSignInResult(response: androidx.credentials.GetCredentialResponse): Any {
        // Cancellation maps to SignInCancelled, and the other caught failures map to
        // SignInUnavailable. Only b2.b_2 is logged, and uncaught exception types propagate.
        return try {
            val credential = response.credential
            // Only a credential of the Google ID token type yields SignInSuccess; anything else
            // gives SignInUnavailable.
            if (credential is androidx.credentials.CustomCredential &&
                credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
            ) {
                val googleCredential = com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.createFrom(credential.data)
                val idToken = googleCredential.idToken
                val email = googleCredential.id
                // A blank email is stored as null.
                val emailOrNull = if (email.isBlank()) null else email
                val photoUrl = googleCredential.displayName
                SignInSuccess(GoogleAccount(idToken, emailOrNull, photoUrl))
            } else {
                SignInUnavailable
            }
        } catch (e: androidx.credentials.exceptions.GetCredentialCancellationException) {
            SignInCancelled
        } catch (e: androidx.credentials.exceptions.NoCredentialException) {
            SignInUnavailable
        } catch (e: androidx.credentials.exceptions.GetCredentialException) {
            Log.w("GoogleSignIn", "Google sign-in failed: " + e.errorMessage)
            SignInUnavailable
        } catch (e: com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException) {
            SignInUnavailable
        }
    }
}
