/*
 * Packs four small suspend bodies for FlowViewModel into one SuspendLambda, picked by index. After
 * a successful step, each body reports completion with a DoneState tag, and indexes 0 and 2 first
 * pass a string resource to l. invoke turns its arguments into a fresh instance through create and
 * runs it at once. None of the bodies suspends, so each call completes before invoke returns Unit.
 */
package app.chats;

import com.peltato.console.model.response.User;

import app.avatar.DoneState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SecuritySettingsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in invoke, create and invokeSuspend; any value other than 0, 1 or 2 behaves
     * as 3, and create turns it into 3.
     */
    public final int index;
    public final FlowViewModel viewModel;

    public SecuritySettingsCoroutine(FlowViewModel flowViewModel, Continuation continuation, int i) {
        // Arity 2 matches Function2: a first argument (a Unit or a User) and the continuation.
        super(2, continuation);
        this.index = i;
        this.viewModel = flowViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                // A new instance per call gives each run its own frame; a first argument that is
                // not a Unit throws ClassCastException before anything runs.
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) create((Unit) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) create((Unit) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) create((Unit) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                // The default index expects a User as its first argument, unlike indexes 0 to 2.
                User user = (User) obj;
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) create(user, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new SecuritySettingsCoroutine(this.viewModel, continuation, 0);
            case 1:
                return new SecuritySettingsCoroutine(this.viewModel, continuation, 1);
            case 2:
                return new SecuritySettingsCoroutine(this.viewModel, continuation, 2);
            default:
                return new SecuritySettingsCoroutine(this.viewModel, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed Result is rethrown here, so none of the view model calls below run for
                // it.
                kotlin.ResultKt.throwOnFailure(obj);
                FlowViewModel flowViewModel = this.viewModel;
                flowViewModel.l(com.peltato.console.R.string.settings_password_updated);
                flowViewModel.j(new DoneState("password"));
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                this.viewModel.j(new DoneState("totp_off"));
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                FlowViewModel flowViewModel = this.viewModel;
                // Index 2 also sets viewModel.state to null before the same message-then-DoneState
                // sequence as index 0.
                flowViewModel.state.setValue(null);
                flowViewModel.l(com.peltato.console.R.string.settings_two_factor_enabled);
                flowViewModel.j(new DoneState("totp"));
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Each index passes its own tag to DoneState: "password", "totp_off", "totp" or
                // "profile".
                this.viewModel.j(new DoneState("profile"));
                return unit;
            }
        }
    }
}
