/*
 * A three-argument function object that calls EditPageBinding.inflate with a layout inflater, an
 * optional parent and an attach flag. It is exposed as the shared INSTANCE, so callers that take a
 * Function3 can be handed the inflate method.
 */
package app.inbox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EditPageBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EditPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final EditPageBindingInflater INSTANCE = new EditPageBindingInflater(3, EditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    @Override
    public final Object invoke(Object inflaterObj, Object parentObj, Object attachObj) {
        LayoutInflater inflater = (LayoutInflater) inflaterObj;
        ViewGroup parent = (ViewGroup) parentObj;
        boolean attachToParent = (Boolean) attachObj;
        // Only the inflater is null-checked; parent may be null, and a null attach flag fails when
        // unboxed.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return EditPageBinding.inflate(inflater, parent, attachToParent);
    }

    public EditPageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
