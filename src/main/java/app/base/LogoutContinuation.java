/*
 * Holds the state of a suspended LoginViewModel.submitAuthentication call between resumptions. It
 * keeps the resumed result, the label and saved locals so the call can continue where it stopped.
 */
package app.base;

import app.chat2.InviteHelper;
import app.chat2.SessionData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public InviteHelper inviteHelper;
    public final /* synthetic */ LoginViewModel owner;
    public Object result;
    public SessionData sd;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int mask = Integer.MIN_VALUE;
        // Setting the sign bit on label marks the call below as a resumption of this frame rather
        // than a fresh start.
        label |= mask;
        return LoginViewModel.submitAuthentication(owner, null, this);
    }

    public LogoutContinuation(LoginViewModel loginViewModel, ContinuationImpl completion) {
        super(completion);
        owner = loginViewModel;
    }
}
