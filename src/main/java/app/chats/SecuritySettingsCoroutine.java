package app.chats;

import com.peltato.console.model.response.User;

import app.avatar.DoneState;
import qb.Function2;
import gb.Continuation;
import hb.CoroutineSingletons;
import cb.Unit;

/**
 * Coroutine body chosen by index. Each of the four variants ends by emitting a DoneState with its
 * own tag.
 */
public final class SecuritySettingsCoroutine extends ib.i implements Function2 {
    public final int index;
    public final FlowViewModel viewModel;

    public SecuritySettingsCoroutine(FlowViewModel flowViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.index = i;
        this.viewModel = flowViewModel;
    }

    @Override // qb.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) n((Continuation) obj2, (Unit) obj);
                Unit unit = Unit.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) n((Continuation) obj2, (Unit) obj);
                Unit unit = Unit.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) n((Continuation) obj2, (Unit) obj);
                Unit unit = Unit.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                User user = (User) obj;
                SecuritySettingsCoroutine coroutine = (SecuritySettingsCoroutine) n((Continuation) obj2, user);
                Unit unit = Unit.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation n(Continuation continuation, Object obj) {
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

    /**
     * None of the branches suspends, so each returns unit directly.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.a;
        switch (this.index) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(obj);
                FlowViewModel flowViewModel = this.viewModel;
                flowViewModel.l(com.peltato.console.R.string.settings_password_updated);
                flowViewModel.j(new DoneState("password"));
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(obj);
                this.viewModel.j(new DoneState("totp_off"));
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(obj);
                FlowViewModel flowViewModel = this.viewModel;
                // The state is cleared before the message and DoneState, so anything reacting to
                // "totp" already sees the null state.
                flowViewModel.state.i(null);
                flowViewModel.l(com.peltato.console.R.string.settings_two_factor_enabled);
                flowViewModel.j(new DoneState("totp"));
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(obj);
                this.viewModel.j(new DoneState("profile"));
                return unit;
            }
        }
    }
}
