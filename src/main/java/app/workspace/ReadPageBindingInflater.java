/*
 * Function reference to ReadPageBinding.inflate, wrapped as a three-argument function taking an
 * inflater, an optional parent and an attach flag and returning the new binding. One instance
 * exists, reachable through both readPageInflater and INSTANCE.
 */
package app.workspace;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ReadPageBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ReadPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity, owner class, name and signature describe the referenced method for the reference's
     * equality and string form.
     */
    public static final ReadPageBindingInflater readPageInflater = new ReadPageBindingInflater(3, ReadPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentReadPageBinding;", 0);

    /** The same instance under the name the workspace tab pages read it by. */
    public static final ReadPageBindingInflater INSTANCE = readPageInflater;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // A null attach flag throws when unboxed; a null inflater throws from the parameter check
        // on the next line.
        boolean attachToParent = (Boolean) obj3;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ReadPageBinding.inflate(p0, viewGroup, attachToParent);
    }

    public ReadPageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
