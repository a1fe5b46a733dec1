package app.account;

import com.peltato.console.presentation.account.AuthenticatorOffFragment;
import com.peltato.console.presentation.account.ChangePasswordFragment;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DevicesFragment;
import com.peltato.console.presentation.account.DisplayNameEditFragment;
import com.peltato.console.presentation.account.EmailChangeFragment;
import com.peltato.console.presentation.account.ForgotPasswordFragment;

import app.chats.FlowViewModel;

// Suspend function reference on the account screens; callSite selects the target.
public final class AccountSuspendAction extends rb.i implements qb.l_2 {
    /**
     * Values 0 to 28 select a fixed case below. Any other value falls to default, the
     * ForgotPasswordFragment target. The constructing site must pair each value with a receiver of
     * the matching fragment type.
     */
    public final int callSite;

    /**
     * The first seven arguments go to the superclass unchanged. i4 is kept only as callSite.
     */
    public AccountSuspendAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.callSite = i4;
    }

    @Override
    public final Object k(Object obj) {
        int site = this.callSite;
        // This is the value returned when a collection finishes without suspending.
        Object unit = cb.l_2.a;
        // Each case casts the receiver to its own fragment type. A callSite paired with the wrong
        // receiver throws ClassCastException.
        Object receiver = O;
        switch (site) {
            case 0: {
                gb.c_2 continuation = (gb.c_2) obj;
                AuthenticatorOffFragment.observePending((AuthenticatorOffFragment) receiver, continuation);
                // Observer cases always report COROUTINE_SUSPENDED, regardless of what the called
                // method returns.
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 1: {
                gb.c_2 continuation = (gb.c_2) obj;
                AuthenticatorOffFragment fragment = (AuthenticatorOffFragment) receiver;
                Object result = ((FlowViewModel) fragment.viewModel.getValue()).events.b(new AuthenticatorOffFlowCollector(fragment, 0), continuation);
                // Collection cases pass COROUTINE_SUSPENDED through so the caller waits. Any other
                // result is replaced by unit.
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 2: {
                gb.c_2 continuation = (gb.c_2) obj;
                ChangePasswordFragment.observePending((ChangePasswordFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 3: {
                gb.c_2 continuation = (gb.c_2) obj;
                ChangePasswordFragment fragment = (ChangePasswordFragment) receiver;
                Object result = ((FlowViewModel) fragment.viewModel.getValue()).events.b(new ChangePasswordStateCollector(fragment, 0), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 4: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeStep((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 5: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment fragment = (DeleteAccountFragment) receiver;
                // The collector mode numbers differ per site (3 here, 9 in case 7). Keep each
                // paired with its flow.
                Object result = fragment.createViewModel().events.b(new DeleteAccountCollector(fragment, 3), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 6: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeResend((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 7: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment fragment = (DeleteAccountFragment) receiver;
                // Three flows are combined before collection: accountState, stepState and
                // formState.
                Object result = dc.j0_2.g(fragment.getSharedViewModel().accountState, fragment.createViewModel().stepState, fragment.createViewModel().formState, new TripleCombineLambda(4, null))
                        .b(new DeleteAccountCollector(fragment, 9), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 8: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeResult((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 9: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeEmailCodeError((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 10: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observePasswordError((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 11: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeCodeError((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 12: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeBlockers((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 13: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeVerifyFields((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 14: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeleteAccountFragment.observeBlockedMessage((DeleteAccountFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 15: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeviceDetailFragment.observeSession((DeviceDetailFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 16: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeviceDetailFragment fragment = (DeviceDetailFragment) receiver;
                dc.d0_2 sessionState = fragment.getSharedViewModel().sessionState;
                dc.d0_2 devicesState = fragment.createViewModel().devicesState;
                PairCombineLambda combineLambda = new PairCombineLambda(3, null, 0);
                DeviceDetailUiCollector collector = new DeviceDetailUiCollector(fragment, 0);
                // Only the PairCombineLambda variant (0 here, 1 in case 19) and the collector
                // differ from case 19.
                dc.g_2[] flows = {sessionState, devicesState};
                Object result = ec.c_2.a(collector, continuation, new dc.z_2((qb.q_2) combineLambda, (gb.c_2) null), flows);
                hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                // After this reassignment result is only ever suspended or unit, so the return
                // below yields the same value either way.
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
            case 17: {
                gb.c_2 continuation = (gb.c_2) obj;
                DeviceDetailFragment fragment = (DeviceDetailFragment) receiver;
                Object result = fragment.createViewModel().events.b(new DeviceDetailUiCollector(fragment, 1), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 18: {
                gb.c_2 continuation = (gb.c_2) obj;
                DevicesFragment.collectDevices((DevicesFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 19: {
                gb.c_2 continuation = (gb.c_2) obj;
                DevicesFragment fragment = (DevicesFragment) receiver;
                dc.d0_2 sessionState = fragment.getSharedViewModel().sessionState;
                dc.d0_2 devicesState = fragment.createViewModel().devicesState;
                PairCombineLambda combineLambda = new PairCombineLambda(3, null, 1);
                DevicesStateCollector collector = new DevicesStateCollector(fragment, 0);
                dc.g_2[] flows = {sessionState, devicesState};
                Object result = ec.c_2.a(collector, continuation, new dc.z_2((qb.q_2) combineLambda, (gb.c_2) null), flows);
                hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
            case 20: {
                gb.c_2 continuation = (gb.c_2) obj;
                DevicesFragment fragment = (DevicesFragment) receiver;
                Object result = fragment.createViewModel().events.b(new DevicesStateCollector(fragment, 1), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 21: {
                gb.c_2 continuation = (gb.c_2) obj;
                DisplayNameEditFragment.collectDisplayName((DisplayNameEditFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 22: {
                gb.c_2 continuation = (gb.c_2) obj;
                DisplayNameEditFragment fragment = (DisplayNameEditFragment) receiver;
                Object result = ((FlowViewModel) fragment.viewModel.getValue()).events.b(new DisplayNameEditFlowCollector(fragment, 0), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            case 23: {
                gb.c_2 continuation = (gb.c_2) obj;
                EmailChangeFragment.observeResend((EmailChangeFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 24: {
                gb.c_2 continuation = (gb.c_2) obj;
                EmailChangeFragment.observeCodeError((EmailChangeFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 25: {
                gb.c_2 continuation = (gb.c_2) obj;
                EmailChangeFragment.observePrimaryError((EmailChangeFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 26: {
                gb.c_2 continuation = (gb.c_2) obj;
                EmailChangeFragment.observeCanResend((EmailChangeFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 27: {
                gb.c_2 continuation = (gb.c_2) obj;
                EmailChangeFragment.observeResendInSeconds((EmailChangeFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
            case 28: {
                gb.c_2 continuation = (gb.c_2) obj;
                EmailChangeFragment fragment = (EmailChangeFragment) receiver;
                Object result = fragment.createViewModel().events.b(new EmailChangeCollector(fragment, 1), continuation);
                return result == hb.a_2.COROUTINE_SUSPENDED ? result : unit;
            }
            // Covers callSite 29 and any value outside 0 to 28.
            default: {
                gb.c_2 continuation = (gb.c_2) obj;
                ForgotPasswordFragment.collectEvents((ForgotPasswordFragment) receiver, continuation);
                return hb.a_2.COROUTINE_SUSPENDED;
            }
        }
    }
}
