/*
 * Makes the same inflate call as EditPageBindingInflater, exposed as BINDING_INFLATER_ALT: a
 * three-argument function reference to FragmentEditPageBinding.inflate for building the edit page
 * binding.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peltato.console.databinding.FragmentEditPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PageBindingInflaterAlt extends FunctionReferenceImpl implements Function3 {
    public static final PageBindingInflaterAlt BINDING_INFLATER_ALT = new PageBindingInflaterAlt(3, FragmentEditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    public PageBindingInflaterAlt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // All three casts are unchecked; a null or non-Boolean third argument fails here.
        boolean booleanValue = ((Boolean) p2).booleanValue();
        return FragmentEditPageBinding.inflate(inflater, parent, booleanValue);
    }
}
