/*
 * Adapts a view-model method into a flow collector, choosing by kind. Kind 0 drives
 * ConnectionsViewModel from an accounts version number, and any other kind passes exceptions to
 * LoginViewModel. getFunctionDelegate names the adapted method, and equals and hashCode both go
 * through it, so two adapters match when their delegates are equal.
 */
package app.account2;

import app.base.LoginViewModel;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.main.MainActivity;

import java.util.Set;
import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionAdapter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class FlowCollectorAdapter implements FlowCollector, FunctionAdapter {
    public final int kind;
    /**
     * Cast to the view model matching kind in every use, so a mismatched pair throws
     * ClassCastException on the first call.
     */
    public final BaseViewModel target;

    public FlowCollectorAdapter(BaseViewModel baseviewmodel, int kind) {
        this.kind = kind;
        this.target = baseviewmodel;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0:
                return new AdaptedFunctionReference(2, (ConnectionsViewModel)this.target, ConnectionsViewModel.class, "onAccountsVersion", "onAccountsVersion(I)V", 4);
            default:
                return new AdaptedFunctionReference(2, (LoginViewModel)this.target, LoginViewModel.class, "handleException", "handleException(Ljava/lang/Exception;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                // Only objects that are both FlowCollector and FunctionAdapter can match; anything
                // else, including null, is unequal.
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter ? this.getFunctionDelegate().equals(((FunctionAdapter)obj).getFunctionDelegate()) : false;
            default:
                return obj instanceof FlowCollector && obj instanceof FunctionAdapter ? this.getFunctionDelegate().equals(((FunctionAdapter)obj).getFunctionDelegate()) : false;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        BaseViewModel baseViewModel = this.target;
        switch (kind) {
            case 0:
                int intValue = ((Number) value).intValue();
                ConnectionsViewModel viewModel = (ConnectionsViewModel) baseViewModel;
                Integer num = viewModel.pendingCode;
                // Example: pendingCode null then 3 stores 3 with no reload; 3 then 3 does nothing;
                // 3 then 4 stores 4 and calls reconnect().
                viewModel.pendingCode = intValue;
                // Only a changed version (not the first one) triggers a reload
                if (num != null && num.intValue() != intValue) {
                    viewModel.reconnect();
                }
                break;
            default:
                Exception exception = (Exception) value;
                LoginViewModel loginViewModel = (LoginViewModel) baseViewModel;
                Set set = MainActivity.authScreenIds;
                loginViewModel.postError(exception);
                break;
        }
        return unit;
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return this.getFunctionDelegate().hashCode();
            default:
                return this.getFunctionDelegate().hashCode();
        }
    }
}
