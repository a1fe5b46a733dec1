package app.support;

import com.peltato.console.presentation.support.TicketFormFragment;

// Continuation of TicketFormFragment.observeShotState.
public final class TicketFormSaveContinuation extends ib.c_2 {
    public Object result;

    public final TicketFormFragment fragment;
    public int label;

    public TicketFormSaveContinuation(TicketFormFragment fragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so observeShotState continues from label
        // and result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        TicketFormFragment.observeShotState(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
