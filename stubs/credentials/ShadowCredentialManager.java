/*
 * Stands in for the platform's credential service and Google's sign-in provider behind it: the
 * framework CredentialManager that androidx.credentials calls (API 34+) answers a Google ID-token
 * request (googleid's GetGoogleIdOption / GetSignInWithGoogleOption) with the Google account set up
 * on the device (setGoogleAccount), as Google's account picker with one account would. The ID token
 * is signed by backend.GoogleIdToken for the backend's client id, which the backend verifies.
 */
package credentials;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import backend.GoogleIdToken;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = android.credentials.CredentialManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public class ShadowCredentialManager {
    static final String GOOGLE_ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    static final String SERVER_CLIENT_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID";
    static final String FILTER_BY_AUTHORIZED = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS";

    /** The Google account signed in on each app's device (its application), and whether it has signed in to the app before. */
    private static final Map<Context, Account> ACCOUNTS = new WeakHashMap<>();

    private record Account(String sub, String email, String name, boolean authorized) {
    }

    /** Signs the Google account [sub] ([email], [name]) in on the device of the running app; null signs it out. */
    public static synchronized void setGoogleAccount(String sub, String email, String name) {
        if (sub == null) ACCOUNTS.remove(RuntimeEnvironment.getApplication());
        else ACCOUNTS.put(RuntimeEnvironment.getApplication(), new Account(sub, email, name, false));
    }

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        Object outcome = answer(context.getApplicationContext(), request);
        executor.execute(() -> {
            if (outcome instanceof GetCredentialResponse response) callback.onResult(response);
            else callback.onError((GetCredentialException) outcome);
        });
    }

    private static synchronized Object answer(Context app, GetCredentialRequest request) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!GOOGLE_ID_TOKEN.equals(option.getType())) continue;
            Bundle data = option.getCredentialRetrievalData();
            // Google issues tokens only for a web client of the app's own project: the backend's.
            if (!GoogleIdToken.CLIENT_ID.equals(data.getString(SERVER_CLIENT_ID))) {
                return new GetCredentialException(GetCredentialException.TYPE_UNKNOWN,
                        "[28444] Developer console is not set up correctly.");
            }
            Account account = ACCOUNTS.get(app);
            if (account == null || (data.getBoolean(FILTER_BY_AUTHORIZED) && !account.authorized())) break;
            ACCOUNTS.put(app, new Account(account.sub(), account.email(), account.name(), true));
            String idToken = GoogleIdToken.sign(account.sub(), account.email(), account.name(), GoogleIdToken.CLIENT_ID);
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(account.email()).setIdToken(idToken).setDisplayName(account.name()).build();
            return new GetCredentialResponse(new Credential(GOOGLE_ID_TOKEN, credential.getData()));
        }
        return new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available");
    }
}
