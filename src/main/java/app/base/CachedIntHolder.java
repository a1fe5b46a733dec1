/*
 * Holds one Integer in a volatile field, which starts as null and is visible across threads.
 */
package app.base;

public final class CachedIntHolder {
   public volatile Integer cachedValue;
}
