package adapters;

import app.dispatch2.MultiplexedCallback;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function as the {@code androidx.arch.core.util.Function} a CameraX future transform
 * takes (kind 11, ScanFragment): the target is a MultiplexedCallback carrying the function, or the
 * function itself.
 */
public final class FunctionAdapter implements androidx.arch.core.util.Function {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        Object function = target instanceof MultiplexedCallback ? ((MultiplexedCallback) target).target : target;
        return ((Function1) function).invoke(input);
    }
}
