package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

/**
 * Each call stores the value it was given and re-enters collectEffects with this same object.
 */
public final class ForgotPasswordSuspendImpl extends ib.c_2 {
    public Object result;
    public int label;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordSuspendImpl(ForgotPasswordFragment forgotPasswordFragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit of label is set on every call, so label reads negative afterwards.
        this.label |= Integer.MIN_VALUE;
        ForgotPasswordFragment.collectEffects(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
