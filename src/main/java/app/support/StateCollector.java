/*
 * Flow collector with two behaviours chosen by kind, both writing the owning
 * TicketComposeViewModel's _uiState. Kind 0 receives Booleans and, on true, moves the state from
 * CrmLinkClickListener to CrmPanelBuilder, but only when it currently holds the former. Any other
 * kind receives SubmitResult values and maps each outcome to a new UI state, delegating a Sent
 * result to onTicketCreated.
 */
package app.support;

import app.support2.Refused;
import app.support2.Sent;
import app.support2.SubmitResult;
import app.support2.SubmitResultCompanion;

public final class StateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final TicketComposeViewModel owner;

    public StateCollector(TicketComposeViewModel ticketComposeViewModel, int kind) {
        this.kind = kind;
        this.owner = ticketComposeViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        FetchContinuation crmSectionAdapter;
        FetchContinuation crmLinkClickListener2;
        switch (this.kind) {
            case 0:
                // A false value, or a state other than CrmLinkClickListener, leaves the state
                // untouched.
                if (((Boolean) obj).booleanValue()) {
                    kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.owner._uiState;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mutableStateFlow.getValue(), CrmLinkClickListener.INSTANCE)) {
                        mutableStateFlow.getClass();
                        mutableStateFlow.setValue(CrmPanelBuilder.INSTANCE);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                SubmitResult submitResult = (SubmitResult) obj;
                TicketComposeViewModel ticketComposeViewModel = this.owner;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow2 = ticketComposeViewModel._uiState;
                boolean isSent = submitResult instanceof Sent;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                if (isSent) {
                    Object onTicketCreated = TicketComposeViewModel.onTicketCreated(ticketComposeViewModel, ((Sent) submitResult).created, continuation);
                    // When onTicketCreated suspends, its marker is returned so the coroutine
                    // resumes later; otherwise emit completes with Unit.
                    return onTicketCreated == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? onTicketCreated : unit;
                } else if (submitResult instanceof Refused) {
                    // A refusal sets the submitting flag to true before the error state is chosen.
                    ticketComposeViewModel.submitting = true;
                    Refused refused = (Refused) submitResult;
                    // HTTP 429: too many requests.
                    if (refused.code == 429) {
                        // A 429 refusal maps to the CrmSectionAdapter state; any other code
                        // becomes an AccountEvent carrying the refusal message.
                        crmSectionAdapter = CrmSectionAdapter.INSTANCE;
                    } else {
                        String str = refused.message;
                        // A message for which kotlin.text.StringsKt.isBlank holds is replaced by null before the
                        // AccountEvent is built.
                        if (kotlin.text.StringsKt.isBlank(str)) {
                            str = null;
                        }
                        crmSectionAdapter = new AccountEvent(str);
                    }
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.setValue(crmSectionAdapter);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(submitResult, SubmitResultCompanion.INSTANCE)) {
                    // The companion result yields an AccountEvent with no message when the
                    // saved-state flag is true, and CrmLinkClickListener otherwise.
                    if (((Boolean) ((kotlinx.coroutines.flow.StateFlow) ticketComposeViewModel.savedState.stateHolder).getValue()).booleanValue()) {
                        crmLinkClickListener2 = new AccountEvent(null);
                    } else {
                        crmLinkClickListener2 = CrmLinkClickListener.INSTANCE;
                    }
                    mutableStateFlow2.getClass();
                    mutableStateFlow2.setValue(crmLinkClickListener2);
                } else {
                    // Any SubmitResult other than Sent, Refused or the companion instance throws.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return unit;
        }
    }
}
