/*
 * Stands in for the Google Play Integrity service behind the real library: IntegrityManagerFactory
 * hands out a manager that answers locally with a token backend.Attestation signs and verifies.
 */
package integrity;

import android.app.Activity;
import android.content.Context;
import backend.Attestation;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.android.play.core.integrity.model.IntegrityErrorCode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = IntegrityManagerFactory.class, isInAndroidSdk = false)
public class ShadowIntegrityManagerFactory {
    @Implementation
    public static IntegrityManager create(Context context) {
        return request -> {
            String nonce = request.nonce();
            if (nonce == null || nonce.isEmpty()) {
                // IntegrityServiceException's constructor is package-private; this is its superclass
                // with the same status code its getErrorCode() would report.
                return Tasks.forException(new ApiException(new Status(IntegrityErrorCode.NONCE_TOO_SHORT, "Nonce is empty")));
            }
            String token = Attestation.sign(nonce, context.getPackageName(), System.currentTimeMillis());
            return Tasks.forResult(new IntegrityTokenResponse() {
                @Override
                public String token() {
                    return token;
                }

                @Override
                public Task<Integer> showDialog(Activity activity, int typeCode) {
                    return Tasks.forException(new UnsupportedOperationException("No integrity dialogs in the stand-in"));
                }
            });
        };
    }
}
