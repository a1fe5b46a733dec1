package app.chat3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ReadPageBinding;

/**
 * ReadPageBinding.inflate as a three-argument function, for MessageInfoFragment's page. The shared
 * {@link #inflater} passes the parent and the attach flag through unchanged.
 */
public final class ReadPageBindingInflater2 extends kotlin.jvm.internal.FunctionReferenceImpl
        implements kotlin.jvm.functions.Function3 {

    public static final ReadPageBindingInflater2 inflater = new ReadPageBindingInflater2();

    private ReadPageBindingInflater2() {
        super(3, ReadPageBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/ui/binding/ReadPageBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater p0 = (LayoutInflater) inflater;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return ReadPageBinding.inflate(p0, (ViewGroup) parent, ((Boolean) attach).booleanValue());
    }
}
