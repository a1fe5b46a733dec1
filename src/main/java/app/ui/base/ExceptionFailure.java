/*
 * Failed result holding the exception behind a failed call, filling ApiResult's network error
 * case. A null exception is rejected at construction.
 */
package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionFailure<T> extends Result<T> implements app.core.ApiResult.NetworkError<T> {
   public final Exception cause;

   public ExceptionFailure(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      this.cause = exception;
   }

   // The same exception under the names that some callers read.
   public final Exception getException() {
      return this.cause;
   }

   @Override
   public final Exception getError() {
      return this.cause;
   }
}
