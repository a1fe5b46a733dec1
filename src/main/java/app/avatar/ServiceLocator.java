package app.avatar;

public final class ServiceLocator implements ma.a_2, ma.e_2, oa.a_2 {
    public final AppGraph2 config;
    public final pa.d_2 cacheProvider;
    public final ServiceLocator self = this;

    public ServiceLocator(AppGraph2 config) {
        this.config = config;
        // The provider is wrapped once per locator, at construction.
        this.cacheProvider = pa.a_2.a(new DefaultProvider());
    }
}
