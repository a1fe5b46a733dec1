/*
 * Adapts the static WorkspaceBinding.inflate to a three-argument Kotlin function, so code that
 * takes an inflater function can build the workspace tab's view from an inflater, a parent and an
 * attach flag.
 */
package app.workspace;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.WorkspaceBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/** Function reference to WorkspaceBinding.inflate (inflater, parent, attach), the workspace tab's binding inflater. */
public final class FragmentWorkspaceBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance, since the reference holds no state.
     */
    public static final FragmentWorkspaceBindingInflater INFLATOR = new FragmentWorkspaceBindingInflater();

    private FragmentWorkspaceBindingInflater() {
        // Arity 3 and this JVM signature describe the referenced static method to Kotlin
        // reflection.
        super(3, WorkspaceBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/ui/binding/WorkspaceBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attachToParent) {
        LayoutInflater p0 = (LayoutInflater) inflater;
        // Only the inflater must be non-null; the parent may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return WorkspaceBinding.inflate(p0, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
