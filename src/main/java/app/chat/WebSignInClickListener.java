/*
 * Turns a click on a View into one of three actions on a WebSignInFragment, chosen by the int
 * fixed at construction, and always returns kotlin.Unit.INSTANCE.
 */
package app.chat;

import android.view.View;

import com.peltato.console.presentation.scan.WebSignInFragment;

public final class WebSignInClickListener implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final WebSignInFragment fragment;

    public WebSignInClickListener(WebSignInFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object clicked) {
        int action = this.action;
        // The cast runs before the null check, so a non-View argument throws ClassCastException,
        // while a null one passes the cast and then fails checkNotNullParameter.
        View it = (View) clicked;
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                this.fragment.createViewModel().onPrimaryClick();
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                this.fragment.createViewModel().onSecondaryClick();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                this.fragment.pendingAction.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
