package app.ui.base;

public final class DiffCallback extends k3.b_2 {
   public final BaseListAdapter adapter;

   public DiffCallback(BaseListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean a(Object oldItem, Object newItem) {
      return ((Boolean)this.adapter.itemsComparator.h(oldItem, newItem)).booleanValue();
   }

   @Override
   public final boolean b(Object oldItem, Object newItem) {
      return ((Boolean)this.adapter.contentsComparator.h(oldItem, newItem)).booleanValue();
   }
}
