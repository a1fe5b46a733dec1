package app.avatar;

public final class DefaultProvider implements pa.d_2 {
    @Override // pa.d_2
    public final Object get() {
        // Each call returns a new instance; nothing is shared between calls.
        return new la.g_2();
    }
}
