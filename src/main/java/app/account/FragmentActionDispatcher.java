/*
 * Packs many fragment callbacks into one Function1: the classId fixed at construction picks which
 * method runs on the bound receiver when invoke is called. Ids 0 to 27 take a Continuation and
 * start a collection on one of the account fragments, returning COROUTINE_SUSPENDED or Unit as a
 * suspend call would. Id 28 and every other id take a ChatMessage and pass it to ChatFragment's
 * click or long-click handler. The receiver's type must match the id, otherwise the cast in invoke
 * throws ClassCastException.
 */
package app.account;

import androidx.lifecycle.SavedStateHandle;

import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.account.ForgotPasswordFragment;
import com.peltato.console.presentation.account.MobileFragment;
import com.peltato.console.presentation.account.ProfileFragment;
import com.peltato.console.presentation.account.SecureAccountFragment;
import com.peltato.console.presentation.account.SecurityFragment;
import com.peltato.console.presentation.account.SignInHistoryFragment;
import com.peltato.console.presentation.account.StepUpFragment;
import com.peltato.console.presentation.chat.ChatFragment;

import app.support2.WorkspaceSuspendFunction;
import kotlin.text.Regex;
import app.ui.base.BaseFragment;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import app.ui.bridge.LambdaBody;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;

/**
 * FunctionReferenceImpl keeps the bound receiver, name and signature. invoke ignores the name and
 * chooses its branch from classId alone.
 */
public final class FragmentActionDispatcher extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch in invoke and never changes after construction. Any value above 28 falls
     * into the long-click branch.
     */
    public final int classId;

    /**
     * Passes the reference data on to FunctionReferenceImpl, which stores the receiver that every
     * branch casts.
     */
    public FragmentActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int classId) {
        super(arity, receiver, owner, name, signature, flags);
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Continuation for ids 0 to 27 and a ChatMessage for the rest. The wrong
        // kind fails at its cast.
        switch (this.classId) {
            // The plain collect branches do not forward what the collectX call returns. invoke
            // always reports COROUTINE_SUSPENDED, so the caller treats the call as suspended and
            // waits for obj to be resumed.
            case 0:
                ForgotPasswordFragment.collectState((ForgotPasswordFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                ForgotPasswordFragment.collectLoading((ForgotPasswordFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                ForgotPasswordFragment.collectErrors((ForgotPasswordFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                ForgotPasswordFragment.collectMessages((ForgotPasswordFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 4:
                ForgotPasswordFragment.collectTimer((ForgotPasswordFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Collects the view model's events with ForgotPasswordCollector in mode 1. A suspended
            // collect hands its marker back. Any other outcome becomes Unit, as when the flow
            // completes.
            case 5:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.receiver;
                Object forgotPasswordEvents = forgotPasswordFragment.getScreenViewModel().events.collect(new ForgotPasswordCollector(forgotPasswordFragment, 1), (Continuation) obj);
                return forgotPasswordEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? forgotPasswordEvents : Unit.INSTANCE;
            case 6:
                ForgotPasswordFragment.collectResults((ForgotPasswordFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                MobileFragment.collectState((MobileFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 8:
                MobileFragment.collectResults((MobileFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 9:
                MobileFragment.collectTimer((MobileFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 10:
                MobileFragment.collectLoading((MobileFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 11:
                MobileFragment.collectErrors((MobileFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 12:
                MobileFragment.collectMessages((MobileFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Same pattern as case 5 for the mobile screen, with MobileStateHandler in mode 1.
            case 13:
                MobileFragment mobileFragment = (MobileFragment) this.receiver;
                Object mobileEvents = mobileFragment.getScreenViewModel().events.collect(new MobileStateHandler(mobileFragment, 1), (Continuation) obj);
                return mobileEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? mobileEvents : Unit.INSTANCE;
            // Pairs profileState with the result a page may leave in the previous back stack entry
            // under "you_page_result". WorkspaceSuspendFunction reduces each pair, and LambdaBody
            // in mode 8 handles it.
            case 14:
                BaseFragment profileFragment = (ProfileFragment) this.receiver;
                StateFlow profileState = profileFragment.getViewModel().profileState;
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(profileFragment).getPreviousBackStackEntry();
                SavedStateHandle savedStateHandle;
                Flow pageResult;
                // getStateFlow starts at null when the key is unset, so the pair can form as soon
                // as profileState has a value. With no previous entry the empty flow is used
                // instead. combine waits for a first value from every source, so the collector
                // then never receives anything.
                if (previousEntry != null && (savedStateHandle = (SavedStateHandle) previousEntry.getSavedStateHandle()) != null) {
                    pageResult = savedStateHandle.getStateFlow("you_page_result", null);
                } else {
                    pageResult = FlowKt.emptyFlow();
                }
                WorkspaceSuspendFunction profileTransform = new WorkspaceSuspendFunction(3, null, 1);
                LambdaBody profileCollector = new LambdaBody(8, profileFragment);
                Flow[] profileFlows = {profileState, pageResult};
                Object profileCombined = FlowKt.combine(profileState, pageResult, (Function3) profileTransform).collect(profileCollector, (Continuation) obj);
                if (profileCombined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    profileCombined = Unit.INSTANCE;
                }
                return profileCombined == CoroutineSingletons.COROUTINE_SUSPENDED ? profileCombined : Unit.INSTANCE;
            // Pairs accountState with loadState from the ContextWrapperHelper held in viewModel15.
            // SessionOptionsFunction in mode 2 reduces each pair, and SecureAccountCollector in
            // mode 0 handles it.
            case 15:
                SecureAccountFragment secureAccountFragment = (SecureAccountFragment) this.receiver;
                StateFlow accountState = secureAccountFragment.getViewModel().accountState;
                StateFlow loadState = ((ContextWrapperHelper) secureAccountFragment.viewModel15.getValue()).loadState;
                SessionOptionsFunction accountTransform = new SessionOptionsFunction(3, null, 2);
                SecureAccountCollector accountCollector = new SecureAccountCollector(secureAccountFragment, 0);
                Flow[] accountFlows = {accountState, loadState};
                Object accountCombined = FlowKt.combine(accountState, loadState, (Function3) accountTransform).collect(accountCollector, (Continuation) obj);
                if (accountCombined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    accountCombined = Unit.INSTANCE;
                }
                return accountCombined == CoroutineSingletons.COROUTINE_SUSPENDED ? accountCombined : Unit.INSTANCE;
            // Collects that same helper's events, this time with SecureAccountCollector in mode 1.
            case 16:
                SecureAccountFragment secureAccountFragment2 = (SecureAccountFragment) this.receiver;
                Object secureAccountEvents = ((ContextWrapperHelper) secureAccountFragment2.viewModel15.getValue()).events.collect(new SecureAccountCollector(secureAccountFragment2, 1), (Continuation) obj);
                return secureAccountEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? secureAccountEvents : Unit.INSTANCE;
            case 17:
                SecurityFragment.collectLoading((SecurityFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Pairs securityState with the passkeys list from the same view model. SignInCancelled
            // in mode 1 reduces each pair, and SecurityStateHandler in mode 0 handles it.
            case 18:
                SecurityFragment securityFragment = (SecurityFragment) this.receiver;
                StateFlow securityState = securityFragment.getViewModel().securityState;
                StateFlow passkeys = securityFragment.getViewModel().passkeys;
                SignInCancelled securityTransform = new SignInCancelled(3, null, 1);
                SecurityStateHandler securityCollector = new SecurityStateHandler(securityFragment, 0);
                Flow[] securityFlows = {securityState, passkeys};
                Object securityCombined = FlowKt.combine(securityState, passkeys, (Function3) securityTransform).collect(securityCollector, (Continuation) obj);
                if (securityCombined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    securityCombined = Unit.INSTANCE;
                }
                return securityCombined == CoroutineSingletons.COROUTINE_SUSPENDED ? securityCombined : Unit.INSTANCE;
            case 19:
                SecurityFragment.collectErrors((SecurityFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // One-off events go to the same handler class, in mode 2.
            case 20:
                SecurityFragment securityFragment2 = (SecurityFragment) this.receiver;
                Object securityEvents = securityFragment2.getScreenViewModel().events.collect(new SecurityStateHandler(securityFragment2, 2), (Continuation) obj);
                return securityEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? securityEvents : Unit.INSTANCE;
            case 21:
                SignInHistoryFragment.collectHistory((SignInHistoryFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Collects the history screen's events with SignInHistoryObserver in mode 0.
            case 22:
                SignInHistoryFragment signInHistoryFragment = (SignInHistoryFragment) this.receiver;
                Object historyEvents = signInHistoryFragment.getScreenViewModel().events.collect(new SignInHistoryObserver(signInHistoryFragment, 0), (Continuation) obj);
                return historyEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? historyEvents : Unit.INSTANCE;
            case 23:
                StepUpFragment.collectMessages((StepUpFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 24:
                StepUpFragment.collectErrors((StepUpFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 25:
                StepUpFragment.collectTimer((StepUpFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 26:
                StepUpFragment.collectLoading((StepUpFragment) this.receiver, (Continuation) obj);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Collects the step-up screen's events with StepUpFlowCollector in mode 0.
            case 27:
                StepUpFragment stepUpFragment = (StepUpFragment) this.receiver;
                Object stepUpEvents = stepUpFragment.getScreenViewModel().events.collect(new StepUpFlowCollector(stepUpFragment, 0), (Continuation) obj);
                return stepUpEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? stepUpEvents : Unit.INSTANCE;
            // A null message makes checkNotNullParameter throw before the fragment is touched.
            case 28:
                ChatMessage chatMessage = (ChatMessage) obj;
                Intrinsics.checkNotNullParameter(chatMessage, "p0");
                ChatFragment chatFragment = (ChatFragment) this.receiver;
                Regex charsets2 = ChatFragment.MENTION_AT_END_PATTERN;
                chatFragment.onMessageClick(chatMessage);
                return Unit.INSTANCE;
            // Every id other than 0 to 28 lands here. It returns whatever onMessageLongClick
            // returns, unchanged.
            default:
                ChatMessage chatMessage2 = (ChatMessage) obj;
                Intrinsics.checkNotNullParameter(chatMessage2, "p0");
                ChatFragment chatFragment2 = (ChatFragment) this.receiver;
                Regex charsets22 = ChatFragment.MENTION_AT_END_PATTERN;
                return chatFragment2.onMessageLongClick(chatMessage2);
        }
    }
}
