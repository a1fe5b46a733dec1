package app.chat2;

/** Function reference to {@code System.currentTimeMillis()}. */
public final class CurrentTimeMillisReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    /**
     * Shared instance with arity 0, matching the no-argument currentTimeMillis()J. The long result
     * is boxed in invoke().
     */
    public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
