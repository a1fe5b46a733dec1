package app.account;

import com.peltato.console.presentation.account.AuthenticatorFragment;

/**
 * Continuation for a call to observeTotp2 that suspended; each resume hands control back to that
 * method.
 */
public final class AuthenticatorContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final AuthenticatorFragment fragment;

    public AuthenticatorContinuation(AuthenticatorFragment fragment, gb.c_2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the lower bits of label, so any stored state number
        // survives the resume.
        this.label |= Integer.MIN_VALUE;
        AuthenticatorFragment.observeTotp2(this.fragment, this);
        // Returns the suspension marker whatever observeTotp2 returned.
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
