/*
 * Holds one InAppUpdateController, fixed at construction, in state.
 */
package app.base;

public final class StateHolder {
   public final InAppUpdateController state;

   public StateHolder(InAppUpdateController controller) {
      this.state = controller;
   }
}
