/*
 * Supplier over a MainActivity that returns one of its view model inputs, chosen by type. Type 0
 * gives the default factory, 1 the view model store, and any other value the default creation
 * extras.
 */
package app.base;

import com.peltato.console.presentation.main.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityGetter extends Lambda implements Function0 {
   public final int type;
   public final MainActivity activity;

   public MainActivityGetter(MainActivity activity, int type) {
      super(0);
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.type) {
      case 0:
         return this.activity.getDefaultViewModelProviderFactory();
      case 1:
         return this.activity.getViewModelStore();
      default:
         return this.activity.getDefaultViewModelCreationExtras();
      }
   }
}
