/*
 * Dispatches one Function1 call to one of thirty suspend bodies for the account fragments, chosen
 * by the callSite fixed at construction: codes 0 to 28 each have their own branch and every other
 * value takes the default. The single argument is treated as the Continuation, and the bound
 * receiver from the superclass as the fragment, so the receiver's class must match the branch or
 * the cast throws ClassCastException. Some branches hand the continuation to a static method on
 * the fragment class and report COROUTINE_SUSPENDED; the rest collect a view-model flow and return
 * COROUTINE_SUSPENDED while suspended, otherwise Unit.
 */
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
public final class AccountSuspendAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Read once per invoke; 0 to 28 pick the matching case, and anything else, including negatives
     * or 29, runs the ForgotPasswordFragment branch.
     */
    public final int callSite;

    /**
     * The first six arguments go to the superclass unchanged; i3 is unused. i4 is kept only as callSite.
     */
    public AccountSuspendAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        // The second argument becomes the bound receiver that invoke reads from this.receiver, so
        // it must be the fragment the chosen callSite expects.
        super(i, obj, cls, str, str2, i2);
        this.callSite = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        int site = this.callSite;
        // Returned by the collecting branches when collect completes without suspending.
        Object unit = kotlin.Unit.INSTANCE;
        // The bound receiver from the constructor; each branch casts it to its own fragment type.
        Object receiver = this.receiver;
        // Cases are grouped by fragment: 0-1 authenticator off, 2-3 change password, 4-14 delete
        // account, 15-17 device detail, 18-20 devices, 21-22 display name, 23-28 email change, and
        // the default is forgot password.
        switch (site) {
            case 0: {
                // The Function1 argument is the caller's continuation; any other kind of argument
                // fails this cast.
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // The static method's return value is not read, so whether it suspended or
                // finished is not passed on.
                AuthenticatorOffFragment.observePending((AuthenticatorOffFragment) receiver, continuation);
                // Every delegating branch reports COROUTINE_SUSPENDED, which tells the caller to
                // wait for the continuation to be resumed.
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                AuthenticatorOffFragment fragment = (AuthenticatorOffFragment) receiver;
                // viewModel is a holder whose getValue result is cast to FlowViewModel; its events
                // flow is collected with a collector built around this fragment.
                Object result = ((FlowViewModel) fragment.viewModel.getValue()).events.collect(new AuthenticatorOffFlowCollector(fragment, 0), continuation);
                // If collect suspended it returned COROUTINE_SUSPENDED, and that marker is passed
                // up unchanged; any other result means collection finished and is replaced by
                // Unit.
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 2: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                ChangePasswordFragment.observePending((ChangePasswordFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 3: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                ChangePasswordFragment fragment = (ChangePasswordFragment) receiver;
                Object result = ((FlowViewModel) fragment.viewModel.getValue()).events.collect(new ChangePasswordStateCollector(fragment, 0), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 4: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // Cases 4, 6 and 8 to 14 each start one DeleteAccountFragment observer through its
                // static method.
                DeleteAccountFragment.observeStep((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 5: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment fragment = (DeleteAccountFragment) receiver;
                // Unlike the authenticator and password cases, the view model comes from
                // createViewModel(); the collector is built with tag 3, while case 7 uses tag 9 on
                // the same collector class.
                Object result = fragment.createViewModel().events.collect(new DeleteAccountCollector(fragment, 3), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 6: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeResend((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 7: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment fragment = (DeleteAccountFragment) receiver;
                // combine waits until accountState, stepState and formState have each emitted,
                // then calls the TripleCombineLambda with the latest three values on each later
                // emission from any of them and passes every result to the collector;
                // createViewModel() is called once for each of its two flows.
                Object result = kotlinx.coroutines.flow.FlowKt.combine(fragment.getSharedViewModel().accountState, fragment.createViewModel().stepState, fragment.createViewModel().formState, new TripleCombineLambda(4, null))
                        .collect(new DeleteAccountCollector(fragment, 9), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 8: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeResult((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 9: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeEmailCodeError((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 10: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observePasswordError((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 11: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeCodeError((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 12: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeBlockers((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 13: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeVerifyFields((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 14: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeleteAccountFragment.observeBlockedMessage((DeleteAccountFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 15: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // Case 15 delegates to DeviceDetailFragment; cases 16 and 17 collect that
                // fragment's flows directly.
                DeviceDetailFragment.observeSession((DeviceDetailFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 16: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeviceDetailFragment fragment = (DeviceDetailFragment) receiver;
                // sessionState comes from the shared view model and devicesState from
                // createViewModel(); combine emits once both hold a value and again on each change
                // of either.
                kotlinx.coroutines.flow.StateFlow sessionState = fragment.getSharedViewModel().sessionState;
                kotlinx.coroutines.flow.StateFlow devicesState = fragment.createViewModel().devicesState;
                // The third constructor argument, 0 here and 1 in case 19, is the only difference
                // between the two combine lambdas.
                PairCombineLambda combineLambda = new PairCombineLambda(3, null, 0);
                DeviceDetailUiCollector collector = new DeviceDetailUiCollector(fragment, 0);
                kotlinx.coroutines.flow.Flow[] flows = {sessionState, devicesState};
                Object result = kotlinx.coroutines.flow.FlowKt.combine(sessionState, devicesState, (kotlin.jvm.functions.Function3) combineLambda).collect(collector, continuation);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // result ends as either COROUTINE_SUSPENDED or Unit, the same contract as the
                // single-flow branches.
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
            case 17: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DeviceDetailFragment fragment = (DeviceDetailFragment) receiver;
                Object result = fragment.createViewModel().events.collect(new DeviceDetailUiCollector(fragment, 1), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 18: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // Cases 18 to 20 serve DevicesFragment; case 19 repeats case 16's pairing with
                // DevicesStateCollector and lambda variant 1.
                DevicesFragment.collectDevices((DevicesFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 19: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DevicesFragment fragment = (DevicesFragment) receiver;
                kotlinx.coroutines.flow.StateFlow sessionState = fragment.getSharedViewModel().sessionState;
                kotlinx.coroutines.flow.StateFlow devicesState = fragment.createViewModel().devicesState;
                PairCombineLambda combineLambda = new PairCombineLambda(3, null, 1);
                DevicesStateCollector collector = new DevicesStateCollector(fragment, 0);
                kotlinx.coroutines.flow.Flow[] flows = {sessionState, devicesState};
                Object result = kotlinx.coroutines.flow.FlowKt.combine(sessionState, devicesState, (kotlin.jvm.functions.Function3) combineLambda).collect(collector, continuation);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
            case 20: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DevicesFragment fragment = (DevicesFragment) receiver;
                // Tag 1 separates this events collector from the tag 0 collector that consumes the
                // combined state in case 19.
                Object result = fragment.createViewModel().events.collect(new DevicesStateCollector(fragment, 1), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 21: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // DisplayNameEditFragment follows the same two-step pattern as cases 0 and 1: one
                // static delegate, then an events collector.
                DisplayNameEditFragment.collectDisplayName((DisplayNameEditFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 22: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                DisplayNameEditFragment fragment = (DisplayNameEditFragment) receiver;
                Object result = ((FlowViewModel) fragment.viewModel.getValue()).events.collect(new DisplayNameEditFlowCollector(fragment, 0), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 23: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // Cases 23 to 27 each start a separate EmailChangeFragment observer; case 28 then
                // collects its view-model events with EmailChangeCollector tag 1.
                EmailChangeFragment.observeResend((EmailChangeFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 24: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                EmailChangeFragment.observeCodeError((EmailChangeFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 25: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                EmailChangeFragment.observePrimaryError((EmailChangeFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 26: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                EmailChangeFragment.observeCanResend((EmailChangeFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 27: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                EmailChangeFragment.observeResendInSeconds((EmailChangeFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 28: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                EmailChangeFragment fragment = (EmailChangeFragment) receiver;
                Object result = fragment.createViewModel().events.collect(new EmailChangeCollector(fragment, 1), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                // Reached for any callSite not matched above, so an unexpected code lands here and
                // fails the cast unless the receiver is a ForgotPasswordFragment.
                ForgotPasswordFragment.collectEvents((ForgotPasswordFragment) receiver, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
