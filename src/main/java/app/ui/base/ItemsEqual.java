package app.ui.base;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The adapter's default item identity: two items are the same item when they are equal.
 */
public final class ItemsEqual implements Function2 {
   @Override
   public final Object invoke(Object oldItem, Object newItem) {
      return Intrinsics.areEqual(oldItem, newItem);
   }
}
