package app.api;

/**
 * Values are obtained through LazyValue; appVersion may be null, which AuthHeaderInterceptor
 * checks.
 */
public abstract class AppInfo {
    public static final core.LazyValue deviceId = new core.LazyValue(new app.di.SupplierFactory(7));
    public static final core.LazyValue appVersion = new core.LazyValue(new app.di.SupplierFactory(8));
}
