/*
 * A singleton three-argument function reference to EditPageBinding.inflate. It lets code that
 * expects a Function3 of inflater, parent and attach flag create the edit page binding.
 */
package app.workspace;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EditPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EditPageBindingInflater2 extends FunctionReferenceImpl implements Function3 {
    public static final EditPageBindingInflater2 INFLATER = new EditPageBindingInflater2(3, EditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater p02 = (LayoutInflater) obj;
        ViewGroup viewGroup2 = (ViewGroup) obj2;
        // The third argument is unboxed from Boolean, so a null flag throws; only the inflater is
        // checked for null, and the parent is passed through as it is.
        boolean zBooleanValue = (Boolean) obj3;
        Intrinsics.checkNotNullParameter(p02, "p0");
        return EditPageBinding.inflate(p02, viewGroup2, zBooleanValue);
    }

    public EditPageBindingInflater2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
