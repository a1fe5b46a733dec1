package app.account2;

import app.base.LoginViewModel;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.main.MainActivity;

import java.util.Set;

/**
 * One collector class serves two view models: kind 0 passes account version numbers to
 * ConnectionsViewModel, and any other kind passes exceptions to LoginViewModel.
 */
public final class FlowCollectorAdapter implements dc.h_2, rb.g_2 {
    public final int kind;
    public final BaseViewModel target;

    public FlowCollectorAdapter(BaseViewModel baseviewmodel, int kind) {
        this.kind = kind;
        this.target = baseviewmodel;
    }

    @Override
    public final cb.a_2 a() {
        switch (kind) {
            case 0:
                return new rb.a_2(2, (ConnectionsViewModel)this.target, ConnectionsViewModel.class, "onAccountsVersion", "onAccountsVersion(I)V");
            default:
                return new rb.a_2(2, (LoginViewModel)this.target, LoginViewModel.class, "handleException", "handleException(Ljava/lang/Exception;)V");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                return obj instanceof dc.h_2 && obj instanceof rb.g_2 ? this.a().equals(((rb.g_2)obj).a()) : false;
            default:
                return obj instanceof dc.h_2 && obj instanceof rb.g_2 ? this.a().equals(((rb.g_2)obj).a()) : false;
        }
    }

    @Override
    public final Object g(Object value, gb.c_2 continuation) {
        cb.l_2 unit = cb.l_2.a;
        BaseViewModel baseViewModel = this.target;
        switch (kind) {
            case 0:
                int intValue = ((Number) value).intValue();
                ConnectionsViewModel viewModel = (ConnectionsViewModel) baseViewModel;
                // pendingCode is null until the first value arrives, so the first version is
                // stored without a reconnect.
                Integer num = viewModel.pendingCode;
                viewModel.pendingCode = intValue;
                // Only a changed version (not the first one) triggers a reload
                if (num != null && num.intValue() != intValue) {
                    viewModel.reconnect();
                }
                break;
            default:
                // Under a nonzero kind the value must be an Exception, or the cast throws.
                Exception exception = (Exception) value;
                LoginViewModel loginViewModel = (LoginViewModel) baseViewModel;
                Set set = MainActivity.authScreenIds;
                loginViewModel.handleException(exception);
                break;
        }
        return unit;
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return this.a().hashCode();
            default:
                return this.a().hashCode();
        }
    }
}
