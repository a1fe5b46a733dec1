/*
 * Function reference to FragmentEditPageBinding.inflate(LayoutInflater, ViewGroup, boolean), held
 * as the single BINDING_INFLATER instance so a page can build its view binding through a
 * three-argument function.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peltato.console.databinding.FragmentEditPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EditPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final EditPageBindingInflater BINDING_INFLATER = new EditPageBindingInflater(3, FragmentEditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    public EditPageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // The third argument is unboxed into the attach-to-parent flag, so it must be a non-null
        // Boolean; the parent is passed on exactly as given.
        boolean booleanValue = ((Boolean) p2).booleanValue();
        return FragmentEditPageBinding.inflate(inflater, parent, booleanValue);
    }
}
