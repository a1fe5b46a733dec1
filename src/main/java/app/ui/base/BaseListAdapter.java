package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.x0_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter extends k3.y0_2 {
   public final qb.p_2 contentsComparator;
   public final qb.p_2 itemsComparator;
   public final cb.i differ;

   public BaseListAdapter(qb.p_2 contentsComparator) {
      ac.r_2 defaultComparator = new ac.r_2(12);
      this.contentsComparator = contentsComparator;
      this.itemsComparator = defaultComparator;
      x0_2 differFactory = new x0_2(23, this);
      this.differ = new cb.i(differFactory);
   }

   @Override
   public final int c() {
      return ((k3.e_2)this.differ.getValue()).f.size();
   }

   @Override
   public final void i(k3.w1_2 holder, int position) {
      BindingViewHolder bindingHolder = (BindingViewHolder)holder;
      Object item = ((k3.e_2)this.differ.getValue()).f.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      this.bindItem(item, bindingHolder.binding);
   }

   @Override
   public final k3.w1_2 k(ViewGroup parent, int viewType) {
      qb.q_2 bindingInflater = this.createBindingInflater();
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
      return new BindingViewHolder((u3.a_2)bindingInflater.f(inflater, parent, Boolean.FALSE));
   }

   public abstract qb.q_2 createBindingInflater();

   public abstract void bindItem(Object item, u3.a_2 binding);
}
