package app.support;

import com.peltato.console.presentation.support.TicketFormFragment;

// Continuation of TicketFormFragment.observeFormState.
public final class TicketFormContinuation extends ib.c_2 {
    public Object result;

    public final TicketFormFragment fragment;
    public int label;

    public TicketFormContinuation(TicketFormFragment fragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so observeFormState carries on from label
        // and result rather than starting anew.
        this.label |= Integer.MIN_VALUE;
        TicketFormFragment.observeFormState(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
