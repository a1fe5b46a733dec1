package app.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound, one-argument function reference to a method of a screen (`this::observeRender`), as the
 * Java screens build it: About (case 10, observeRelease), API key detail (11 observeRender, 12
 * observeEffects) and API keys (13 observeRender, 14 observeEffects) hand these to their base class's
 * observer list, which invokes each with the continuation of the collecting coroutine. Invoking it
 * calls the named one-argument method of the bound receiver (declared in [owner] or a superclass)
 * with the argument and returns what that method returns (COROUTINE_SUSPENDED while it suspends).
 */
@SuppressWarnings("rawtypes")
public final class ActionContinuation extends FunctionReferenceImpl implements Function1 {
    /** Which reference this is; kept to tell references apart when debugging. */
    public final int caseId;

    private final Class<?> ownerClass;

    private Method method;

    public ActionContinuation(int arity, Object receiver, Class<?> owner, String name, String signature,
            int flags, int unused, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.ownerClass = owner;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object argument) {
        Method target = resolve();
        try {
            return target.invoke(getBoundReceiver(), argument);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The referenced method: the first one-argument method named [getName] up the owner's classes. */
    private Method resolve() {
        if (method != null) {
            return method;
        }
        for (Class<?> type = ownerClass; type != null; type = type.getSuperclass()) {
            for (Method candidate : type.getDeclaredMethods()) {
                if (candidate.getName().equals(getName()) && candidate.getParameterTypes().length == 1) {
                    candidate.setAccessible(true);
                    method = candidate;
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("No method " + getName() + " in " + ownerClass.getName());
    }
}
