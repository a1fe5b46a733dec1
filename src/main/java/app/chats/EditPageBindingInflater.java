/*
 * Provides the view binding inflater for edit pages as a reusable function object. Its invoke
 * method unboxes the (inflater, parent, attach) arguments and hands them straight to
 * EditPageBinding.inflate.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EditPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class EditPageBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance; the leading 3 is the arity and the remaining arguments describe the
     * referenced inflate function.
     */
    public static final EditPageBindingInflater INSTANCE = new EditPageBindingInflater(3, EditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    public EditPageBindingInflater(int i10, Class cls, String str, String str2, int i11) {
        super(i10, cls, str, str2, i11);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean zBooleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is passed through unchanged, so EditPageBinding.inflate decides whether the
        // view joins the parent.
        return EditPageBinding.inflate(layoutInflater, viewGroup, zBooleanValue);
    }
}
