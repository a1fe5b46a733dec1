package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.avatar.SmsRetrieverHelper;

/**
 * Receives the SMS retriever's broadcast for the mobile-number screen (kind 2, registered by
 * {@link SmsRetrieverHelper}): when the retriever delivers the verification SMS, the first run of
 * six digits in it is handed to the helper's client, which fills the code boxes and verifies the
 * code. A timeout or any other status is ignored (the user types the code instead).
 */
public final class SmsReceiver extends BroadcastReceiver {
    /** The verification code inside the SMS text: six digits standing on their own. */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");

    public final int kind;
    public final Object owner;

    public SmsReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind != 2) {
            throw new IllegalArgumentException("SmsReceiver has no case " + kind);
        }
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        if (!(status instanceof Status) || !((Status) status).isSuccess()) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null) {
            return;
        }
        Matcher matcher = CODE.matcher(message);
        if (matcher.find()) {
            ((SmsRetrieverHelper) owner).client.invoke(matcher.group(1));
        }
    }
}
