/*
 * Kotlin one-argument callback for the scan screen, with behaviour chosen by type. Type 0 takes a
 * View and opens the system details-settings page for this app's package. Any other type takes a
 * text and posts an ActionRunnable of kind 5 onto the binding's root view.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;
import app.dispatch2.ActionRunnable;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ScanBinding;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.scan.ScanFragment;

public final class ScanItemAction implements Function1 {
    public final int type;
    public final ScanFragment fragment;

    public ScanItemAction(ScanFragment scanFragment, int type) {
        this.type = type;
        this.fragment = scanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ScanFragment scanFragment = this.fragment;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // A failure to start the activity, such as no app handling the intent, is caught
                // and discarded, so the click does nothing instead of crashing.
                try {
                    scanFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", scanFragment.requireContext().getPackageName(), null)));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                break;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "text");
                ScanFragment scanFragment2 = this.fragment;
                ViewBinding viewBinding = scanFragment2.binding;
                // Throws if binding is null, so the text path needs a live view binding.
                Intrinsics.checkNotNull(viewBinding);
                ((ScanBinding) viewBinding).rootView.post(new ActionRunnable(scanFragment2, 5, str));
                break;
        }
        return Unit.INSTANCE;
    }
}
