/*
 * Pairs a handler task holder with a volatile injected flag that starts false and is visible
 * across threads.
 */
package app.base;

public final class ComponentHolder {
   public volatile boolean injected;
   public final app.pool.HandlerTaskHolder componentManager;

   public ComponentHolder(app.pool.HandlerTaskHolder componentManager) {
      this.componentManager = componentManager;
   }
}
