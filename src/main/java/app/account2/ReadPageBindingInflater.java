/*
 * Function object for ReadPageBinding.inflate that BaseActionFragment returns as its binding
 * inflater; it inflates the read page and wraps the result in an AccountPageBinding.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ReadPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ReadPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Single shared instance; the name and signature strings describe the referenced inflate
     * method for the function reference.
     */
    public static final ReadPageBindingInflater INSTANCE = new ReadPageBindingInflater(3, ReadPageBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentReadPageBinding;",
            0);

    public ReadPageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        // A null attach flag throws on unboxing; the check below rejects a null inflater.
        boolean attach = (Boolean) attachArg;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return new databinding.AccountPageBinding(ReadPageBinding.inflate(layoutInflater, viewGroup, attach));
    }
}
