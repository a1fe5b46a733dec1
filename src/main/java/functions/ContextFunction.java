package functions;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

import kotlin.jvm.functions.Function1;

/**
 * Kind 3 (ScanFragment): the step of the provider future chain that yields the camera provider
 * for {@link #context}. The shared future already comes from
 * {@link ProcessCameraProvider#getInstance(Context)}, which ties the provider to the application
 * of that context, so this step hands the provider on.
 */
public final class ContextFunction implements Function1 {
    public final int kind;
    public final Context context;

    public ContextFunction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object provider) {
        return (ProcessCameraProvider) provider;
    }
}
