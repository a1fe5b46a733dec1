/*
 * Wraps inflation of the activity_main layout as a Kotlin function object. Callers use the shared
 * INSTANCE and pass a LayoutInflater to invoke. It inflates the layout with no parent and wraps
 * the root FragmentContainerView in an ActivityMainBinding.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.peltato.console.R;
import com.peltato.console.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityMainInflater extends FunctionReferenceImpl implements Function1, ActivityMainInflate {
    /** Function1's untyped entry: the one argument is the LayoutInflater. */
    @Override
    public final Object invoke(Object p0) {
        return invoke((LayoutInflater) p0);
    }

    /**
     * Reports itself as a one-argument reference to ActivityMainBinding.inflate, so the
     * reference's name and signature describe that method.
     */
    public static final ActivityMainInflater INSTANCE = new ActivityMainInflater(1, ActivityMainBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/peltato/console/databinding/ActivityMainBinding;", 0);

    public ActivityMainInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final ActivityMainBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // With no parent and attachToRoot false, the returned view is the layout root itself; any
        // other root type fails the cast below.
        View inflate = p0.inflate(R.layout.activity_main, null, false);
        if (inflate != null) {
            return new ActivityMainBinding((FragmentContainerView) inflate);
        }
        throw new NullPointerException("rootView");
    }
}
