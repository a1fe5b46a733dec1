/*
 * Wraps EditPageBinding.inflate as a three-argument function of LayoutInflater, parent ViewGroup
 * and attach flag, so it can be passed where a Function3 is expected. invoke casts and unboxes the
 * arguments and forwards them unchanged.
 */
package app.chatdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.ui.binding.EditPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EditPageInflater extends FunctionReferenceImpl implements Function3 {
    public static final EditPageInflater inflater = new EditPageInflater(3, EditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    public EditPageInflater(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        // Only the inflater is null-checked. A null parent passes through, while a null attach
        // flag has already thrown while being unboxed above.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return EditPageBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }
}
