/*
 * Turns a fragment's flow collection into a Function1 whose argument is the coroutine
 * Continuation, so it can run as a suspending call. classId, fixed at construction, decides which
 * flows are collected from the receiver fragment. Case 14 combines the profile state with a result
 * left on the previous back-stack entry. Case 15 combines the account state with a second view
 * model's load state. Case 16 collects that second view model's event stream on its own. Each case
 * returns COROUTINE_SUSPENDED while collection is suspended and Unit once it finishes, and the
 * receiver must be the fragment type its case casts to.
 */
package app.account;


import androidx.lifecycle.SavedStateHandle;

import com.peltato.console.presentation.account.ProfileFragment;
import com.peltato.console.presentation.account.SecureAccountFragment;

import app.account.ContextWrapperHelper;
import app.account.SecureAccountCollector;
import app.account.SessionOptionsFunction;
import app.support2.WorkspaceSuspendFunction;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import app.ui.bridge.LambdaBody;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;

/**
 * The app's part of app/account/FragmentActionDispatcher.java: the bound references of the two
 * Java screens, ProfileFragment (observeRender, classId 14) and SecureAccountFragment
 * (observeActions 15, observeEffects 16). The original's other cases are copies of the Kotlin
 * screens' own function references (ForgotPasswordFragment, MobileFragment, SecurityFragment,
 * SignInHistoryFragment, StepUpFragment, ChatFragment), which the Kotlin compiler builds itself;
 * the original stays in the tree out of the build.
 */
public final class FragmentActionDispatcher extends FunctionReferenceImpl implements Function1 {
    /**
     * Picks the branch in invoke; only 14, 15 and 16 are handled, and any other value throws on
     * the first call rather than at construction.
     */
    public final int classId;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps the receiver that
     * invoke casts; extraFlags is accepted but not stored.
     */
    public FragmentActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int classId) {
        super(arity, receiver, owner, name, signature, flags);
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 14 to 16 expect a Continuation as the argument.
        switch (this.classId) {
            case 14:
                // Typed as ProfileFragment (the original typed it BaseFragment, whose view model has no profileState).
                ProfileFragment profileFragment = (ProfileFragment) this.receiver;
                // The page's view model follows the shared view model's signed-in user first.
                profileFragment.getViewModel().followUser((StateFlow) profileFragment.getLoginViewModel().getUserStateFlow());
                StateFlow profileState = profileFragment.getViewModel().profileState;
                // With no previous entry, for example when the profile is the first destination on
                // the stack, the result flow falls back to emptyFlow, and combine then emits
                // nothing because it waits for a value from every flow.
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(profileFragment).getPreviousBackStackEntry();
                SavedStateHandle savedStateHandle;
                Flow pageResult;
                if (previousEntry != null && (savedStateHandle = (SavedStateHandle) previousEntry.getSavedStateHandle()) != null) {
                    // getStateFlow starts from the null initial value, so combine gets a value at
                    // once and emits again whenever the previous page stores a new result under
                    // this key.
                    pageResult = savedStateHandle.getStateFlow("you_page_result", null);
                } else {
                    pageResult = FlowKt.emptyFlow();
                }
                // combine invokes the transform as a Function3 of the latest profile state, the
                // latest page result and a Continuation; every combined value it returns goes to
                // the collector bound to the fragment.
                WorkspaceSuspendFunction profileTransform = new WorkspaceSuspendFunction(3, null, 1);
                LambdaBody profileCollector = new LambdaBody(8, profileFragment);
                Flow[] profileFlows = {profileState, pageResult};
                // collect runs until the flows stop or the coroutine is cancelled; if it suspends,
                // it returns COROUTINE_SUSPENDED and the caller resumes it later through the same
                // Continuation.
                Object profileCombined = FlowKt.combine(profileState, pageResult, (Function3) profileTransform).collect(profileCollector, (Continuation) obj);
                if (profileCombined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    profileCombined = Unit.INSTANCE;
                }
                return profileCombined == CoroutineSingletons.COROUTINE_SUSPENDED ? profileCombined : Unit.INSTANCE;
            case 15:
                SecureAccountFragment secureAccountFragment = (SecureAccountFragment) this.receiver;
                StateFlow accountState = secureAccountFragment.getViewModel().accountState;
                // The load state comes from a second view model held behind the fragment's lazy
                // viewModel15, not from getViewModel.
                StateFlow loadState = ((ContextWrapperHelper) secureAccountFragment.viewModel15.getValue()).loadState;
                SessionOptionsFunction accountTransform = new SessionOptionsFunction(3, null, 2);
                // The collector's second argument, 0 here and 1 in case 16, selects how
                // SecureAccountCollector handles what it receives.
                SecureAccountCollector accountCollector = new SecureAccountCollector(secureAccountFragment, 0);
                Flow[] accountFlows = {accountState, loadState};
                Object accountCombined = FlowKt.combine(accountState, loadState, (Function3) accountTransform).collect(accountCollector, (Continuation) obj);
                if (accountCombined != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    accountCombined = Unit.INSTANCE;
                }
                return accountCombined == CoroutineSingletons.COROUTINE_SUSPENDED ? accountCombined : Unit.INSTANCE;
            case 16:
                SecureAccountFragment secureAccountFragment2 = (SecureAccountFragment) this.receiver;
                // Events are collected straight from the second view model, with no combine step,
                // so each emission reaches the collector on its own.
                Object secureAccountEvents = ((ContextWrapperHelper) secureAccountFragment2.viewModel15.getValue()).events.collect(new SecureAccountCollector(secureAccountFragment2, 1), (Continuation) obj);
                return secureAccountEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? secureAccountEvents : Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("FragmentActionDispatcher: no app case " + this.classId);
        }
    }
}
