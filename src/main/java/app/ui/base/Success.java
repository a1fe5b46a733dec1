package app.ui.base;

import java.util.Objects;

/**
 * A call that succeeded; value is the response, and may be null for calls without a body.
 */
public final class Success<T> extends Result<T> implements app.core.ApiResult.Success<T> {
   public final T value;

   public Success(T value) {
      this.value = value;
   }

   // The same value under the name that response-wrapping callers read.
   public final T getData() {
      return this.value;
   }

   // The same value under the short name some decompiled callers read (result.a).
   public final T getA() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof app.ui.base.Success && Objects.equals(this.value, ((app.ui.base.Success)other).value);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(this.value);
   }

   @Override
   public String toString() {
      return "Success(value=" + this.value + ")";
   }
}
