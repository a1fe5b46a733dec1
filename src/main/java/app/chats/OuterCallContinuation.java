/*
 * Continuation state for a suspended call to AddressBookViewModel.loadPage. On resume it stores
 * the result, sets label's sign bit to mark a resumption, and re-enters loadPage with 0 and
 * itself.
 */
package app.chats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OuterCallContinuation extends ContinuationImpl {
    public int savedInt;
    public Object result;
    public int label;
    public final AddressBookViewModel viewModel;

    public OuterCallContinuation(AddressBookViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AddressBookViewModel.loadPage(this.viewModel, 0, this);
    }
}
