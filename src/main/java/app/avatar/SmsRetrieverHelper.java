package app.avatar;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.peltato.console.presentation.account.MobileFragment;

import app.account.MobileActionHandler;
import app.sms.SmsReceiver;

/*
 * Registers the SMS-retrieved receiver and starts the SMS retriever for the
 * fragment; the receiver is unregistered when the fragment is destroyed.
 */
public final class SmsRetrieverHelper implements DefaultLifecycleObserver {
    public final MobileFragment fragment;
    public final MobileActionHandler client;
    public final v2.r_2 permissionLauncher;
    /* application context the receiver was registered on */
    public Context appContext;
    public SmsReceiver receiver;

    public SmsRetrieverHelper(MobileFragment mobileFragment, MobileActionHandler MobileActionHandler) {
        super();
        this.fragment = mobileFragment;
        this.client = MobileActionHandler;
        this.permissionLauncher = (v2.r_2) mobileFragment.V(new f.a_2(5), new b0.d0_2(17, this));
        mobileFragment.D0.a(this);
    }

    /**
     * Registers the receiver at most once but starts the retriever on every call. Any failure is
     * caught, so this never throws.
     */
    public final void startSmsRetriever() {
        Context ctx = this.fragment.p();
        // Without a context, nothing is registered or started.
        if (ctx == null) {
            return;
        }
        try {
            if (this.receiver == null) {
                // The application context is kept so that unregistering uses the same context the
                // receiver was registered on, independent of the fragment's lifetime.
                Context applicationContext = ctx.getApplicationContext();
                SmsReceiver smsReceiver = new SmsReceiver(2, this);
                IntentFilter IntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                // From API 33 the exported flag (2) is passed explicitly. The SEND permission
                // limits which senders can deliver the broadcast.
                if (Build.VERSION.SDK_INT >= 33) {
                    applicationContext.registerReceiver(smsReceiver, IntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 2);
                } else {
                    applicationContext.registerReceiver(smsReceiver, IntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 0);
                }
                // These fields are set only after registration succeeds, so a failed attempt
                // registers again on the next call.
                this.receiver = smsReceiver;
                this.appContext = applicationContext;
            }
            j5.b_2 clientBuilder = p4.a_2.l;
            sc.n_2 clientKey = p4.a_2.k;
            l1.i api = new l1.i("SmsRetriever.API", clientBuilder, clientKey);
            u4.a_2 options = u4.b_2.M;
            u4.e_2 settings = u4.e_2.c;
            u4.f_2 retrieverClient = new k5.b_2(ctx, null, api, options, settings);
            a6.l_2 callBuilder = a6.l_2.d();
            callBuilder.d = new r4.i(21, retrieverClient);
            callBuilder.e = new t4.c_2[]{k5.c_2.a};
            callBuilder.c = 1568;
            retrieverClient.b(1, callBuilder.c());
        } catch (Throwable th) {
            b0.f_2.f(th);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        SmsReceiver receiver = this.receiver;
        if (receiver == null) {
            return;
        }
        // Cleared first so a repeated onDestroy returns early and a later start registers a new
        // receiver.
        this.receiver = null;
        Context ctx = this.appContext;
        if (ctx != null) {
            try {
                ctx.unregisterReceiver(receiver);
            } catch (Throwable th) {
                b0.f_2.f(th);
            }
        }
        // Cleared even when unregistering fails.
        this.appContext = null;
    }
}
