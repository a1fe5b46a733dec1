/*
 * Returns, for a connection fragment, its hosting activity's ViewModel store (kind 0), its default
 * creation extras (kind 1) or its default factory (any other kind). View models obtained through
 * it are therefore scoped to the activity, and each call throws if the fragment is not attached.
 */
package app.account2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ConnectionsAccessorLambda extends Lambda implements Function0 {
    public final int kind;
    public final BaseConnectionFragment owner;

    public ConnectionsAccessorLambda(BaseConnectionFragment baseConnectionFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = baseConnectionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
