package app.chat2;

/** Function reference to {@code System.currentTimeMillis()}. */
public final class CurrentTimeMillisReference extends rb.i implements qb.a_2 {
    /**
     * Shared instance with arity 0, matching the no-argument currentTimeMillis()J. The long result
     * is boxed in a().
     */
    public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
