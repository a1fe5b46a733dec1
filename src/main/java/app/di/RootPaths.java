package app.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Where an su binary or a root manager is commonly found on a rooted device; the root check
 * (SupplierFactory kind 0) counts the device as rooted when any of them exists.
 */
public final class RootPaths {
    public static final List<String> paths = CollectionsKt.listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/su",
            "/su/bin/su",
            "/cache/su",
            "/data/su",
            "/dev/su");

    private RootPaths() {
    }
}
