package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionFailure extends Result {
   public final Exception cause;

   public ExceptionFailure(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      this.cause = exception;
   }
}
