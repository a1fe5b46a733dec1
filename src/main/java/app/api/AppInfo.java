package app.api;

/**
 * Values are obtained through Lazy; appVersion may be null, which AuthHeaderInterceptor
 * checks.
 */
public abstract class AppInfo {
    public static final kotlin.Lazy deviceId = kotlin.LazyKt.lazy(new app.di.SupplierFactory(7));
    public static final kotlin.Lazy appVersion = kotlin.LazyKt.lazy(new app.di.SupplierFactory(8));
}
