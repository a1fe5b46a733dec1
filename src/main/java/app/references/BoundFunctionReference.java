package app.references;

import app.base.LoginViewModel;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to one of the view model's no-argument actions, picked by [kind]: 6 lifts the
 * app lock (unlock), 7 signs out from the lock (logout).
 */
public final class BoundFunctionReference extends FunctionReferenceImpl implements app.action.ActionReference {
    public final int kind;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public void run() {
        LoginViewModel viewModel = (LoginViewModel) this.receiver;
        if (kind == 6) viewModel.unlock();
        else viewModel.logout();
    }
}
