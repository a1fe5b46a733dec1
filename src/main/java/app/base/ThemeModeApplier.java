package app.base;

import app.ui.base.ThemeMode;

public final class ThemeModeApplier implements dc.h_2 {

   public static final ThemeModeApplier INSTANCE = new ThemeModeApplier();

   @Override
   public final Object g(Object obj, gb.c_2 continuation) {
      ThemeMode mode = (ThemeMode) obj;
      rb.k_2.e(mode, "<this>");
      // Night mode values: 1 = light, 2 = dark, -1 = follow system
      int nightMode;
      // The mapping follows ThemeMode's ordinal order, so reordering the enum changes it. Unknown
      // ordinals throw.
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
            throw new ac.q_2();
      }
      // h.o_2.n is called only when the value differs.
      if (h.o_2.O != nightMode) {
         h.o_2.n(nightMode);
      }
      return cb.l_2.a;
   }
}
