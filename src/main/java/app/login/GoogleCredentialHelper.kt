/*
 * Gets a Google ID token through Android's Credential Manager and turns the outcome into a sign-in
 * result. requestGoogleCredential builds the request, and toSignInResult runs the suspending call,
 * unpacks the credential or maps each failure. Results are typed Any, so callers test for
 * SignInSuccess, SignInCancelled or SignInUnavailable.
 */
package app.login

import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.identity.googleid.GetGoogleIdOption

object GoogleCredentialHelper {
    /**
     * Asks Credential Manager for a Google ID token issued for the backend's client id
     * ([GoogleServerClientId]); an empty client id throws IllegalArgumentException (googleid's check).
     */
    suspend fun requestGoogleCredential(context: FragmentActivity): Any {
        // With authorized-account filtering off, every Google account on the device is offered;
        // auto-select lets a single eligible account be picked without a prompt.
        val option = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(GoogleServerClientId.get())
            .setAutoSelectEnabled(true)
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        // The call is made inside the lambda so its exceptions are thrown within toSignInResult's
        // try block.
        return toSignInResult { CredentialManager.create(context).getCredential(context, request) }
    }

    private suspend fun toSignInResult(response: suspend () -> GetCredentialResponse): Any {
        return try {
            val credential = response().credential
            // Only a CustomCredential of the Google ID token type is parsed; any other credential
            // type gives SignInUnavailable.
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
            // A credential bundle that createFrom cannot parse also counts as unavailable, without
            // a log line.
            SignInUnavailable
        }
    }
}
