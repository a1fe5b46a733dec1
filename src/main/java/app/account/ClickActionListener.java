/*
 * Click callback for a sign-in history row that forwards a click on a view to one of two adapter
 * callbacks, chosen by index.
 */
package app.account;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements Function1 {
    public final int index;
    public final SignInHistoryAdapter adapter;

    public ClickActionListener(SignInHistoryAdapter signInHistoryAdapter, int i) {
        this.index = i;
        this.adapter = signInHistoryAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        View it = (View) obj;
        // Index 0 calls onRetry, and every other index calls onWasntYou. A null view throws from
        // the parameter check before either callback runs.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.onRetry.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                this.adapter.onWasntYou.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
