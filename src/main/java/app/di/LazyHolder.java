/*
 * Lazily computes SupplierFactory's kind 0 check once, on first access.
 */
package app.di;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
  public final Lazy lazy =
          LazyKt.lazy(
                  new SupplierFactory(this));
}
