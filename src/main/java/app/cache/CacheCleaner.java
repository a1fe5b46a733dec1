package app.cache;

/**
 * The app's cache store as the account screen's helper sees it: the cache subdirectories it can
 * empty and measure ({@link app.callbacks.CacheDirectories} is the one kind, read through
 * CacheTask).
 */
public interface CacheCleaner {
}
