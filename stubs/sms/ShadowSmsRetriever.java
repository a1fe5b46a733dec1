/*
 * Stands in for Google Play services' SMS Retriever behind the real play-services-auth-api-phone
 * library: SmsRetriever.getClient hands out a client whose startSmsRetriever() makes the device
 * listen (five minutes, as Play's) for the next text it receives. The backend stand-in's texts
 * reach the device through receive() (ConsoleBackend.pointAppHere connects it) a few seconds after
 * they are sent, as over a phone network; one that arrives while the retriever listens is broadcast
 * to the app as Play does: SMS_RETRIEVED, addressed to the app's package, with a success status
 * and the message, under Play's SEND permission.
 */
package sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SmsRetriever.class, isInAndroidSdk = false)
public class ShadowSmsRetriever {
    /** How long a started retriever waits for a text, as Play's. */
    static final long LISTEN_MILLIS = 5 * 60 * 1000;
    /** How long a text takes from the backend to the device. */
    static final long DELIVERY_MILLIS = 3000;

    /** Until when each app's (application's) retriever listens. */
    private static final Map<Context, Long> LISTENING = new WeakHashMap<>();

    @Implementation
    public static SmsRetrieverClient getClient(Context context) {
        return new Client(context);
    }

    @Implementation
    public static SmsRetrieverClient getClient(Activity activity) {
        return new Client(activity);
    }

    /** A text to [to] is sent: it reaches the device, where a retriever listening for the running app hands it over once. */
    public static void receive(String to, String text) {
        Context app = RuntimeEnvironment.getApplication();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (LISTENING) {
                Long until = LISTENING.remove(app);
                if (until == null || until < SystemClock.uptimeMillis()) return;
            }
            Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .setPackage(app.getPackageName())
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text);
            app.sendBroadcast(intent, SmsRetriever.SEND_PERMISSION);
        }, DELIVERY_MILLIS);
    }

    private static final class Client extends SmsRetrieverClient {
        private final Context app;

        Client(Context context) {
            super(context);
            app = context.getApplicationContext();
        }

        @Override
        public Task<Void> startSmsRetriever() {
            synchronized (LISTENING) {
                LISTENING.put(app, SystemClock.uptimeMillis() + LISTEN_MILLIS);
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
            // The app does not use the consent flow; Play's answer where it cannot run.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }
    }
}
