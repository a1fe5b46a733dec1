/*
 * RecyclerView adapter base that keeps its items in an AsyncListDiffer and binds each row through
 * a view binding. Subclasses supply the binding inflater and bindItem. DiffCallback reads two
 * comparators: the default ItemsEqual decides whether rows are the same item, and the comparator
 * passed in decides whether their contents are unchanged.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.x0_2;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
   public final Function2 contentsComparator;
   public final Function2 itemsComparator;
   public final Lazy differ;

   public BaseListAdapter(Function2 contentsComparator) {
      ItemsEqual defaultComparator = new ItemsEqual();
      this.contentsComparator = contentsComparator;
      this.itemsComparator = defaultComparator;
      // Creating the differ is deferred until the list is first read.
      x0_2 differFactory = new x0_2(23, this);
      this.differ = LazyKt.lazy(differFactory);
   }

   @Override
   public final int getItemCount() {
      // Counts and positions come from the differ's current list, so they change only once a diff
      // result has been applied.
      return ((AsyncListDiffer)this.differ.getValue()).getCurrentList().size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      BindingViewHolder bindingHolder = (BindingViewHolder)holder;
      Object item = ((AsyncListDiffer)this.differ.getValue()).getCurrentList().get(position);
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      this.bindItem(item, bindingHolder.binding);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Function3 bindingInflater = this.createBindingInflater();
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
      // Rows are inflated detached; the RecyclerView attaches them itself.
      return new BindingViewHolder((ViewBinding)bindingInflater.invoke(inflater, parent, Boolean.FALSE));
   }

   public abstract Function3 createBindingInflater();

   /**
    * Receives the row's item and its holder's binding, and runs on every bind, including rebinds
    * of recycled holders.
    */
   public abstract void bindItem(Object item, ViewBinding binding);
}
