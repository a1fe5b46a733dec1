package app.support;

import app.support2.Refused;
import app.support2.Sent;
import app.support2.SubmitResult;
import app.support2.SubmitResultCompanion;

/**
 * kind 0 handles boolean emissions; any other kind handles submit results.
 */
public final class StateCollector implements dc.h_2 {
    public final int kind;
    public final TicketComposeViewModel owner;

    public StateCollector(TicketComposeViewModel ticketComposeViewModel, int kind) {
        this.kind = kind;
        this.owner = ticketComposeViewModel;
    }

    @Override
    public final Object g(Object obj, gb.c_2 continuation) {
        FetchContinuation crmSectionAdapter;
        FetchContinuation crmLinkClickListener2;
        switch (this.kind) {
            case 0:
                // Only a true value while the UI state is CrmLinkClickListener moves it to
                // CrmPanelBuilder. Every other state is left unchanged.
                if (((Boolean) obj).booleanValue()) {
                    dc.p0_2 mutableStateFlow = this.owner._uiState;
                    if (rb.k_2.a(mutableStateFlow.getValue(), CrmLinkClickListener.INSTANCE)) {
                        mutableStateFlow.getClass();
                        mutableStateFlow.j(null, CrmPanelBuilder.INSTANCE);
                    }
                }
                return cb.l_2.a;
            default:
                SubmitResult submitResult = (SubmitResult) obj;
                TicketComposeViewModel ticketComposeViewModel = this.owner;
                dc.p0_2 mutableStateFlow2 = ticketComposeViewModel._uiState;
                boolean isSent = submitResult instanceof Sent;
                cb.l_2 unit = cb.l_2.a;
                if (isSent) {
                    Object onTicketCreated = TicketComposeViewModel.onTicketCreated(ticketComposeViewModel, ((Sent) submitResult).created, continuation);
                    // The suspension marker is returned as is so the caller suspends; otherwise
                    // the result is unit.
                    return onTicketCreated == hb.a_2.COROUTINE_SUSPENDED ? onTicketCreated : unit;
                } else if (submitResult instanceof Refused) {
                    ticketComposeViewModel.submitting = true;
                    Refused refused = (Refused) submitResult;
                    // HTTP 429: too many requests.
                    if (refused.code == 429) {
                        crmSectionAdapter = CrmSectionAdapter.INSTANCE;
                    } else {
                        String str = refused.message;
                        // A message for which zb.k_2.L holds is replaced by null before the
                        // AccountEvent is built.
                        if (zb.k_2.L(str)) {
                            str = null;
                        }
                        crmSectionAdapter = new AccountEvent(str);
                    }
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.j(null, crmSectionAdapter);
                } else if (rb.k_2.a(submitResult, SubmitResultCompanion.INSTANCE)) {
                    // For the companion result, the saved-state flag chooses between an
                    // AccountEvent with no message and CrmLinkClickListener.
                    if (((Boolean) ((dc.p0_2) ((dc.d0_2) ticketComposeViewModel.savedState.stateHolder).N).getValue()).booleanValue()) {
                        crmLinkClickListener2 = new AccountEvent(null);
                    } else {
                        crmLinkClickListener2 = CrmLinkClickListener.INSTANCE;
                    }
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.j(null, crmLinkClickListener2);
                } else {
                    // Any other SubmitResult type throws.
                    throw new ac.q_2();
                }
                return unit;
        }
    }
}
