package common;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The owner lambdas of a page's {@code by viewModels()} view model, picked by case id: 5 gives the
 * page itself ({@code target} is the fragment); 6 gives the ViewModelStoreOwner the owner
 * producer ({@code target}, a Function0) returns.
 */
public final class FragmentLambda implements Function0<Object> {
    private final int caseId;
    private final Object target;

    public FragmentLambda(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (caseId) {
            case 5:
                return (Fragment) target;
            case 6:
                return (ViewModelStoreOwner) ((Function0<?>) target).invoke();
            default:
                throw new IllegalArgumentException("FragmentLambda has no case " + caseId);
        }
    }
}
