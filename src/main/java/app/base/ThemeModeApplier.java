/*
 * Shared stateless collector that turns each emitted ThemeMode into an AppCompat default night
 * mode and applies it process-wide, leaving the setting untouched when it already matches.
 */
package app.base;

import app.ui.base.ThemeMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeModeApplier implements FlowCollector {

   public static final ThemeModeApplier INSTANCE = new ThemeModeApplier();

   @Override
   public final Object emit(Object obj, Continuation continuation) {
      ThemeMode mode = (ThemeMode) obj;
      // A null emission fails here, before the night mode is touched.
      Intrinsics.checkNotNullParameter(mode, "<this>");
      // Night mode values: 1 = light, 2 = dark, -1 = follow system
      int nightMode;
      // The mapping goes by declaration position, not name. Reordering the ThemeMode constants
      // swaps the applied modes, and a fourth constant would throw.
      switch (mode.ordinal()) {
         case 0:
            nightMode = 1;
            break;
         case 1:
            nightMode = 2;
            break;
         case 2:
            nightMode = -1;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      // AppCompatDelegate.setDefaultNightMode is called only when the value differs.
      if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
         AppCompatDelegate.setDefaultNightMode(nightMode);
      }
      return Unit.INSTANCE;
   }
}
