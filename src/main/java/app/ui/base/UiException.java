/*
 * Exception that carries only a message; getMessage returns it from the class's own field.
 */
package app.ui.base;

public final class UiException extends Exception {
   public final String message;

   public UiException(String message) {
      super(message);
      this.message = message;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }
}
