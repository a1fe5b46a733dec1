package app.base;

import com.peltato.console.presentation.main.MainActivity;

public final class MainActivityGetter extends rb.l_2 implements qb.a_2 {
   public final int type;
   public final MainActivity activity;

   public MainActivityGetter(MainActivity activity, int type) {
      super(0);
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object a() {
      switch(this.type) {
      case 0:
         return this.activity.e();
      case 1:
         return this.activity.h();
      default:
         return this.activity.f();
      }
   }
}
