package app.ui.base;

public final class ViewModelGetter extends rb.l_2 implements qb.a_2 {
   public final int type;
   public final BaseFragment fragment;

   public ViewModelGetter(BaseFragment fragment, int type) {
      super(0);
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object a() {
      switch(this.type) {
      case 0:
         return this.fragment.W().h();
      case 1:
         return this.fragment.W().f();
      default:
         return this.fragment.W().e();
      }
   }
}
