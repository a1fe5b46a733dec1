package app.base;

public final class ComponentHolder {
   public volatile boolean injected;
   public final a1.c_2 componentManager;

   public ComponentHolder(a1.c_2 componentManager) {
      this.componentManager = componentManager;
   }
}
