/*
 * Holds the suspended state of DeleteAccountViewModel.loadDeleteCheck. On resumption it stores the
 * result, sets the label's sign bit and re-enters loadDeleteCheck, passing null as the second
 * argument and returning whatever that call returns.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountViewModel this$0;

    public ViewModelContinuation(DeleteAccountViewModel deleteAccountViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = deleteAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeleteAccountViewModel.loadDeleteCheck(this.this$0, null, this);
    }
}
