/*
 * Singleton function object that forwards to FragmentReadPageBinding.inflate, so the binding's
 * inflate can be passed wherever a three-argument function is expected. The superclass receives
 * the arity, owner class, name and JVM signature that describe the referenced method.
 */
package app.chat3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.FragmentReadPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ReadPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single shared instance: arity 3, with a signature that matches the typed invoke below.
     */
    public static final ReadPageBindingInflater INSTANCE = new ReadPageBindingInflater(3, FragmentReadPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentReadPageBinding;", 0);

    public ReadPageBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    /**
     * Unboxes the attach flag, so a null Boolean throws; a null inflater fails the p0 check before
     * inflation.
     */
    public final FragmentReadPageBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        LayoutInflater layoutInflater2 = layoutInflater;
        boolean booleanValue = bool;
        Intrinsics.checkNotNullParameter(layoutInflater2, "p0");
        return FragmentReadPageBinding.inflate(layoutInflater2, viewGroup, booleanValue);
    }

    /**
     * Function3's entry: FunctionReferenceImpl is already a Function of Object, so the interface
     * is taken raw and the call passes on to the typed invoke above.
     */
    @Override
    public final Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) attachToParent);
    }
}
