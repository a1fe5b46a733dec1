/*
 * Exposes ReadPageBinding.inflate as a three-argument function through the shared INSTANCE. invoke
 * unpacks the inflater, the parent and the attach flag, checks the inflater for null and
 * delegates. BroadcastClickHandler later reads this binding's bottom bar and buttons.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ReadPageBinding;

public final class ReadPageBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    public static final ReadPageBindingInflater INSTANCE = new ReadPageBindingInflater(3, ReadPageBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentReadPageBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // Unboxing throws a NullPointerException if the attach flag is null.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return ReadPageBinding.inflate(p0, viewGroup, booleanValue);
    }

    public ReadPageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
