/*
 * Function-object wrapper that lets callers inflate the edit page binding through a three-argument
 * function. invoke unpacks the inflater, parent and attach flag and delegates the work.
 */
package app.chat3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EditPageBinding;

public final class EditPageBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final app.chat3.EditPageBindingInflater INSTANCE = new app.chat3.EditPageBindingInflater(3, app.ui.binding.EditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    public EditPageBindingInflater(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        // A wrong argument type throws ClassCastException here, and a null third argument throws
        // on unboxing.
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = ((Boolean) p3).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // Attach handling and view lookups are left entirely to EditPageBinding.inflate.
        return EditPageBinding.inflate(inflater, parent, attachToParent);
    }
}
