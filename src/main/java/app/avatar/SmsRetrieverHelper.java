/*
 * Ties the SMS retriever to a MobileFragment's lifecycle. The constructor registers a permission
 * launcher and adds this helper as a lifecycle observer. startSmsRetriever registers at most one
 * receiver on the application context and starts the retriever client. onDestroy unregisters that
 * receiver, and failures in either step are caught and dropped.
 */
package app.avatar;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.peltato.console.presentation.account.MobileFragment;

import app.account.MobileActionHandler;
import app.sms.SmsReceiver;
import kotlin.ResultKt;

/*
 * Registers the SMS-retrieved receiver and starts the SMS retriever for the
 * fragment; the receiver is unregistered when the fragment is destroyed.
 */
public final class SmsRetrieverHelper implements DefaultLifecycleObserver {
    public final MobileFragment fragment;
    public final MobileActionHandler client;
    public final ActivityResultLauncher permissionLauncher;
    /* application context the receiver was registered on */
    public Context appContext;
    public SmsReceiver receiver;

    public SmsRetrieverHelper(MobileFragment mobileFragment, MobileActionHandler MobileActionHandler) {
        super();
        this.fragment = mobileFragment;
        this.client = MobileActionHandler;
        // Registered in the constructor because activity result registration is allowed only
        // before the fragment reaches STARTED.
        this.permissionLauncher = (ActivityResultLauncher) mobileFragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new b0.d0_2(17, this));
        mobileFragment.getLifecycle().addObserver(this);
    }

    public final void startSmsRetriever() {
        Context ctx = this.fragment.getContext();
        // Does nothing when the fragment has no context, for example once it is detached.
        if (ctx == null) {
            return;
        }
        try {
            // The receiver is registered once. Later calls skip registration and only restart the
            // retriever.
            if (this.receiver == null) {
                Context applicationContext = ctx.getApplicationContext();
                SmsReceiver smsReceiver = new SmsReceiver(2, this);
                IntentFilter IntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and later, flags value 2 is Context.RECEIVER_EXPORTED. In both
                    // branches the broadcast permission argument limits senders to holders of the
                    // SMS retriever SEND permission.
                    applicationContext.registerReceiver(smsReceiver, IntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 2);
                } else {
                    applicationContext.registerReceiver(smsReceiver, IntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 0);
                }
                // Both fields are set only after registration succeeds, so a failed registration
                // leaves receiver null and the next call tries again.
                this.receiver = smsReceiver;
                this.appContext = applicationContext;
            }
            SmsRetrieverClient retrieverClient = SmsRetriever.getClient(ctx);
            retrieverClient.startSmsRetriever();
        } catch (Throwable th) {
            // The failure is wrapped and then dropped, so the caller gets no signal.
            ResultKt.createFailure(th);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        SmsReceiver receiver = this.receiver;
        if (receiver == null) {
            return;
        }
        // receiver is cleared before unregistering, so a second onDestroy returns early.
        this.receiver = null;
        Context ctx = this.appContext;
        if (ctx != null) {
            try {
                ctx.unregisterReceiver(receiver);
            } catch (Throwable th) {
                // Unregister errors are swallowed, and appContext is still cleared afterwards.
                ResultKt.createFailure(th);
            }
        }
        this.appContext = null;
    }
}
