/*
 * Diff callback that defers both comparisons to the adapter. Item identity goes to its items
 * comparator and equal contents to the comparator given at construction; each returns a Boolean.
 */
package app.ui.base;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback {
   public final BaseListAdapter adapter;

   public DiffCallback(BaseListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      return ((Boolean)this.adapter.itemsComparator.invoke(oldItem, newItem)).booleanValue();
   }

   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      return ((Boolean)this.adapter.contentsComparator.invoke(oldItem, newItem)).booleanValue();
   }
}
