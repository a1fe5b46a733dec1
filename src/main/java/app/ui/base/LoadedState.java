/*
 * Load state holding the loaded value, which can be any object, including null.
 */
package app.ui.base;

import app.account2.LanguageSupport;

public final class LoadedState extends LoadState {
   public final Object value;

   public LoadedState(Object value) {
      this.value = value;
   }
}
